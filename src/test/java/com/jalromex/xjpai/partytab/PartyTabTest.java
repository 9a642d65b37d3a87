/*
 * Tests the Party tab and the screens it leads to: theme cards and their links, the city picker, a
 * theme's party list with sorting, price order and paging, and searches for parties, farms and
 * activities. It also covers the 更多活动 list with its three filter menus. Most tests run logged out
 * and open the tab through PartyTab.open. The school party tests share 21 parties that
 * schoolParties creates once, guarded by the static partiesMade flag, and then list logged out.
 */
package com.jalromex.xjpai.partytab;

import static com.jalromex.xjpai.partytab.PartyTab.click;
import static com.jalromex.xjpai.partytab.PartyTab.rows;
import static com.jalromex.xjpai.partytab.PartyTab.tap;
import static com.jalromex.xjpai.partytab.PartyTab.text;
import static com.jalromex.xjpai.partytab.PartyTab.texts;
import static com.jalromex.xjpai.partytab.PartyTab.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jalromex.xjpai.AppDriver;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.MainActivity;
import com.jalromex.xjpai.activity.NewWebViewActivity;
import com.jalromex.xjpai.activity.PartyListActivity;
import com.jalromex.xjpai.activity.SearchActivity;
import com.jalromex.xjpai.activity.WebPartyActivity;
import com.jalromex.xjpai.activity.WebViewPartyActivity;
import com.jalromex.xjpai.activity.party.ActivityMoreActivity;
import com.jalromex.xjpai.activity.party.PartyDetailsActivity;
import com.jalromex.xjpai.activity.party.SearchActivityActivity;
import com.jalromex.xjpai.activity.scenicspot.ScenicSpotDetailActivity;
import com.jalromex.xjpai.activity.scenicspot.ScenicSpotListActivity;
import com.jalromex.xjpai.api.PartyApi;
import com.jalromex.xjpai.constants.Constants;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.utils.hawk.Hawk;
import com.lljjcoder.style.citylist.CityListSelectActivity;
import com.youth.banner.Banner;

import org.angmarch.views.NiceSpinner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;
import java.util.Map;

/** The Party tab's jobs: themes, city, a theme's parties, searches and more activities. */
@RunWith(RobolectricTestRunner.class)
public class PartyTabTest {
    /**
     * Every school party title starts with this prefix, so a search for it matches all 21, and the
     * last one made is PREFIX + "20".
     */
    private static final String PREFIX = "穗校派";
    /**
     * Static, so later tests in the same class loader reuse the parties instead of creating 21
     * more, which would break the exact row counts.
     */
    private static boolean partiesMade;

    @Test
    public void themesOpenTheirScreens() throws Exception {
        Constants.user_session = "";
        MainActivity main = PartyTab.open();
        // The carousel holds 6 real themes; card 0 is 亲子派 and card 3 is 校园派.
        assertEquals(6, PartyTab.themes(main).getRealItemCount());
        View card = PartyTab.card(main, 0);
        String shown = AppDriver.texts(card);
        assertTrue(shown, shown.contains("亲子派") && shown.contains("亲子时光") && shown.contains("¥120.00"));
        // From card 0, the more button opens ActivityMoreActivity titled 亲子派主题活动, and the card
        // image opens NewWebViewActivity.
        card.findViewById(R.id.item_activity_more).performClick();
        assertEquals("亲子派主题活动", AppDriver.next(main, ActivityMoreActivity.class)
                .<EaseTitleBar>findViewById(R.id.partyList_title).getTitleView().getText().toString());
        card.findViewById(R.id.item_party_son_iv).performClick();
        AppDriver.next(main, NewWebViewActivity.class);
        view(main, R.id.party_search).performClick();
        AppDriver.next(main, SearchActivityActivity.class);

        // The big picture opens the centred theme's parties, also past the first one.
        PartyTab.card(main, 3);
        // party_img opens the party list of whichever theme is centred, so card(main, 3) must run
        // first.
        view(main, R.id.party_img).performClick();
        assertEquals("校园派", text(AppDriver.next(main, PartyListActivity.class), R.id.party_name_title));
        PartyTab.card(main, 0).findViewById(R.id.item_party_rl).performClick();
        PartyListActivity list = AppDriver.next(main, PartyListActivity.class);
        Banner banner = list.findViewById(R.id.party_banner);
        // Theme 0's banner has one page, and clicking it opens NewWebViewActivity. Theme 5's
        // banner in the next test opens WebPartyActivity instead.
        AppDriver.await(() -> banner.getViewPager().getAdapter() != null && banner.getViewPager().getAdapter().getCount() == 1);
        banner.getViewPager().getChildAt(0).performClick();
        AppDriver.next(list, NewWebViewActivity.class);
    }

