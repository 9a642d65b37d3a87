/*
 * A process-wide instance created eagerly when the class loads. It holds no state, so closeDB has
 * nothing to release and may be called any number of times.
 */
package com.jalromex.xjpai.easemob;

/**
 * The chat data store of the signed-in account. Contacts and invitations live in SharedPreferences
 * (model.UserDao, model.message.InviteMessgeDao), which need no connection to close: closeDB only
 * marks the point where LoginActivity switches accounts.
 */
public class DemoDBManager {
    private static final DemoDBManager INSTANCE = new DemoDBManager();

    public static DemoDBManager getInstance() {
        return INSTANCE;
    }

    public void closeDB() {
    }
}
