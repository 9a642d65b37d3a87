package com.jalromex.xjpai.partylife;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.jalromex.xjpai.AppDriver;
import com.jalromex.xjpai.api.AuthApi;
import com.jalromex.xjpai.api.PartyApi;
import com.jalromex.xjpai.constants.Constants;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.http.JsonResult;
import com.jalromex.xjpai.model.auth.UserInfoDto;
import com.jalromex.xjpai.model.party.PartyDetail;
import com.jalromex.xjpai.utils.hawk.Hawk;

import java.time.Duration;
import java.util.Map;

import org.robolectric.Shadows;

import retrofit2.Call;

/**
 * What the party tests share: users of their own at the stand-in server, logged in as the login
 * screen would leave them; calls made as the current user; taps by text.
 */
class PartyLife {
    static UserInfoDto user(String phone) throws Exception {
        Constants.user_session = "";
        AuthApi api = Http.http.createApi(AuthApi.class);
        if (api.returnUserInfo(JsonCreatUtils.getInstance().jsonParamTwo("login", "phone", phone, "password", "abc123")).execute().body().code != 0) {
            api.sendRequest(JsonCreatUtils.getInstance().jsonParamTwo("sendCaptcha", "phone", phone, "type", "1")).execute();
            call(api.returnUserInfo(JsonCreatUtils.getInstance().jsonParamMap("register", Map.of("phone", phone,
                    "password", "abc123", "type", "1", "captcha", AppDriver.server().lastCaptcha(phone)))));
        }
        UserInfoDto u = call(api.returnUserInfo(JsonCreatUtils.getInstance().jsonParamTwo("login", "phone", phone, "password", "abc123")));
        Constants.user_session = u.getSessionId();
        Hawk.put("nickname", u.getNickName());
        Hawk.put("phone", phone);
        Hawk.put("certification", u.getIsCert());
        EMClient.getInstance().login(u.getHuanAcc(), u.getHuanPass(), null);
        return u;
    }

    static <T> T call(Call<JsonResult<T>> call) throws Exception {
        JsonResult<T> r = call.execute().body();
        assertEquals(r.desc, 0, r.code);
        return r.body;
    }

    /** A party call that answers with a string (a group id or an order number). */
    static String string(String busiCode, Map<String, ?> params) throws Exception {
        return call(Http.http.createApi(PartyApi.class).returnString(JsonCreatUtils.getInstance().jsonParamMap(busiCode, params)));
    }

    /** A party of the current user's (a chat group); returns its group id. */
    static String party(String title) throws Exception {
        return string("createParty", Map.of("title", title, "cover", AppDriver.server().url().replace("api/", "static/p.png"), "tag", "1",
                "tripMode", "1", "description", "一起玩", "address", "长沙", "cityCode", "430100"));
    }

    static PartyDetail detail(String groupId) throws Exception {
        return call(Http.http.createApi(PartyApi.class).partyDetail(JsonCreatUtils.getInstance().jsonParamOne("partyDetail", "groupId", groupId)));
    }

    /** The current user joins the party. */
    static void join(String groupId) throws Exception {
        call(Http.http.createApi(PartyApi.class).sendRequest(JsonCreatUtils.getInstance().jsonParamOne("sendApply", "partyId", detail(groupId).getId())));
    }

    /** Taps the view under root that shows the text. */
    static boolean tap(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tap(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppDriver.await(() -> true);
    }

    /** Lets half a second pass, so that the next tap on a throttled button counts. */
    static void later() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Waits for the toast, or fails showing the last one. */
    static void toast(String text) {
        try {
            AppDriver.await(() -> text.equals(AppDriver.lastToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast \"" + AppDriver.lastToast() + "\" instead of \"" + text + "\"");
        }
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String texts(Activity activity) {
        return AppDriver.texts(activity.getWindow().getDecorView());
    }
}
