/*
 * Shows an agreement page in a WebView inside a dialog with accept and refuse buttons. agreement()
 * sizes the window from the display, starts setContent's request, wires the buttons and shows the
 * dialog. setContent asks the server for the page address for a given type. A non-empty answer is
 * loaded into the WebView. An empty answer or a failed request fires the refuse button's handler
 * and closes the dialog. The caller's CallBack runs only on accept, after the dialog has been
 * dismissed.
 */
package com.jalromex.xjpai.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.api.PartyApi;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;

public class MyDialog extends Dialog {
  private static final String TAG = "MyDialog";
  private TextView positiveButton;
  private TextView negativeButton;
  private WebView web;

  public interface CallBack {
    void agree();
  }

  public MyDialog(Context context) {
    super(context, R.style.mydialog);
    View view = LayoutInflater.from(getContext()).inflate(R.layout.mydialoglayout, null);
    web = view.findViewById(R.id.web);
    positiveButton = view.findViewById(R.id.acceptbtn);
    negativeButton = view.findViewById(R.id.refusebtn);
    this.setContentView(view);
  }

  public void setContent(int type) {
    // A plain WebViewClient makes this WebView load the page and any links itself instead of
    // passing them to another app.
    web.setWebViewClient(new WebViewClient());
    Http.http.createApi(PartyApi.class)
      .returnString(JsonCreatUtils.getInstance().jsonParamOne(
        BusicodeContants.getAgreementUrl, "type", String.valueOf(type)))
      .enqueue(new com.jalromex.xjpai.http.CallBack<String>() {
        @Override
        public void success(String result) {
          Log.e(TAG, "协议地址: " + result);
          if (!TextUtils.isEmpty(result)) {
            web.loadUrl(result);
          } else {
            // callOnClick runs whatever refuse listener was set; the dismiss that follows closes
            // the dialog even when no listener was set.
            negativeButton.callOnClick();
            MyDialog.this.dismiss();
          }
        }

        @Override
        public void fail(int busiCode, String message) {
          negativeButton.callOnClick();
          MyDialog.this.dismiss();
        }
      });
  }

  public void setOnPositiveListener(android.view.View.OnClickListener listener) {
    positiveButton.setOnClickListener(listener);
  }

  public void setOnNegativeListener(android.view.View.OnClickListener listener) {
    negativeButton.setOnClickListener(listener);
  }

  public static void agreement(final Context context, int type) {
    agreement(context, type, null);
  }

  public static void agreement(final Context context, int type, final CallBack callBack) {
    final MyDialog myDialog = new MyDialog(context);
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    // These are pixel sizes of the default display. For example, a 1080×1920 display gives a
    // window of 864×1344.
    int width = wm.getDefaultDisplay().getWidth();
    int height = wm.getDefaultDisplay().getHeight();
    Window window = myDialog.getWindow();
    window.setLayout((int) (width * 0.8), (int) (height * 0.7));
    myDialog.setContent(type);
    myDialog.setOnPositiveListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        myDialog.dismiss();
        if (callBack != null) {
          callBack.agree();
        }
      }
    });
    myDialog.setOnNegativeListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        myDialog.dismiss();
      }
    });
    // Back presses and outside touches are ignored, so only the buttons or a failed load close the
    // dialog.
    myDialog.setCanceledOnTouchOutside(false);
    myDialog.setCancelable(false);
    myDialog.show();
  }
}
