// Stand-in for the Hyphenate chat SDK (hyphenate-chat): command body (an action name; data in the message attributes).
package com.hyphenate.chat;

import com.google.gson.JsonObject;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }

    @Override
    JsonObject toJson() {
        return EMClient.obj("action", action);
    }
}
