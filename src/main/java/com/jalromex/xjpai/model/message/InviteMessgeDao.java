/*
 * Keeps invitation messages as one JSON array string in SharedPreferences, plus a separate unread
 * count. Every change reads the whole list, edits it and writes it all back while holding a static
 * lock, so changes from different instances do not overwrite each other. getMessagesList hands out
 * a fresh list on each call, which callers may edit without touching storage.
 */
package com.jalromex.xjpai.model.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Friend/group invitations kept in SharedPreferences as JSON, oldest first.
 */
public class InviteMessgeDao {
    private static final String PREFS = "invite_messages";
    private static final String KEY_MESSAGES = "messages";
    private static final String KEY_UNREAD = "unread_count";
    /**
     * Static because all instances share the same preferences file.
     */
    private static final Object LOCK = new Object();
    private static final Gson GSON = new Gson();

    private final SharedPreferences prefs;

    public InviteMessgeDao(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Stores the message with a new id and returns that id. */
    public int saveMessage(InviteMessage message) {
        synchronized (LOCK) {
            List<InviteMessage> list = getMessagesList();
            int id = 0;
            for (InviteMessage m : list) {
                // Ids 1, 2 and 5 give 6, and an empty list gives 1; after the highest id is
                // removed, that id is handed out again.
                id = Math.max(id, m.getId());
            }
            message.setId(id + 1);
            list.add(message);
            write(list);
            return id + 1;
        }
    }

    /** Replaces the stored message with the same id. */
    public void updateMessage(InviteMessage message) {
        synchronized (LOCK) {
            List<InviteMessage> list = getMessagesList();
            // Every entry with a matching id is replaced; with no match, the list is written back
            // unchanged.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == message.getId()) {
                    list.set(i, message);
                }
            }
            write(list);
        }
    }

    public List<InviteMessage> getMessagesList() {
        synchronized (LOCK) {
            List<InviteMessage> list = GSON.fromJson(prefs.getString(KEY_MESSAGES, "[]"),
                    new TypeToken<List<InviteMessage>>() {}.getType());
            // Gson returns null for an empty stored string, so an empty list is returned instead.
            return list == null ? new ArrayList<InviteMessage>() : list;
        }
    }

    /** Removes every message from the given user. */
    public void deleteMessage(String from) {
        synchronized (LOCK) {
            List<InviteMessage> list = getMessagesList();
            Iterator<InviteMessage> it = list.iterator();
            while (it.hasNext()) {
                InviteMessage message = it.next();
                // A null from removes nothing.
                if (from != null && from.equals(message.getFrom())) {
                    it.remove();
                }
            }
            write(list);
        }
    }

    public int getUnreadMessagesCount() {
        return prefs.getInt(KEY_UNREAD, 0);
    }

    public void saveUnreadMessageCount(int count) {
        prefs.edit().putInt(KEY_UNREAD, count).apply();
    }

    private void write(List<InviteMessage> list) {
        // apply writes to disk later but updates the in-memory preferences at once, so the next
        // read already sees the change.
        prefs.edit().putString(KEY_MESSAGES, GSON.toJson(list)).apply();
    }
}
