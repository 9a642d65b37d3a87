// Stand-in for the Hyphenate chat SDK (hyphenate-chat): push settings; there is no push service on this host.
package com.hyphenate.chat;

public class EMPushManager {
    /**
     * Only checks for null here, unlike the Hyphenate SDK, which sends the push nickname to the
     * chat server.
     */
    public boolean updatePushNickname(String nickname) {
        return nickname != null;
    }
}
