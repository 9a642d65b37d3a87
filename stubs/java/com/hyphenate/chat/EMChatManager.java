// Stand-in for the Hyphenate chat SDK (hyphenate-chat): sending (through the chat server), conversations, and the
// message listeners (called on the main thread by the client's poll).
package com.hyphenate.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Returns at once; the message is sent in the background (status and status callback follow). */
    public void sendMessage(final EMMessage message) {
        message.setFrom(client.getCurrentUser());
        message.setStatus(EMMessage.Status.INPROGRESS);
        if (message.getType() != EMMessage.Type.CMD && message.getTo() != null) {
            getConversation(message.getTo(), typeOf(message), true).appendMessage(message);
        }
        final JsonObject json = message.toJson();
        client.async(() -> client.call("send", EMClient.obj("msg", json)), new EMCallBack() {
            @Override
            public void onSuccess() {
                message.setStatus(EMMessage.Status.SUCCESS);
                if (message.getStatusCallback() != null) message.getStatusCallback().onSuccess();
            }

            @Override
            public void onError(int code, String error) {
                message.setStatus(EMMessage.Status.FAIL);
                if (message.getStatusCallback() != null) message.getStatusCallback().onError(code, error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    private static EMConversation.EMConversationType typeOf(EMMessage m) {
        return m.getChatType() == EMMessage.ChatType.Chat ? EMConversation.EMConversationType.Chat
                : EMConversation.EMConversationType.GroupChat;
    }

    public EMConversation getConversation(String id) {
        synchronized (conversations) {
            return conversations.get(id);
        }
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        synchronized (conversations) {
            EMConversation c = conversations.get(id);
            if (c == null && createIfNotExists) {
                c = new EMConversation(id, type == null ? EMConversation.EMConversationType.Chat : type);
                conversations.put(id, c);
            }
            return c;
        }
    }

    public Map<String, EMConversation> getAllConversations() {
        synchronized (conversations) {
            return new LinkedHashMap<>(conversations);
        }
    }

    /**
     * Does nothing in this stub, where conversations live only in memory and are filled from the
     * server at sign-in; the Hyphenate SDK loads them here from its local database.
     */
    public void loadAllConversations() {
    }

    /** Drops the conversation here; with deleteMessages its history is also cleared for this account on the server. */
    public boolean deleteConversation(String id, boolean deleteMessages) {
        EMConversation c;
        synchronized (conversations) {
            c = conversations.remove(id);
        }
        if (deleteMessages) client.async(() -> client.call("clear", EMClient.obj("id", id)), null);
        return c != null;
    }

    /** Takes back one of this account's messages: it disappears here and at its receivers. */
    public void recallMessage(EMMessage message) throws HyphenateException {
        client.call("recall", EMClient.obj("id", message.getMsgId()));
        EMConversation c = getConversation(message.conversationId());
        if (c != null) c.removeMessage(message.getMsgId());
    }

    public EMMessage getMessage(String msgId) {
        for (EMConversation c : getAllConversations().values()) {
            EMMessage m = c.getMessage(msgId, false);
            if (m != null) return m;
        }
        return null;
    }

    void clear() {
        synchronized (conversations) {
            conversations.clear();
        }
    }

    void setHistory(JsonArray messages) {
        clear();
        for (JsonElement e : messages) add(EMMessage.fromJson(e.getAsJsonObject(), client.getCurrentUser()));
    }

    private void add(EMMessage m) {
        getConversation(m.conversationId(), typeOf(m), true).appendMessage(m);
    }

    /** On the main thread: a message recalled by its sender. */
    void onRecalled(String msgId) {
        EMMessage m = getMessage(msgId);
        if (m == null) return;
        getConversation(m.conversationId()).removeMessage(msgId);
        for (EMMessageListener l : listeners) l.onMessageRecalled(Collections.singletonList(m));
    }

    /** On the main thread: new messages from the poll go into their conversations (unread), then to the listeners. */
    void receive(List<EMMessage> messages) {
        List<EMMessage> chat = new ArrayList<>(), cmd = new ArrayList<>();
        for (EMMessage m : messages) {
            if (m.getType() == EMMessage.Type.CMD) {
                cmd.add(m);
            } else {
                m.setUnread(true);
                add(m);
                chat.add(m);
            }
        }
        for (EMMessageListener l : listeners) {
            if (!chat.isEmpty()) l.onMessageReceived(chat);
            if (!cmd.isEmpty()) l.onCmdMessageReceived(cmd);
        }
    }
}
