// Stand-in for EaseUI (app-modified): a message dialog with OK (and Cancel when asked); the result goes to the user.
package com.hyphenate.easeui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

public class EaseAlertDialog extends AlertDialog {
    public interface AlertDialogUser {
        void onResult(boolean confirmed, Bundle bundle);
    }

    public EaseAlertDialog(Context context, String title, String msg, final Bundle bundle, final AlertDialogUser user,
                           boolean showCancel) {
        super(context);
        if (title != null) setTitle(title);
        setMessage(msg);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (d, w) -> {
            if (user != null) user.onResult(true, bundle);
        });
        if (showCancel) {
            setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (d, w) -> {
                if (user != null) user.onResult(false, bundle);
            });
        }
    }
}
