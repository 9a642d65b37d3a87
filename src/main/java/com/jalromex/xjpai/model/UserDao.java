/*
 * Keeps the chat contact names as one string set under a single SharedPreferences key. Each change
 * reads a copy, edits it and writes it back under a static lock, so changes made through two
 * instances do not interleave a read and a write.
 */
package com.jalromex.xjpai.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The chat contacts (account names) kept in SharedPreferences.
 */
public class UserDao {
    private static final String PREFS = "chat_contacts";
    private static final String KEY_CONTACTS = "contacts";
    /**
     * Static because every instance opens the same preferences file.
     */
    private static final Object LOCK = new Object();

    private final SharedPreferences prefs;

    public UserDao(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public List<String> getContactList() {
        // Order is not kept, because the names come from a set.
        return new ArrayList<>(read());
    }

    public void saveContact(String username) {
        synchronized (LOCK) {
            Set<String> set = read();
            set.add(username);
            write(set);
        }
    }

    /** Replaces the stored contacts with the given ones. */
    public void saveContactList(Collection<String> usernames) {
        synchronized (LOCK) {
            write(new HashSet<>(usernames));
        }
    }

    public void deleteContact(String username) {
        synchronized (LOCK) {
            Set<String> set = read();
            set.remove(username);
            write(set);
        }
    }

    private Set<String> read() {
        // A copy, because the set returned by getStringSet must not be modified in place.
        return new HashSet<>(prefs.getStringSet(KEY_CONTACTS, new HashSet<String>()));
    }

    private void write(Set<String> set) {
        prefs.edit().putStringSet(KEY_CONTACTS, set).apply();
    }
}
