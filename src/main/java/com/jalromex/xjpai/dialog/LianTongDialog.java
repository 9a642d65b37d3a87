/*
 * Dialog that inflates a caller-supplied layout and closes when its close button or the area
 * outside it is tapped. The constructor stores the layout id and then runs init and build, so the
 * layout must contain a liantongDialog_close view.
 */
package com.jalromex.xjpai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;

import com.jalromex.xjpai.R;

public class LianTongDialog extends Dialog {
    private int layoutId;
    private Context context;

    public LianTongDialog(Context context, @LayoutRes int layoutId) {
        super(context, R.style.LianTongDialog);
        this.layoutId = layoutId;
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        build();
    }

    private void build() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's XML layout params are not applied here.
        View view = layoutInflater.inflate(layoutId, null);
        setCanceledOnTouchOutside(true);
        view.findViewById(R.id.liantongDialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
    }
}
