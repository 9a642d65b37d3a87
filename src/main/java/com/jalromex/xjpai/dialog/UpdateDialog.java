/*
 * Builds and shows a version-update dialog from the dialog_update layout and exposes its title,
 * message and update button, so the caller can fill them and attach handlers after the call. A
 * forced update cannot be dismissed by the back key or an outside touch; otherwise both dismiss
 * it.
 */
package com.jalromex.xjpai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.base.BasicActivity;

public class UpdateDialog {
    protected Dialog versionDialog;
    public TextView tvTitle;
    public TextView tvMsg;
    public Button btnUpdate;

    /**
     * tvTitle, tvMsg, btnUpdate and versionDialog stay null until this runs, so dissmiss must only
     * be called after it.
     */
    public void customVersionDialogTwo(BasicActivity activity, boolean isForceUpdate) {

        versionDialog = new BaseDialog(activity, R.style.BaseDialog, R.layout.dialog_update);
        tvTitle = (TextView) versionDialog.findViewById(R.id.tv_title);
        tvMsg = (TextView) versionDialog.findViewById(R.id.tv_msg);
        btnUpdate = (Button) versionDialog.findViewById(R.id.btn_update);

        if (isForceUpdate) {
            versionDialog.setCancelable(false);
            versionDialog.setCanceledOnTouchOutside(false);
        } else {
            versionDialog.setCancelable(true);
            versionDialog.setCanceledOnTouchOutside(true);
        }
        versionDialog.show();

        versionDialog.show();
    }

    public void dissmiss() {
        versionDialog.dismiss();
    }

    /**
     * Sets its layout in the constructor and defaults outside-touch cancel to true, which
     * customVersionDialogTwo then overrides for forced updates.
     */
    class BaseDialog extends Dialog {
        private int layoutRes;

        public BaseDialog(Context context, int themeResId, int layoutResID) {
            super(context, themeResId);
            setContentView(layoutResID);
            layoutRes = layoutResID;
            this.setCanceledOnTouchOutside(true);
        }
    }
}
