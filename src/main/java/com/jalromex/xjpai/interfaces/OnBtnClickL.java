/*
 * One no-argument method; implementers put the button's action in onBtnClick.
 */
package com.jalromex.xjpai.interfaces;

/**
 * A tap on one of a dialog's buttons.
 */
public interface OnBtnClickL {
    void onBtnClick();
}
