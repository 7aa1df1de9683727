package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate chat SDK's EMMessage (no chat service here): a text or location
 * message to one user.
 */
public class EMMessage {

    /**
     * Only text and location exist here; the SDK's Type also has IMAGE, VIDEO, VOICE, FILE and
     * CMD.
     */
    public enum Type {
        TXT, LOCATION
    }

    private final Type mType;
    private final EMMessageBody mBody;
    private final String mTo;

    private EMMessage(Type type, EMMessageBody body, String to) {
        mType = type;
        mBody = body;
        mTo = to;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(Type.TXT, new EMTextMessageBody(content), username);
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String locationAddress,
                                                      String username) {
        return new EMMessage(Type.LOCATION, new EMLocationMessageBody(locationAddress, latitude, longitude), username);
    }

    public Type getType() {
        return mType;
    }

    public EMMessageBody getBody() {
        return mBody;
    }

    public String getTo() {
        return mTo;
    }
}
