package com.jalromex.xjpai.partylife;

import static com.jalromex.xjpai.partylife.PartyLife.click;
import static com.jalromex.xjpai.partylife.PartyLife.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.jalromex.xjpai.AppDriver;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.party.AppointmentGuideActivity;
import com.jalromex.xjpai.activity.party.GuideActivity;
import com.jalromex.xjpai.api.MessageApi;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.model.message.MessageOrderDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

/**
 * A party's collections: booking a guide, starting a package collection, members paying their
 * share (package, car, guide) and the collection's order page.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    static List<MessageOrderDto> orders(String groupId, String type) throws Exception {
        return PartyLife.call(Http.http.createApi(MessageApi.class).partyOrderList(
                JsonCreatUtils.getInstance().jsonParamTwo("getPartyOrderList", "groupId", groupId, "type", type)));
    }

    /** Answers the screen's last request for a result. */
    static void answer(Activity activity, Intent data) {
        Intent request = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
    }

    /** Opens the time picker the view shows and takes the earliest time it offers. */
    static void pickTime(AppCompatActivity activity, int id) {
        click(activity, id);
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("all");
        assertTrue(PartyLife.tap(picker.getDialog().getWindow().getDecorView(), "确定"));
    }

    @Test
    public void bookAGuideForTheParty() throws Exception {
        PartyLife.user("15800091001");
        String groupId = PartyLife.party("导游派对");
        GuideActivity guides = AppDriver.start(GuideActivity.class, new Intent().putExtra("groupId", groupId));
        RecyclerView list = guides.findViewById(R.id.guide_recycler);
        AppDriver.await(() -> texts(guides).contains("李导"));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.guide_appointment).performClick();
        AppointmentGuideActivity booking = AppDriver.next(guides, AppointmentGuideActivity.class);
        click(booking, R.id.appointment_numAdd);
        assertTrue(texts(booking), texts(booking).contains("人均￥ 150.00"));
        click(booking, R.id.appointment_startAdd);
        answer(booking, new Intent().putExtra("startAddrTitle", "五一广场"));
        click(booking, R.id.appointment_endAdd);
        answer(booking, new Intent().putExtra("endAddrTitle", "橘子洲"));
        pickTime(booking, R.id.appointment_startTime);
        pickTime(booking, R.id.appointment_endTime);
        click(booking, R.id.appointment_complete);
        AppDriver.await(booking::isFinishing);
        assertEquals("预约导游成功", AppDriver.lastToast());
        assertTrue(guides.isFinishing());
        assertEquals(1, orders(groupId, "3").size());
    }

    @Test
    public void bookingAGuideNeedsPlacesAndTimes() throws Exception {
        PartyLife.user("15800091001");
        GuideActivity guides = AppDriver.start(GuideActivity.class, new Intent().putExtra("groupId", "G-none"));
        AppDriver.await(() -> texts(guides).contains("李导"));
        RecyclerView list = guides.findViewById(R.id.guide_recycler);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.guide_appointment).performClick();
        AppointmentGuideActivity booking = AppDriver.next(guides, AppointmentGuideActivity.class);
        click(booking, R.id.appointment_numReduce);
        assertTrue(texts(booking).contains("人均￥ 200.00"));
        String[] asked = {"请选择出发地", "请选择目的地", "请选择上车时间", "请选择结束时间"};
        click(booking, R.id.appointment_complete);
        assertEquals(asked[0], AppDriver.lastToast());
        click(booking, R.id.appointment_startAdd);
        answer(booking, new Intent().putExtra("startAddrTitle", "五一广场"));
        click(booking, R.id.appointment_complete);
        assertEquals(asked[1], AppDriver.lastToast());
        click(booking, R.id.appointment_endAdd);
        answer(booking, new Intent().putExtra("endAddrTitle", "橘子洲"));
        click(booking, R.id.appointment_complete);
        assertEquals(asked[2], AppDriver.lastToast());
        pickTime(booking, R.id.appointment_startTime);
        click(booking, R.id.appointment_complete);
        assertEquals(asked[3], AppDriver.lastToast());
        pickTime(booking, R.id.appointment_endTime);
        click(booking, R.id.appointment_complete);
        AppDriver.await(() -> "派对不存在".equals(AppDriver.lastToast()));
        AppointmentGuideActivity none = AppDriver.start(AppointmentGuideActivity.class, new Intent());
        assertEquals("么么哒(づ￣ 3￣)づ", AppDriver.lastToast());
        assertTrue(none.isFinishing());
    }
}
