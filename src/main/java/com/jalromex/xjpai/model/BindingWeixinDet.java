/*
 * A type code and a nick name in public fields, with no accessors.
 */
package com.jalromex.xjpai.model;

public class BindingWeixinDet {
    public int type;
    public String nickName;
}
