// Stand-in for the Hyphenate chat SDK (hyphenate-chat): message body; each kind writes itself as JSON for the chat server.
package com.hyphenate.chat;

import com.google.gson.JsonObject;

public abstract class EMMessageBody {
    abstract JsonObject toJson();

    static EMMessageBody fromJson(EMMessage.Type type, JsonObject o) {
        if (type == EMMessage.Type.CMD) return new EMCmdMessageBody(o.get("action").getAsString());
        if (type == EMMessage.Type.TXT) return new EMTextMessageBody(o.get("text").getAsString());
        return null;
    }
}
