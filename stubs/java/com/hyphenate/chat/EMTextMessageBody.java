// Stand-in for the Hyphenate chat SDK (hyphenate-chat): text body.
package com.hyphenate.chat;

import com.google.gson.JsonObject;

public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    JsonObject toJson() {
        return EMClient.obj("text", message);
    }

    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }
}
