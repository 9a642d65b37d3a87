/*
 * Hosts the bottom tab bar and swaps one fragment per tab inside main_content. selectTab creates
 * each fragment on first use and tags it with its class name; after that it only hides and shows
 * it. init looks fragments up by that tag, so fragments the system restored are reused rather than
 * duplicated. The index order in TAB_IDS, createTab and the overlay mapping (2 for car, 3 for
 * messages) must stay aligned.
 */
package com.jalromex.xjpai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.Constants;
import com.jalromex.xjpai.dialog.NormalDialog;
import com.jalromex.xjpai.fragment.CarRentalFragment;
import com.jalromex.xjpai.fragment.MessageFragment;
import com.jalromex.xjpai.fragment.MyFragment;
import com.jalromex.xjpai.fragment.PartyFragment;
import com.jalromex.xjpai.fragment.ScenicSpotFragment;
import com.jalromex.xjpai.utils.hawk.Hawk;

/**
 * The main screen: five tabs (destinations, parties, car rental, messages, my account). While
 * logged out, main_carRental and main_messageRental lie over the car and message tabs and send a
 * tap to the login screen; MyFragment makes them let taps through once logged in.
 */
public class MainActivity extends BasicActivity {
    private static final int[] TAB_IDS = {R.id.main_destination, R.id.main_party, R.id.main_car,
            R.id.main_message, R.id.main_my};

    public View main_carRental;
    public View main_messageRental;
    /**
     * Index i holds the fragment for TAB_IDS[i]; it is null until that tab is first opened or
     * restored.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    /**
     * -1 means no tab is shown yet, so the first selectTab has nothing to hide.
     */
    private int currentTab = -1;

    @Override
    protected int getViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected void init() {
        main_carRental = findViewById(R.id.main_carRental);
        main_messageRental = findViewById(R.id.main_messageRental);
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            // A throwaway instance only supplies the tag, which is the same class name selectTab
            // uses when adding.
            fragments[i] = getSupportFragmentManager().findFragmentByTag(createTab(i).getClass().getName());
            if (fragments[i] != null) {
                // Every restored fragment starts hidden, so selectTab(0) leaves exactly one
                // visible.
                restored.hide(fragments[i]);
            }
        }
        restored.commitAllowingStateLoss();
        selectTab(0);
        showDisconnected(getIntent());
    }

    @Override
    protected void initListener() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int tab = i;
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tab);
                }
            });
        }
        View.OnClickListener loginFirst = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin(mContent)) {
                    // The tapped overlay picks the tab it covers: car rental is index 2, messages
                    // is index 3.
                    selectTab(v == main_carRental ? 2 : 3);
                }
            }
        };
        main_carRental.setOnClickListener(loginFirst);
        main_messageRental.setOnClickListener(loginFirst);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-evaluated on every resume, so coming back from the login screen logged in turns the
        // overlays off.
        main_carRental.setClickable(!isLogin());
        main_messageRental.setClickable(!isLogin());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showDisconnected(intent);
    }

    /**
     * The server ended the session (http.CallBack, code 21): forget it and tell the user why.
     */
    private void showDisconnected(Intent intent) {
        String reason = intent.getStringExtra("disconnected");
        if (reason == null) {
            return;
        }
        // Removed so that the same intent, if read again later, does not show the notice twice.
        intent.removeExtra("disconnected");
        Constants.user_session = "";
        Hawk.remove("user_session");
        // An empty extra still counts as a disconnect and gets the default text; only a missing
        // extra is ignored.
        final NormalDialog dialog = new NormalDialog(this).isTitleShow(true)
                .content(TextUtils.isEmpty(reason) ? "登录已失效，请重新登录" : reason).btnNum(1).btnText("确定");
        dialog.show();
        selectTab(0);
    }

    private Fragment createTab(int tab) {
        switch (tab) {
            case 0:
                return new ScenicSpotFragment();
            case 1:
                return new PartyFragment();
            case 2:
                return new CarRentalFragment();
            case 3:
                return new MessageFragment();
            default:
                return new MyFragment();
        }
    }

    public void selectTab(int tab) {
        // Selecting the tab that is already visible does nothing, which also keeps its fragment
        // from being added twice.
        if (tab == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
            findViewById(TAB_IDS[currentTab]).setSelected(false);
        }
        if (fragments[tab] == null) {
            fragments[tab] = createTab(tab);
            // Tagged by class name so init can find it again after the activity is recreated.
            transaction.add(R.id.main_content, fragments[tab], fragments[tab].getClass().getName());
        } else {
            transaction.show(fragments[tab]);
        }
        // Allowing state loss keeps the commit from throwing if it runs after state was saved, for
        // example when reached from onNewIntent.
        transaction.commitAllowingStateLoss();
        findViewById(TAB_IDS[tab]).setSelected(true);
        currentTab = tab;
    }
}