    @Test
    public void bannerWithoutALinkOpensThePartyBannerPage() throws Exception {
        Constants.user_session = "";
        MainActivity main = PartyTab.open();
        PartyTab.card(main, 5).findViewById(R.id.item_party_rl).performClick();
        PartyListActivity list = AppDriver.next(main, PartyListActivity.class);
        Banner banner = list.findViewById(R.id.party_banner);
        AppDriver.await(() -> banner.getViewPager().getAdapter() != null && banner.getViewPager().getAdapter().getCount() == 1);
        banner.getViewPager().getChildAt(0).performClick();
        WebPartyActivity page = AppDriver.next(list, WebPartyActivity.class);
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.party_banner_webciew));
        // The banner page loads a URL ending in page/activity-A3.
        AppDriver.await(() -> String.valueOf(web.getLastLoadedUrl()).endsWith("page/activity-A3"));
        Object demo = web.getJavascriptInterface("demo");
        // clickOnAndroid must carry @JavascriptInterface to be callable from the page; invoking it
        // makes the web view load javascript:wave().
        java.lang.reflect.Method click = demo.getClass().getMethod("clickOnAndroid");
        assertTrue(click.isAnnotationPresent(android.webkit.JavascriptInterface.class));
        click.setAccessible(true);
        click.invoke(demo);
        AppDriver.await(() -> "javascript:wave()".equals(web.getLastLoadedUrl()));
    }

    @Test
    public void pickedCityReloadsTheThemesOnce() throws Exception {
        Constants.user_session = "";
        MainActivity main = PartyTab.open();
        view(main, R.id.right_left).performClick();
        ShadowActivity shadow = shadowOf(main);
        // Other screens may have been started for a result before the city picker. The poll drops
        // them one by one until the city list is the next request, then consumes it below.
        AppDriver.await(() -> {
            ShadowActivity.IntentForResult r = shadow.peekNextStartedActivityForResult();
            if (r != null && !CityListSelectActivity.class.getName().equals(r.intent.getComponent().getClassName())) {
                shadow.getNextStartedActivityForResult();
            }
            return r != null && CityListSelectActivity.class.getName().equals(r.intent.getComponent().getClassName());
        });
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        // The picker is started here from the captured request, and its result is later handed
        // back to main by hand.
        CityListSelectActivity picker = AppDriver.start(CityListSelectActivity.class, request.intent);
        ListView cities = findList(picker.getWindow().getDecorView());
        int i = 0;
        while (!"张家界市".equals(String.valueOf(cities.getAdapter().getItem(i)))) i++;
        cities.performItemClick(null, i, i);
        shadow.receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Picking 张家界市 stores city id 2057 in Hawk and shows the name on right_left.
        AppDriver.await(() -> "2057".equals(Hawk.get("DestinationChoiceCityId", "")));
        assertEquals("张家界市", ((TextView) view(main, R.id.right_left)).getText().toString());
        // After pending work settles, the carousel again holds exactly 6 themes.
        AppDriver.settle();
        assertEquals(6, PartyTab.themes(main).getRealItemCount());
    }

    @Test
    public void themePartiesSortAndPage() throws Exception {
        PartyListActivity list = schoolParties();
        RecyclerView rv = list.findViewById(R.id.partyList_rv);
        // The first row shows PREFIX + "20", the party tied to package A2, with its 2999.00 price.
        assertTrue(texts(list).contains(PREFIX + "20") && texts(list).contains("2999.00"));
        View row = rv.getChildAt(0);
        row.findViewById(R.id.party_list_reserve).performClick();
        // Reserving is refused with 请先申请入群 while the viewer is not a member; the group button
        // opens the party details instead.
        assertEquals("请先申请入群", AppDriver.lastToast());
        row.findViewById(R.id.party_list_group).performClick();
        AppDriver.next(list, PartyDetailsActivity.class);
        row.performClick();
        // Clicking the row itself opens the package page with PackId A2.
        assertEquals("A2", AppDriver.next(list, WebViewPartyActivity.class).getIntent().getStringExtra("PackId"));
        // Scrolling far past the end loads the next page, taking the rows from 21 to 22. A second
        // scroll reveals the end text 只有这么多了~.
        rv.scrollBy(0, 100000);
        AppDriver.await(() -> rows(rv) == 22);
        rv.scrollBy(0, 100000);
        AppDriver.await(() -> texts(list).contains("只有这么多了~"));

        rv.scrollToPosition(0);
        AppDriver.await(() -> texts(list).contains("2999.00"));
        // flexible_price reorders by price, so the 2999.00 row leaves the top rows and is found
        // again at the last row.
        click(list, R.id.flexible_price);
        AppDriver.await(() -> !texts(list).contains("2999.00"));
        rv.scrollToPosition(rows(rv) - 1);
        AppDriver.await(() -> true);
        assertTrue(texts(list).contains("2999.00"));

        NiceSpinner spinner = list.findViewById(R.id.nice_spinner);
        spinner.showDropDown();
        // Spinner item 2 puts the party with two members (2人已加入) first.
        spinner.getPopup().performItemClick(2);
        rv.scrollToPosition(0);
        AppDriver.await(() -> AppDriver.texts(rv.getChildAt(0)).contains("2人已加入"));

        spinner.showDropDown();
        // Spinner item 0 reloads from the first page, so the count returns to 21.
        spinner.getPopup().performItemClick(0);
        AppDriver.await(() -> rows(rv) == 21);
    }

    @Test
    public void searchPartiesOfATheme() throws Exception {
        PartyListActivity list = schoolParties();
        click(list, R.id.party_search);
        SearchActivity search = AppDriver.next(list, SearchActivity.class);
        EditText keyword = search.findViewById(R.id.search_keyword);
        // An empty keyword toasts 请输入, and a keyword that matches nothing shows search_noData.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入", AppDriver.lastToast());
        keyword.setText("没有这个派对");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.await(() -> search.findViewById(R.id.search_noData).getVisibility() == View.VISIBLE);

        keyword.setText(PREFIX);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rv = search.findViewById(R.id.search_recyclelist);
        // The prefix matches 21 rows, paging adds one more, and a further scroll keeps 22.
        AppDriver.await(() -> rv.getVisibility() == View.VISIBLE && rows(rv) == 21);
        rv.scrollBy(0, 100000);
        AppDriver.await(() -> rows(rv) == 22);
        rv.scrollBy(0, 100000);
        AppDriver.await(() -> true);
        assertEquals(22, rows(rv));

        rv.scrollToPosition(0);
        AppDriver.await(() -> true);
        rv.getChildAt(0).performClick();
        // A search result opens the party details with a non-empty groupId.
        assertFalse(AppDriver.next(search, PartyDetailsActivity.class).getIntent().getStringExtra("groupId").isEmpty());
    }

    @Test
    public void searchSpotsAndFarmsOfTheCity() throws Exception {
        Constants.user_session = "";
        Hawk.put("DestinationChoiceCityId", "2057");
        // Lists farms (type 农庄) of the stored city with an empty groupId; the title bar's third
        // child opens the search screen.
        ScenicSpotListActivity spots = AppDriver.start(ScenicSpotListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScenicSpotListActivity.class).putExtra("type", "农庄").putExtra("groupId", ""));
        ((ViewGroup) spots.findViewById(R.id.scenispotList_title)).getChildAt(2).performClick();
        SearchActivity search = AppDriver.next(spots, SearchActivity.class);
        EditText keyword = search.findViewById(R.id.search_keyword);
        keyword.setText("农庄");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rv = search.findViewById(R.id.search_recyclelist);
        // Only 土家农庄 matches in this city, not 乡里人家农庄, and its row opens spot S5.
        AppDriver.await(() -> rows(rv) == 1 && texts(search).contains("土家农庄"));
        assertFalse(texts(search).contains("乡里人家农庄"));
        rv.getChildAt(0).performClick();
        assertEquals("S5", AppDriver.next(search, ScenicSpotDetailActivity.class).getIntent().getStringExtra("scenicSpotId"));
    }

    @Test
    public void searchActivitiesByName() throws Exception {
        Constants.user_session = "";
        MainActivity main = PartyTab.open();
        view(main, R.id.party_search).performClick();
        SearchActivityActivity search = AppDriver.next(main, SearchActivityActivity.class);
        click(search, R.id.right_btn);
        assertEquals("请输入关键字", AppDriver.lastToast());
        ((EditText) search.findViewById(R.id.search_edit)).setText(" 火星之旅 ");
        click(search, R.id.right_btn);
        AppDriver.await(() -> "无搜索结果".equals(AppDriver.lastToast()));

        ((EditText) search.findViewById(R.id.search_edit)).setText("亲子");
        click(search, R.id.right_btn);
        RecyclerView rv = search.findViewById(R.id.recycler_rv);
        // 亲子 matches the two activities, one located 周边 and one 国内.
        AppDriver.await(() -> rows(rv) == 2);
        String shown = texts(search);
        assertTrue(shown, shown.contains("湘江亲子音乐节") && shown.contains("地点：周边") && shown.contains("地点：国内"));
        rv.getChildAt(0).performClick();
        AppDriver.next(search, NewWebViewActivity.class);
    }

    @Test
    public void moreActivitiesOfATheme() throws Exception {
        Constants.user_session = "";
        // The same city id as ActivityPageTest.page, for which the list shows two rows.
        Hawk.put("DestinationChoiceCityId", "2054");
        ActivityMoreActivity more = more(PartyTab.open());
        RecyclerView rv = more.findViewById(R.id.recycler_rv);
        AppDriver.await(() -> rows(rv) == 2);

        // Each aM_type button opens the shared aM_item menu. Choosing 国内 under typeTwo leaves only
        // 云南亲子六日游.
        click(more, R.id.aM_typeTwo);
        assertTrue(tap(more.findViewById(R.id.aM_item), "国内"));
        AppDriver.await(() -> rows(rv) == 1 && texts(more).contains("云南亲子六日游"));
        click(more, R.id.aM_typeOne);
        assertTrue(tap(more.findViewById(R.id.aM_item), "亲子活动"));
        AppDriver.settle();
        click(more, R.id.aM_typeThree);
        assertTrue(tap(more.findViewById(R.id.aM_item), "价格排序"));
        AppDriver.settle();
        click(more, R.id.aM_typeTwo);
        assertTrue(tap(more.findViewById(R.id.aM_item), "推荐"));
        // Going back to 推荐 gives two rows with 湘江亲子音乐节 above 云南亲子六日游, while typeThree still shows
        // 价格排序.
        AppDriver.await(() -> rows(rv) == 2 && texts(more).indexOf("湘江亲子音乐节") < texts(more).indexOf("云南亲子六日游"));
        assertEquals("价格排序", text(more, R.id.aM_typeThree));

        rv.getChildAt(0).performClick();
        // An activity opened from this list carries an empty groupId.
        assertEquals("", AppDriver.next(more, NewWebViewActivity.class).getIntent().getStringExtra("groupId"));
    }

    static ActivityMoreActivity more(MainActivity main) {
        // Centres theme 0 before clicking its more button, since card() only finds cards laid out
        // on screen.
        PartyTab.card(main, 0).findViewById(R.id.item_activity_more).performClick();
        return AppDriver.next(main, ActivityMoreActivity.class);
    }

    /**
     * Depth-first search that returns the first ListView under v, or null if there is none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** 21 school parties in Guangzhou (one tied to a 2999 activity, one with two members), listed. */
    private static PartyListActivity schoolParties() throws Exception {
        // The second login's session is kept as joiner before the owner logs in, so the owner
        // creates the parties and the joiner applies later.
        if (!partiesMade) {
            PartyTab.login("17808080002", false);
            String joiner = Constants.user_session;
            PartyTab.login("17808080001", false);
            PartyApi api = Http.http.createApi(PartyApi.class);
            String first = null;
            for (int i = 0; i < 21; i++) {
                // Copied into a HashMap because Map.of is immutable and only the last party (i ==
                // 20) gets packageId A2.
                Map<String, String> p = new HashMap<>(Map.of("title", PREFIX + i, "cover", "c.png",
                        "description", "广州校园派对", "tag", "4", "tripMode", "2", "cityCode", "440100", "address", "广州市"));
                if (i == 20) p.put("packageId", "A2");
                // createParty returns the group id; the first party's id is kept for the apply
                // below.
                String groupId = PartyTab.call(api.returnString(JsonCreatUtils.getInstance().jsonParamMap("createParty", p)));
                if (first == null) first = groupId;
            }
            // sendApply takes the party's id rather than the group id, so the first party's detail
            // is read to get it.
            String partyId = PartyTab.call(api.partyDetail(JsonCreatUtils.getInstance().jsonParamOne("partyDetail", "groupId", first))).getId();
            // The apply is sent as the joiner, which gives the first party its two members.
            Constants.user_session = joiner;
            PartyTab.call(api.sendRequest(JsonCreatUtils.getInstance().jsonParamOne("sendApply", "partyId", partyId)));
            partiesMade = true;
        }
        // Clears the session and Hawk userid so the list is seen logged out, and stores the city
        // id before the tab opens.
        Constants.user_session = "";
        Hawk.put("userid", "");
        Hawk.put("DestinationChoiceCityId", "2061");
        MainActivity main = PartyTab.open();
        PartyTab.card(main, 3);
        view(main, R.id.party_img).performClick();
        PartyListActivity list = AppDriver.next(main, PartyListActivity.class);
        RecyclerView rv = list.findViewById(R.id.partyList_rv);
        // Waits for 21 rows, the count that themePartiesSortAndPage and searchPartiesOfATheme
        // start from.
        AppDriver.await(() -> rows(rv) == 21);
        return list;
    }
}
