/*
 * Holds one coupon's data read-only, plus one mutable flag: selected is the only field with a
 * setter, so it is the only thing UI code can change after the object exists.
 */
package com.jalromex.xjpai.model.my;

public class CouponBean {
    private String id;
    private String no;
    private String value;
    private int type;
    private int quanType;
    private String packageName;
    /**
     * createTime and endTime are longs, while most other timestamps in these models are Strings;
     * their unit is not fixed by this class.
     */
    private long createTime;
    private long endTime;
    /**
     * Starts false and changes only through setSelected, apart from any other coupon.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getNo() {
        return no;
    }

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    }

    public int getQuanType() {
        return quanType;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
