// Stand-in for the Hyphenate chat SDK (hyphenate-chat): new messages, called on the main thread.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);

    default void onMessageRecalled(List<EMMessage> messages) {
    }
}
