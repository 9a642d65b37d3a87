// Stand-in for the Alipay SDK PayTask.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * No billing here; payV2 answers "user cancelled" (6001), or paid (9000) only after a test's own
 * call to answerPaidForTest(true).
 */
public class PayTask {
    private static volatile boolean answerPaid;

    /** Test-only: the app never calls this. */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    public PayTask(Activity activity) {
    }

    /**
     * Both arguments are ignored and the answer comes back at once, while Alipay's payV2 opens its
     * payment screen and blocks until the user finishes.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (answerPaid) {
            result.put("resultStatus", "9000");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户取消");
        }
        return result;
    }
}
