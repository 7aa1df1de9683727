package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate chat SDK's EMMessageBody (no chat service here): what a message
 * carries; see EMTextMessageBody and EMLocationMessageBody.
 */
public abstract class EMMessageBody {
}
