package com.fenbetor.library.retrofit;

/**
 * Thrown by WebSuccessAction for any code other than "0" or "800". The message is the server text,
 * or the code when the text is empty.
 */
public class ResponseCodeError extends RuntimeException {

    /**
     * Constructs a new {@code ResponseCodeError} with the current stack trace
     * and the specified detail message.
     *
     * @param detailMessage the detail message for this exception.
     */
    public ResponseCodeError(String detailMessage) {
        super(detailMessage);
    }
}
