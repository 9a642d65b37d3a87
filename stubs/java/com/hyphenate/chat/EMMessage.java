// Stand-in for the Hyphenate chat SDK (hyphenate-chat): a chat message (text or command here), with string/boolean/int
// attributes; Parcelable; travels to and from the chat server as JSON.
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;

import java.util.UUID;

/**
 * Builds a chat message and moves it to the server and through a Parcel as one JSON object, with
 * direction, status and the unread flag written to the Parcel after it. Attributes can be set here
 * only as strings or booleans, while the SDK's message also takes int, long and JSON attribute
 * values.
 */
public class EMMessage implements Parcelable {
    public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum Direct { SEND, RECEIVE }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    private String msgId, from, to;
    private final Type type;
    private ChatType chatType = ChatType.Chat;
    private Direct direct = Direct.SEND;
    private volatile Status status = Status.CREATE;
    private long msgTime;
    private volatile boolean unread;
    private EMMessageBody body;
    private JsonObject attributes = new JsonObject();
    private EMCallBack statusCallback;

    private EMMessage(Type type) {
        this.type = type;
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage m = new EMMessage(type);
        m.msgId = UUID.randomUUID().toString();
        m.msgTime = System.currentTimeMillis();
        m.from = EMClient.getInstance().getCurrentUser();
        return m;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage m = createSendMessage(Type.TXT);
        m.addBody(new EMTextMessageBody(content));
        m.setTo(to);
        return m;
    }

    public Type getType() {
        return type;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    void setStatus(Status status) {
        this.status = status;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    /** The peer of a one-to-one chat, or the group id. */
    public String conversationId() {
        return chatType == ChatType.Chat && direct == Direct.RECEIVE ? from : to;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        statusCallback = callback;
    }

    EMCallBack getStatusCallback() {
        return statusCallback;
    }

    public void setAttribute(String key, String value) {
        attributes.addProperty(key, value);
    }

    public void setAttribute(String key, boolean value) {
        attributes.addProperty(key, value);
    }

    private JsonElement attr(String key) {
        JsonElement e = attributes.get(key);
        return e == null || e.isJsonNull() ? null : e;
    }

    public String getStringAttribute(String key, String defaultValue) {
        JsonElement e = attr(key);
        return e == null ? defaultValue : e.getAsString();
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        JsonElement e = attr(key);
        return e == null ? defaultValue : e.getAsBoolean();
    }

    JsonObject toJson() {
        JsonObject o = EMClient.obj("id", msgId, "from", from, "to", to, "chatType", chatType.name(),
                "type", type.name(), "time", msgTime);
        o.add("attrs", attributes.deepCopy());
        if (body != null) o.add("body", body.toJson());
        return o;
    }

    /** A message from the server, as seen by account me. */
    static EMMessage fromJson(JsonObject o, String me) {
        EMMessage m = new EMMessage(Type.valueOf(o.get("type").getAsString()));
        m.msgId = str(o, "id");
        m.from = str(o, "from");
        m.to = str(o, "to");
        m.chatType = ChatType.valueOf(o.get("chatType").getAsString());
        m.msgTime = o.get("time").getAsLong();
        if (o.has("attrs")) m.attributes = o.getAsJsonObject("attrs");
        if (o.has("body")) m.body = EMMessageBody.fromJson(m.type, o.getAsJsonObject("body"));
        m.direct = me != null && me.equals(m.from) ? Direct.SEND : Direct.RECEIVE;
        m.status = Status.SUCCESS;
        return m;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toJson().toString());
        dest.writeInt(direct.ordinal());
        dest.writeInt(status.ordinal());
        dest.writeInt(unread ? 1 : 0);
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            EMMessage m = fromJson(new JsonParser().parse(in.readString()).getAsJsonObject(), null);
            m.direct = Direct.values()[in.readInt()];
            m.status = Status.values()[in.readInt()];
            m.unread = in.readInt() == 1;
            return m;
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + " body:" + body + "}";
    }
}
