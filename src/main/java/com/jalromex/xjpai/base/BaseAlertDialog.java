/*
 * Dialog base class. The constructor requests no title bar. onCreate then installs the subclass's
 * view from onCreateView and makes the window background transparent, so only the view's own
 * background shows.
 */
package com.jalromex.xjpai.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * A centred dialog without a title bar whose content is the view onCreateView builds.
 */
public abstract class BaseAlertDialog extends Dialog {

    public BaseAlertDialog(Context context) {
        super(context);
        // requestWindowFeature must come before any content is set, and setContentView only
        // happens later in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public abstract View onCreateView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
