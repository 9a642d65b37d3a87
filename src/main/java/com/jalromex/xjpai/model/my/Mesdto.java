/*
 * Holds one message record as ten string fields with plain getters and setters; no value is
 * parsed, checked or converted, so createTime stays text.
 */
package com.jalromex.xjpai.model.my;

public class Mesdto {

    private String bT;
    private String createTime;
    private String m;
    private String mId;
    private String mesType;
    /**
     * mId and msgId are separate fields; setting one leaves the other unchanged.
     */
    private String msgId;
    private String tag;
    private String topic;
    private String uFo;
    private String uTo;

    /**
     * Accessors for bT, mId, uFo and uTo keep the field's lowercase first letter, as in getbT
     * rather than getBT; any code that finds them by name must use these exact spellings.
     */
    public String getbT() {
        return bT;
    }

    public void setbT(String bT) {
        this.bT = bT;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getMesType() {
        return mesType;
    }

    public void setMesType(String mesType) {
        this.mesType = mesType;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getuFo() {
        return uFo;
    }

    public void setuFo(String uFo) {
        this.uFo = uFo;
    }

    public String getuTo() {
        return uTo;
    }

    public void setuTo(String uTo) {
        this.uTo = uTo;
    }
}
