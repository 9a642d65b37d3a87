/*
 * Builds an alert dialog's view in code. The chained setters only store settings, and onCreateView
 * later turns them into a vertical layout: an optional fixed title, the content text, and a
 * right-aligned row of buttons. A setting therefore takes effect only if it is made before
 * onCreateView runs. show and dismiss play the optional enter and exit animations on the layout
 * that onCreateView built.
 */
package com.jalromex.xjpai.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalromex.xjpai.base.BaseAlertDialog;
import com.jalromex.xjpai.interfaces.OnBtnClickL;
import com.jalromex.xjpai.widget.anim.BounceTopEnter;
import com.jalromex.xjpai.widget.anim.SlideBottomExit;

/**
 * A message dialog with an optional title and one to three buttons, set up by chained calls.
 */
public class NormalDialog extends BaseAlertDialog {
    /**
     * When false, onCreateView leaves out the fixed title line entirely.
     */
    private boolean titleShow = true;
    private String content = "";
    /**
     * Number of buttons drawn. btnNum clamps it to 1..3, which matches the three slots of btnTexts
     * and btnClickLs.
     */
    private int btnNum = 2;
    /**
     * Default captions by slot. btnText overwrites them from slot 0, so passing a single text
     * replaces only the first caption.
     */
    private String[] btnTexts = {"取消", "确定", "继续"};
    private OnBtnClickL[] btnClickLs = new OnBtnClickL[3];
    private BounceTopEnter showAnim;
    private SlideBottomExit dismissAnim;
    /**
     * Root view built by onCreateView. It stays null until then, which is why dismiss checks it
     * before animating.
     */
    private LinearLayout layout;

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog isTitleShow(boolean titleShow) {
        this.titleShow = titleShow;
        return this;
    }

    public NormalDialog content(String content) {
        this.content = content;
        return this;
    }

    public NormalDialog btnNum(int btnNum) {
        // Clamps to 1..3: for example 0 becomes 1 and 5 becomes 3, so the button loop never
        // indexes past the three-slot arrays.
        this.btnNum = Math.max(1, Math.min(3, btnNum));
        return this;
    }

    public NormalDialog btnText(String... texts) {
        // Copies at most three texts. Any extras are ignored, and slots that are not given keep
        // their current captions.
        System.arraycopy(texts, 0, btnTexts, 0, Math.min(texts.length, 3));
        return this;
    }

    public NormalDialog showAnim(BounceTopEnter showAnim) {
        this.showAnim = showAnim;
        return this;
    }

    public NormalDialog dismissAnim(SlideBottomExit dismissAnim) {
        this.dismissAnim = dismissAnim;
        return this;
    }

    /**
     * One listener per button, left to right; a button without one just closes the dialog.
     */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        // Listeners past the third are dropped, and a later call only overwrites the slots it
        // passes.
        System.arraycopy(listeners, 0, btnClickLs, 0, Math.min(listeners.length, 3));
    }

    @Override
    public View onCreateView() {
        Context context = getContext();
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        layout.setPadding(40, 30, 40, 10);
        if (titleShow) {
            TextView titleView = new TextView(context);
            titleView.setText("温馨提示");
            titleView.setTextSize(18);
            titleView.setTextColor(0xFF333333);
            layout.addView(titleView);
        }
        TextView contentView = new TextView(context);
        contentView.setText(content);
        contentView.setTextColor(0xFF666666);
        contentView.setPadding(0, 20, 0, 20);
        layout.addView(contentView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        for (int i = 0; i < btnNum; i++) {
            // Captured per iteration so that each button reads its own listener slot when clicked,
            // not when created.
            final int index = i;
            TextView button = new TextView(context);
            button.setText(btnTexts[i]);
            button.setTextColor(0xFF1E88E5);
            button.setPadding(30, 20, 30, 20);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A listener replaces the default close, so it has to call dismiss itself if
                    // the dialog should close.
                    if (btnClickLs[index] != null) {
                        btnClickLs[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            buttons.addView(button);
        }
        layout.addView(buttons);
        return layout;
    }

    @Override
    public void show() {
        super.show();
        if (showAnim != null) {
            // Animates the layout built by onCreateView once the dialog is shown.
            showAnim.start(layout);
        }
    }

    @Override
    public void dismiss() {
        // The exit animation is only started. super.dismiss follows immediately, without waiting
        // for the animation to finish.
        if (dismissAnim != null && layout != null) {
            dismissAnim.start(layout);
        }
        super.dismiss();
    }
}
