// Stand-in for the chat server side (Hyphenate's cloud), part of stubs/server; written for the chat SDK stand-in in
// stubs/java/com/hyphenate (not Hyphenate's protocol). In memory: accounts (registered by the backend), sign-in
// tokens, contacts and friend requests, groups (created/joined/left/destroyed by the backend's parties) and one
// inbox per account holding messages and events in order (seq = position + 1), which the client polls.
// Requests: POST /chat/<op> with a JSON object ("token" from login on all but login); reply {code (0 ok), desc, ...}.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Every request goes through handle. It parses the body, runs serve under the instance lock and
 * turns any Fail or other runtime exception into a code/desc reply, so requests change state one
 * at a time; the public methods the backend calls take the same lock. Deliveries go through push,
 * which deep-copies each item into the recipient's inbox and stamps it with the next seq, so a
 * recall that rewrites one inbox entry leaves every other account's copy alone. A poll returns the
 * entries after the client's cursor, skips the caller's own messages and moves acked to the end of
 * the inbox. History then shows only messages that are already acked or were sent by the caller,
 * and only those newer than the inbox size that clear recorded for that conversation. Group events
 * carry a snapshot of the group unless the group has already been destroyed.
 */
public class ChatService {
    // error codes as the client's EMError
    private static final int GENERAL = 1, AUTH_FAILED = 202, USER_NOT_FOUND = 204, GROUP_INVALID = 600,
            ALREADY_JOINED = 601, NOT_JOINED = 602, PERMISSION = 603;

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    private static class User {
        String password;
        final Set<String> contacts = new LinkedHashSet<>();
        final Map<String, String> requests = new LinkedHashMap<>();   // inviter -> reason
        final List<JsonObject> inbox = new ArrayList<>();
        final Map<String, Long> cleared = new HashMap<>();           // conversation -> inbox size when cleared
        long acked;                                                   // inbox entries handed to the client
    }

    private static class Group {
        String groupId, groupName, description, owner, announcement = "";
        final List<String> admins = new ArrayList<>(), members = new ArrayList<>();   // members: neither owner nor admin
        final Map<String, String> applications = new LinkedHashMap<>();

