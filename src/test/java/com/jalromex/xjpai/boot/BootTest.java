/*
 * Drives MainActivity under Robolectric through booting, switching the five bottom tabs,
 * recreating the activity, a logged-out tap on the message tab and a session the server no longer
 * knows. The last test changes the shared Constants.user_session.
 */
package com.jalromex.xjpai.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.jalromex.xjpai.AppDriver;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.MainActivity;
import com.jalromex.xjpai.activity.login.LoginActivity;
import com.jalromex.xjpai.constants.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BootTest {

    @Test
    public void bootsThroughTheSplashAndShowsEachTab() throws Exception {
        MainActivity main = AppDriver.boot();
        // tabs and fragments are parallel arrays: index i pairs a tab view with the simple class
        // name its fragment must have. The fragment's tag is that name under the
        // com.jalromex.xjpai.fragment package.
        int[] tabs = {R.id.main_destination, R.id.main_party, R.id.main_car, R.id.main_message, R.id.main_my};
        String[] fragments = {"ScenicSpotFragment", "PartyFragment", "CarRentalFragment", "MessageFragment", "MyFragment"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // The condition is already true, so this call only gives AppDriver.await's settling a
            // chance to finish the tab switch.
            AppDriver.await(() -> true);
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag("com.jalromex.xjpai.fragment." + fragments[i]);
            assertTrue(main.findViewById(tabs[i]).isSelected());
            assertEquals(fragments[i], shown.getClass().getSimpleName());
            assertTrue(shown.isVisible());
        }
    }

    @Test
    public void aRotatedMainScreenKeepsOneFragmentPerTab() {
        // setup() brings the activity up to resumed, and recreate() rebuilds it as a rotation
        // would. The assertion then checks that no fragment was added a second time.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().recreate();
        AppDriver.await(() -> true);
        assertEquals(1, main.get().getSupportFragmentManager().getFragments().size());
        assertTrue(main.get().getSupportFragmentManager().getFragments().get(0).isVisible());
    }

    @Test
    public void loggedOutTapOnTheMessageTabOpensLogin() throws Exception {
        MainActivity main = AppDriver.boot();
        main.main_messageRental.performClick();
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The tap was diverted to login, so the message tab must stay unselected.
        assertFalse(main.findViewById(R.id.main_message).isSelected());
    }

    @Test
    public void aSessionTheServerEndedIsShownAndForgotten() throws Exception {
        MainActivity main = AppDriver.boot();
        // The My tab's request carries this unrecognised session. The app then restarts
        // MainActivity with a "disconnected" extra holding the reason.
        Constants.user_session = "unknown-session";
        main.findViewById(R.id.main_my).performClick();
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        AppDriver.await(() -> app.peekNextStartedActivity() != null);
        Intent restart = app.getNextStartedActivity();
        String reason = restart.getStringExtra("disconnected");
        assertTrue(main.isFinishing());
        // Starting the new MainActivity with that intent clears the stored session and shows the
        // reason.
        AppDriver.start(MainActivity.class, restart);
        assertEquals("", Constants.user_session);
        boolean shown = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Any shown dialog whose view tree contains the reason text makes the test pass.
            shown |= AppDriver.texts(dialog.getWindow().getDecorView()).contains(reason);
        }
        assertTrue(shown);
    }
}
