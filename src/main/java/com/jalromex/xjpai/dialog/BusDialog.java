/*
 * A plain dialog that shows dialog_bus. Each constructor ends in init, which sets the layout and
 * makes both the close button and the background view dismiss the dialog.
 */
package com.jalromex.xjpai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jalromex.xjpai.R;

public class BusDialog extends Dialog {
    public BusDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public BusDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected BusDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init(){
        // The layout must be set before the findViewById calls below, or they would find nothing
        // to attach listeners to.
        setContentView(R.layout.dialog_bus);
        findViewById(R.id.dialogBus_btnClose).setOnClickListener(v->{
            dismiss();
        });
        findViewById(R.id.dialogBus_btnBg).setOnClickListener(v->{
            dismiss();
        });
    }
}
