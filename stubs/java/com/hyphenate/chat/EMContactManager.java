// Stand-in for the Hyphenate chat SDK (hyphenate-chat): contacts and friend requests on the chat server; the other
// side hears of them through its EMContactListener (main thread).
package com.hyphenate.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMContactListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {
    private final EMClient client;
    private volatile EMContactListener listener;

    EMContactManager(EMClient client) {
        this.client = client;
    }

    public void setContactListener(EMContactListener listener) {
        this.listener = listener;
    }

    /** Sends a friend request. */
    public void addContact(String username, String reason) throws HyphenateException {
        client.call("addContact", EMClient.obj("to", username, "reason", reason));
    }

    public void aysncAddContact(String username, String reason, EMCallBack callback) {
        client.async(() -> addContact(username, reason), callback);
    }

    public void acceptInvitation(String username) throws HyphenateException {
        client.call("acceptInvitation", EMClient.obj("from", username));
    }

    public void declineInvitation(String username) throws HyphenateException {
        client.call("declineInvitation", EMClient.obj("from", username));
    }

    /** Ends the friendship on both sides. */
    public void deleteContact(String username) throws HyphenateException {
        client.call("deleteContact", EMClient.obj("name", username));
    }

    public List<String> getAllContactsFromServer() throws HyphenateException {
        List<String> names = new ArrayList<>();
        for (JsonElement e : client.call("contacts", new JsonObject()).getAsJsonArray("names")) names.add(e.getAsString());
        return names;
    }

    void onEvent(JsonObject e) {
        EMContactListener l = listener;
        if (l == null) return;
        String from = EMGroupManager.s(e, "from");
        switch (e.get("type").getAsString()) {
            case "invited": l.onContactInvited(from, EMGroupManager.s(e, "reason")); break;
            case "accepted": l.onFriendRequestAccepted(from); l.onContactAdded(from); break;
            case "declined": l.onFriendRequestDeclined(from); break;
            case "added": l.onContactAdded(from); break;
            case "deleted": l.onContactDeleted(from); break;
            default:
        }
    }
}
