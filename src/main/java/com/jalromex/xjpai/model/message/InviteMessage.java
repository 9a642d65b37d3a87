/*
 * Mutable invitation record that InviteMessgeDao stores as JSON; every field has a getter and a
 * setter.
 */
package com.jalromex.xjpai.model.message;

public class InviteMessage {

    /**
     * Gson writes enum constants by name, so renaming a constant breaks the match for messages
     * already stored under the old name, while reordering is harmless.
     */
    public enum InviteMessageStatus {
        BEINVITEED, BEAGREED, BEREFUSED, AGREED, REFUSED, BEAPPLYED
    }

    /**
     * Set by InviteMessgeDao.saveMessage to one more than the highest stored id; updateMessage
     * finds the stored copy by it.
     */
    private int id;
    private String from;
    private String reason;
    private long time;
    private InviteMessageStatus status;
    private String groupId;
    private String groupName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public InviteMessageStatus getStatus() {
        return status;
    }

    public void setStatus(InviteMessageStatus status) {
        this.status = status;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
