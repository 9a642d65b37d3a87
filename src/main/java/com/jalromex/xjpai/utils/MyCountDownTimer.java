/*
 * Runs a 60-second countdown on a TextView with one tick per second, and nothing happens until
 * start() is called. Each tick makes the view unclickable and shows the remaining seconds. On
 * finish the view becomes clickable again and shows the retry text.
 */
package com.jalromex.xjpai.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class MyCountDownTimer extends CountDownTimer {
    /**
     * The view is held weakly, so once it is collected, the ticks and the finish simply skip it.
     */
    private WeakReference<TextView> reference;
    public MyCountDownTimer(TextView view) {
        // 参数millisUntilFinished:从开始调用start()倒计时的总时间,
        // 参数countDownInterval:内每一次onTick()方法的时间间隔
        super(60000, 1000);
        reference = new WeakReference<TextView>(view);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (reference != null && reference.get() != null) {
            reference.get().setClickable(false);
            // Integer division cuts off the fraction, so 59,500 ms left shows "59s".
            reference.get().setText(millisUntilFinished / 1000 + "s");
        }
    }

    @Override
    public void onFinish() {
        if (reference != null && reference.get() != null) {
            reference.get().setClickable(true);
            reference.get().setText("重新获取验证码");
        }

    }
}
