/*
 * Bottom dialog that shows a text given at construction, fills the screen width, and closes on an
 * outside touch or a tap on its close icon.
 */
package com.jalromex.xjpai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalromex.xjpai.R;

public class TextPopupDialog extends Dialog {
    @BindView(R.id.textDialog_title)
    TextView textDialogTitle;
    @BindView(R.id.textDialog_close)
    ImageView textDialogClose;
    @BindView(R.id.textDialog_cont)
    TextView textDialogCont;
    private Context context;
    public TextPopupDialog(Context context,String text) {
        super(context, R.style.popup_dialog_style);
        setContentView(R.layout.popup_text_dialog_layout);
        ButterKnife.bind(this);
        // context must be set before init, which reads the display width from it.
        this.context=context;
        init();
        textDialogCont.setText(text);
    }

    private void init() {
        getWindow().getAttributes().width = context.getResources().getDisplayMetrics().widthPixels ;
        getWindow().getAttributes().gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        setCanceledOnTouchOutside(true);
    }

    @OnClick(R.id.textDialog_close)
    public void onViewClicked() {
        dismiss();
    }
}