        List<String> all() {
            List<String> l = new ArrayList<>();
            l.add(owner);
            l.addAll(admins);
            l.addAll(members);
            return l;
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private long nextGroup = 100000000000L;

    public ChatService() {
    }

    public void handle(HttpExchange ex) {
        JsonObject reply;
        try {
            String op = ex.getRequestURI().getPath().substring("/chat/".length());
            JsonElement in = new JsonParser().parse(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
            if (!in.isJsonObject()) throw new Fail(GENERAL, "JSON object expected");
            synchronized (this) {
                reply = serve(op, in.getAsJsonObject());
            }
            reply.addProperty("code", 0);
            reply.addProperty("desc", "");
        } catch (Fail f) {
            reply = obj("code", f.code, "desc", f.getMessage());
        } catch (RuntimeException e) {
            reply = obj("code", GENERAL, "desc", String.valueOf(e));
        }
        byte[] b = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        try {
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(b);
            }
        } catch (IOException ignored) {
        }
    }

    public synchronized void registerUser(String account, String password) {
        users.computeIfAbsent(account, k -> new User()).password = password;
    }

    public synchronized String createGroup(String ownerAccount, String name, String description) {
        Group g = new Group();
        g.groupId = String.valueOf(nextGroup++);
        g.owner = ownerAccount;
        g.groupName = name;
        g.description = description;
        groups.put(g.groupId, g);
        push(ownerAccount, event("created", g, ownerAccount));
        return g.groupId;
    }

    public synchronized void addMember(String groupId, String account) {
        Group g = groups.get(groupId);
        if (g == null || g.all().contains(account)) return;
        g.members.add(account);
        g.applications.remove(account);
        for (String m : g.all()) if (!m.equals(account)) push(m, event("memberJoined", g, account));
        push(account, event("joined", g, g.owner));
    }

    public synchronized void removeMember(String groupId, String account) {
        Group g = groups.get(groupId);
        if (g == null || account.equals(g.owner) || !g.all().contains(account)) return;
        g.members.remove(account);
        g.admins.remove(account);
        push(account, event("removed", g, g.owner));
        for (String m : g.all()) push(m, event("memberExited", g, account));
    }

    public synchronized void destroyGroup(String groupId) {
        Group g = groups.remove(groupId);
        if (g != null) for (String m : g.all()) push(m, event("destroyed", g, g.owner));
    }

    private JsonObject serve(String op, JsonObject in) {
        if (op.equals("login")) {
            User u = users.get(s(in, "user"));
            if (u == null) throw new Fail(USER_NOT_FOUND, "User not found");
            if (!u.password.equals(s(in, "password"))) throw new Fail(AUTH_FAILED, "Invalid password");
            String token = UUID.randomUUID().toString();
            tokens.put(token, s(in, "user"));
            return obj("token", token, "cursor", u.acked);
        }
        String me = tokens.get(s(in, "token"));
        if (me == null) throw new Fail(AUTH_FAILED, "Not signed in");
        User u = users.get(me);
        switch (op) {
            case "poll": {
                long since = Math.min(in.get("since").getAsLong(), u.inbox.size());
                JsonArray items = new JsonArray();
                for (JsonObject item : u.inbox.subList((int) since, u.inbox.size())) {
                    if (!item.has("msg") || !me.equals(s(item.getAsJsonObject("msg"), "from"))) items.add(item);
                }
                u.acked = u.inbox.size();
                return obj("items", items, "cursor", u.acked);
            }
            case "history": {
                JsonArray list = new JsonArray();
                for (JsonObject item : u.inbox) {
                    if (!item.has("msg")) continue;
                    JsonObject m = item.getAsJsonObject("msg");
                    long seq = item.get("seq").getAsLong();
                    boolean own = me.equals(s(m, "from"));
                    if ((own || seq <= u.acked) && seq > u.cleared.getOrDefault(conversation(m, me), 0L)) list.add(m);
                }
                return obj("messages", list);
            }
            case "clear":
                u.cleared.put(s(in, "id"), (long) u.inbox.size());
                return new JsonObject();
            case "send": {
                JsonObject m = in.getAsJsonObject("msg");
                m.addProperty("from", me);
                String to = s(m, "to");
                boolean cmd = "CMD".equals(s(m, "type"));
                if ("GroupChat".equals(s(m, "chatType"))) {
                    for (String member : member(to, me).all()) {
                        if (!cmd || !member.equals(me)) push(member, obj("msg", m));
                    }
                } else {
                    user(to);
                    push(to, obj("msg", m));
                    if (!cmd) push(me, obj("msg", m));
                }
                return new JsonObject();
            }
            case "recall": {
                String id = s(in, "id");
                for (Map.Entry<String, User> e : users.entrySet()) {
                    for (JsonObject item : e.getValue().inbox) {
                        JsonObject m = item.getAsJsonObject("msg");
                        if (m == null || !id.equals(s(m, "id")) || !me.equals(s(m, "from"))) continue;
                        JsonObject recalled = obj("type", "recalled", "msgId", id, "from", me);
                        item.remove("msg");
                        item.add("event", recalled);
                        if (!e.getKey().equals(me)) push(e.getKey(), obj("event", recalled));
                        break;
                    }
                }
                return new JsonObject();
            }
            case "contacts":
                return obj("names", u.contacts);
            case "addContact": {
                String to = s(in, "to");
                User t = user(to);
                if (to.equals(me)) throw new Fail(GENERAL, "Can't add yourself");
                if (u.contacts.contains(to)) throw new Fail(GENERAL, "Already friends");
                t.requests.put(me, s(in, "reason"));
                push(to, obj("event", obj("type", "invited", "from", me, "reason", s(in, "reason"))));
                return new JsonObject();
            }
            case "acceptInvitation":
            case "declineInvitation": {
                String from = s(in, "from");
                User f = user(from);
                if (!u.requests.containsKey(from)) throw new Fail(GENERAL, "No friend request from " + from);
                u.requests.remove(from);
                if (op.equals("acceptInvitation")) {
                    u.contacts.add(from);
                    f.contacts.add(me);
                    f.requests.remove(me);
                    push(from, obj("event", obj("type", "accepted", "from", me)));
                    push(me, obj("event", obj("type", "added", "from", from)));
                } else {
                    push(from, obj("event", obj("type", "declined", "from", me)));
                }
                return new JsonObject();
            }
            case "deleteContact": {
                String name = s(in, "name");
                u.contacts.remove(name);
                if (user(name).contacts.remove(me)) push(name, obj("event", obj("type", "deleted", "from", me)));
                return new JsonObject();
            }
            case "groups": {
                JsonArray list = new JsonArray();
                for (Group g : groups.values()) if (g.all().contains(me)) list.add(json(g));
                return obj("groups", list);
            }
            case "group":
                return obj("group", json(group(s(in, "groupId"))));
            case "groupName": {
                Group g = admin(s(in, "groupId"), me);
                g.groupName = s(in, "name");
                for (String m : g.all()) push(m, event("changed", g, me));
                return obj("group", json(g));
            }
            case "announcement": {
                Group g = admin(s(in, "groupId"), me);
                g.announcement = s(in, "text");
                for (String m : g.all()) {
                    JsonObject e = event("announcement", g, me);
                    e.getAsJsonObject("event").addProperty("text", g.announcement);
                    push(m, e);
                }
                return obj("group", json(g));
            }
            case "applyJoin": {
                Group g = group(s(in, "groupId"));
                if (g.all().contains(me)) throw new Fail(ALREADY_JOINED, "Already a member");
                g.applications.put(me, s(in, "reason"));
                JsonObject e = event("joinRequest", g, me);
                e.getAsJsonObject("event").addProperty("reason", s(in, "reason"));
                push(g.owner, e);
                return new JsonObject();
            }
            case "acceptApplication":
            case "declineApplication": {
                Group g = admin(s(in, "groupId"), me);
                String applicant = s(in, "applicant");
                if (g.applications.remove(applicant) == null) throw new Fail(GENERAL, "No request from " + applicant);
                if (op.equals("acceptApplication")) {
                    addMember(g.groupId, applicant);
                    push(applicant, event("joinAccepted", g, me));
                } else {
                    JsonObject e = event("joinDeclined", g, me);
                    e.getAsJsonObject("event").addProperty("reason", s(in, "reason"));
                    push(applicant, e);
                }
                return obj("group", json(g));
            }
            case "leaveGroup": {
                Group g = member(s(in, "groupId"), me);
                if (me.equals(g.owner)) throw new Fail(PERMISSION, "The owner can't leave the group");
                g.members.remove(me);
                g.admins.remove(me);
                for (String m : g.all()) push(m, event("memberExited", g, me));
                return new JsonObject();
            }
            default:
                throw new Fail(GENERAL, "Unknown operation " + op);
        }
    }

    private void push(String account, JsonObject item) {
        User u = users.get(account);
        if (u == null) return;
        JsonObject copy = item.deepCopy();
        copy.addProperty("seq", u.inbox.size() + 1);
        u.inbox.add(copy);
    }

    private JsonObject event(String type, Group g, String from) {
        JsonObject e = obj("type", type, "groupId", g.groupId, "groupName", g.groupName, "from", from);
        if (groups.containsKey(g.groupId)) e.add("group", json(g));
        return obj("event", e);
    }

    private static String conversation(JsonObject m, String me) {
        return "Chat".equals(s(m, "chatType")) && !me.equals(s(m, "from")) ? s(m, "from") : s(m, "to");
    }

    private User user(String account) {
        User u = account == null ? null : users.get(account);
        if (u == null) throw new Fail(USER_NOT_FOUND, "User not found: " + account);
        return u;
    }

    private Group group(String id) {
        Group g = id == null ? null : groups.get(id);
        if (g == null) throw new Fail(GROUP_INVALID, "Group not found: " + id);
        return g;
    }

    private Group member(String id, String me) {
        Group g = group(id);
        if (!g.all().contains(me)) throw new Fail(NOT_JOINED, "Not a member of group " + id);
        return g;
    }

    private Group admin(String id, String me) {
        Group g = group(id);
        if (!me.equals(g.owner) && !g.admins.contains(me)) throw new Fail(PERMISSION, "Only the owner or an admin may do this");
        return g;
    }

    private JsonObject json(Group g) {
        return obj("groupId", g.groupId, "groupName", g.groupName, "description", g.description, "owner", g.owner,
                "announcement", g.announcement, "admins", g.admins, "members", g.members);
    }

    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], gson.toJsonTree(kv[i + 1]));
        return o;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
