/*
 * Shared helpers for the Party tab tests. They open the tab and wait for its theme carousel, find
 * views inside PartyFragment, and centre a theme card. They log a user in through AuthApi, writing
 * the Hawk keys the app reads, and they tap and read views. All of this runs on static state:
 * Constants.user_session, which login sets and later API calls carry, and Hawk.
 */
package com.jalromex.xjpai.partytab;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalromex.xjpai.AppDriver;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.MainActivity;
import com.jalromex.xjpai.api.AuthApi;
import com.jalromex.xjpai.constants.Constants;
import com.jalromex.xjpai.fragment.PartyFragment;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.http.JsonResult;
import com.jalromex.xjpai.model.auth.UserInfoDto;
import com.jalromex.xjpai.utils.hawk.Hawk;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;

import java.util.Map;

import retrofit2.Call;

/**
 * What the Party tab tests share: the tab itself, users of their own at the stand-in server
 * (logged in as the login screen would leave them), and taps.
 */
class PartyTab {
    /** Boots the app, opens the Party tab and waits for its themes. */
    static MainActivity open() throws Exception {
        MainActivity main = AppDriver.boot();
        main.findViewById(R.id.main_party).performClick();
        // Waits until the fragment exists, its view is built, and the carousel adapter has at
        // least one real item.
        AppDriver.await(() -> themes(main) != null && themes(main).getRealItemCount() > 0);
        return main;
    }

    static PartyFragment fragment(MainActivity main) {
        // The fragment is looked up with its class name as the tag, and is null until the tab has
        // been opened.
        return (PartyFragment) main.getSupportFragmentManager().findFragmentByTag(PartyFragment.class.getName());
    }

    static View view(MainActivity main, int id) {
        return fragment(main).getView().findViewById(id);
    }

    static InfiniteScrollAdapter<?> themes(MainActivity main) {
        PartyFragment f = fragment(main);
        // Returns null instead of throwing while the fragment or its view is missing, so open()
        // can poll it.
        return f == null || f.getView() == null ? null
                : (InfiniteScrollAdapter<?>) ((DiscreteScrollView) f.getView().findViewById(R.id.party_picker)).getAdapter();
    }

    /** Centres theme i in the carousel and returns its card. */
    static View card(MainActivity main, int i) {
        DiscreteScrollView picker = (DiscreteScrollView) view(main, R.id.party_picker);
        // The carousel's adapter is infinite, so real index i is first mapped to the nearest
        // adapter position. The laid-out children are then matched back to i through
        // getRealPosition.
        picker.scrollToPosition(themes(main).getClosestPosition(i));
        AppDriver.await(() -> true);
        for (int c = 0; c < picker.getChildCount(); c++) {
            View child = picker.getChildAt(c);
            if (themes(main).getRealPosition(picker.getChildAdapterPosition(child)) == i) {
                return child;
            }
        }
        // Only children laid out after the scroll are searched, so a theme not placed on screen
        // fails here.
        throw new AssertionError("no card " + i);
    }

    /** Logs the phone's user in (registering it first) and stores what the login screen stores. */
    static UserInfoDto login(String phone, boolean verified) throws Exception {
        // Cleared so that login and register requests go out without the previous user's session.
        Constants.user_session = "";
        AuthApi api = Http.http.createApi(AuthApi.class);
        JsonCreatUtils j = JsonCreatUtils.getInstance();
        // A non-zero login code is taken to mean the phone is not registered yet. The helper then
        // requests a captcha, reads it back from AppDriver.server() and registers with the same
        // fixed password before logging in.
        if (api.returnUserInfo(j.jsonParamTwo("login", "phone", phone, "password", "abc123")).execute().body().code != 0) {
            api.sendRequest(j.jsonParamTwo("sendCaptcha", "phone", phone, "type", "1")).execute();
            call(api.returnUserInfo(j.jsonParamMap("register", Map.of("phone", phone, "password", "abc123",
                    "type", "1", "captcha", AppDriver.server().lastCaptcha(phone)))));
        }
        UserInfoDto u = call(api.returnUserInfo(j.jsonParamTwo("login", "phone", phone, "password", "abc123")));
        // The session must be set before updateUserInfo, which applies to the logged-in user.
        Constants.user_session = u.getSessionId();
        if (verified) {
            // The ID number is a fixed 14-digit prefix plus the phone from index 7 on. An 11-digit
            // phone gives its last 4 digits, 18 characters in all, so each test phone gets its own
            // number.
            u = call(api.returnUserInfo(j.jsonParamMap("updateUserInfo", Map.of("realName", "派友",
                    "idCard", "44010519850202" + phone.substring(7)))));
        }
        // When verified, these values come from the updated profile, so certification reflects the
        // new status.
        Hawk.put("userid", u.getId());
        Hawk.put("nickname", u.getNickName());
        Hawk.put("phone", phone);
        Hawk.put("certification", u.getIsCert());
        return u;
    }

    static <T> T call(Call<JsonResult<T>> call) throws Exception {
        JsonResult<T> r = call.execute().body();
        // Fails with the server's desc as the message whenever code is not 0; otherwise returns
        // the payload.
        assertEquals(r.desc, 0, r.code);
        return r.body;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppDriver.await(() -> true);
    }

    /** Taps the view under root that shows the text. */
    static boolean tap(View root, String text) {
        // Depth-first; only a shown TextView whose text equals the argument exactly is clicked.
        // The first match ends the search and performClick's result is returned.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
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

    static String texts(Activity activity) {
        return AppDriver.texts(activity.getWindow().getDecorView());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The rows of a list, its footer included. */
    static int rows(RecyclerView list) {
        // Counts adapter items, so a loading or end footer row is counted along with the parties.
        return list.getAdapter().getItemCount();
    }
}
