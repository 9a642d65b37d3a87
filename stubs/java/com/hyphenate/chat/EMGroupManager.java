// Stand-in for the Hyphenate chat SDK (hyphenate-chat): the groups this account belongs to (from the chat server at
// sign-in and on group events), their members, name, announcement and join requests.
package com.hyphenate.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMGroupManager {
    private final EMClient client;
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();
    private final List<EMGroupChangeListener> listeners = new CopyOnWriteArrayList<>();

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Does nothing in this stub, unlike the Hyphenate SDK, which loads the groups saved in its
     * local database into memory here.
     */
    public void loadAllGroups() {
    }

    public List<EMGroup> getAllGroups() {
        synchronized (groups) {
            return new ArrayList<>(groups.values());
        }
    }

    public EMGroup getGroup(String groupId) {
        synchronized (groups) {
            return groups.get(groupId);
        }
    }

    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        setGroups(client.call("groups", new JsonObject()).getAsJsonArray("groups"));
        return getAllGroups();
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        EMGroup g = EMClient.GSON.fromJson(client.call("group", EMClient.obj("groupId", groupId)).get("group"), EMGroup.class);
        synchronized (groups) {
            if (groups.containsKey(groupId)) groups.put(groupId, g);
        }
        return g;
    }

    /** Ordinary members, pageSize at a time; cursor "" or null = first page. */
    public EMCursorResult<String> fetchGroupMembers(String groupId, String cursor, int pageSize) throws HyphenateException {
        List<String> all = getGroupFromServer(groupId).getMembers();
        int from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        int to = Math.min(all.size(), from + pageSize);
        return new EMCursorResult<>(new ArrayList<>(all.subList(Math.min(from, to), to)), to < all.size() ? String.valueOf(to) : "");
    }

    public void changeGroupName(String groupId, String name) throws HyphenateException {
        update(client.call("groupName", EMClient.obj("groupId", groupId, "name", name)));
    }

    public void asyncChangeGroupName(String groupId, String name, EMCallBack callback) {
        client.async(() -> changeGroupName(groupId, name), callback);
    }

    /** Owner and admins only. */
    public void updateGroupAnnouncement(String groupId, String announcement) throws HyphenateException {
        update(client.call("announcement", EMClient.obj("groupId", groupId, "text", announcement)));
    }

    public void asyncUpdateGroupAnnouncement(String groupId, String announcement, EMCallBack callback) {
        client.async(() -> updateGroupAnnouncement(groupId, announcement), callback);
    }

    /** The request goes to the owner, who answers with acceptApplication / declineApplication. */
    public void applyJoinToGroup(String groupId, String reason) throws HyphenateException {
        client.call("applyJoin", EMClient.obj("groupId", groupId, "reason", reason));
    }

    public void asyncApplyJoinToGroup(String groupId, String reason, EMCallBack callback) {
        client.async(() -> applyJoinToGroup(groupId, reason), callback);
    }

    public void acceptApplication(String username, String groupId) throws HyphenateException {
        update(client.call("acceptApplication", EMClient.obj("groupId", groupId, "applicant", username)));
    }

    public void declineApplication(String username, String groupId, String reason) throws HyphenateException {
        client.call("declineApplication", EMClient.obj("groupId", groupId, "applicant", username, "reason", reason));
    }

    public void leaveGroup(String groupId) throws HyphenateException {
        client.call("leaveGroup", EMClient.obj("groupId", groupId));
        synchronized (groups) {
            groups.remove(groupId);
        }
    }

    void clear() {
        synchronized (groups) {
            groups.clear();
        }
    }

    void setGroups(JsonArray list) {
        synchronized (groups) {
            groups.clear();
            for (JsonElement e : list) {
                EMGroup g = EMClient.GSON.fromJson(e, EMGroup.class);
                groups.put(g.getGroupId(), g);
            }
        }
    }

    private void update(JsonObject reply) {
        if (!reply.has("group")) return;
        EMGroup g = EMClient.GSON.fromJson(reply.get("group"), EMGroup.class);
        synchronized (groups) {
            groups.put(g.getGroupId(), g);
        }
    }

    /** On the main thread: a group event from the poll updates the local groups, then the listeners hear of it. */
    void onEvent(JsonObject e) {
        String type = e.get("type").getAsString(), id = e.get("groupId").getAsString();
        String name = s(e, "groupName"), from = s(e, "from"), reason = s(e, "reason");
        if ("removed".equals(type) || "destroyed".equals(type)) {
            synchronized (groups) {
                groups.remove(id);
            }
        } else if (e.has("group")) {
            update(e);
        }
        for (EMGroupChangeListener l : listeners) {
            switch (type) {
                case "joinRequest": l.onRequestToJoinReceived(id, name, from, reason); break;
                case "joinAccepted": l.onRequestToJoinAccepted(id, name, from); break;
                case "joinDeclined": l.onRequestToJoinDeclined(id, name, from, reason); break;
                case "joined": l.onAutoAcceptInvitationFromGroup(id, from, reason); break;
                case "removed": l.onUserRemoved(id, name); break;
                case "destroyed": l.onGroupDestroyed(id, name); break;
                case "memberJoined": l.onMemberJoined(id, from); break;
                case "memberExited": l.onMemberExited(id, from); break;
                case "announcement": l.onAnnouncementChanged(id, s(e, "text")); break;
                default:
            }
        }
    }

    static String s(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
