// Stand-in for the Hyphenate chat SDK (hyphenate-chat): a chat group as last read from the chat server (same field
// names as the server's JSON). Members exclude the owner and the admins.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {
    private String groupId, groupName, description, owner, announcement;
    private List<String> admins = new ArrayList<>(), members = new ArrayList<>();

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDescription() {
        return description;
    }

    public String getOwner() {
        return owner;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public List<String> getAdminList() {
        return new ArrayList<>(admins);
    }

    public List<String> getMembers() {
        return new ArrayList<>(members);
    }

    public int getMemberCount() {
        return 1 + admins.size() + members.size();
    }

    @Override
    public String toString() {
        return groupName;
    }
}
