/*
 * Robolectric tests of the main screen: category pages, filters, paging, week schedule, ranking
 * tabs and failure handling, run against the API server that AppTest starts. Each test opens index
 * the way the launcher does, passing the getDivAd reply as the system extra, then polls with
 * waitUntil for replies and checks views by their texts. fake() starts a local HttpServer on a
 * free port whose URL goes into index.appUrl, so a test can swap the API's answers mid-run. The
 * helpers rows and shown read only the rows a RecyclerView currently lays out, not the adapter's
 * whole list.
 */
package com.syteVio.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Calendar;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class CategoryPagesTest extends AppTest {
    static String get(String url) throws java.io.IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /**
     * Fetched fresh on each call; listItemOpensPlayer compares it with the extra the player
     * receives.
     */
    static String system() throws Exception { return get("http://127.0.0.1:" + port + "/api.php?type=getDivAd"); }

    /** index as main starts it; appUrl, when given, replaces the configured one before any request. */
    static index start(String appUrl) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), index.class).putExtra("system", system());
        ActivityController<index> c = Robolectric.buildActivity(index.class, i).create();
        if (appUrl != null) index.appUrl = appUrl;
        return c.start().resume().visible().get();
    }

    static index open() throws Exception {
        index a = start(null);
        // Tabs come from a network reply, so the test polls until the pager has an adapter and all
        // six exist.
        waitUntil(() -> a.viewPager.getAdapter() != null && a.tabLayout.getTabCount() == 6);
        return a;
    }

    /** Opens category page p and waits for its first list. */
    static View page(index a, int p) {
        a.tabLayout.getTabAt(p).select();
        // requireView throws if the fragment's view has not been created.
        View v = ((Fragment) a.pageItems.get(p)).requireView();
        RecyclerView lv = v.findViewById(R.id.listView);
        // A list counts as loaded once it has an adapter and lays out at least one row.
        waitUntil(() -> lv.getAdapter() != null && lv.getChildCount() > 0);
        return v;
    }

    static RecyclerView rv(View v, int id) { return v.findViewById(id); }

    static String text(View v, int id) { return String.valueOf(((TextView) v.findViewById(id)).getText()); }

    /** The texts of view id in the rows the list shows, in order. */
    static String rows(RecyclerView rv, int id) {
        StringBuilder b = new StringBuilder();
        // Only attached children are read, so rows scrolled away or not yet laid out are left out;
        // each text ends with a comma, e.g. "a,b,".
        for (int i = 0; i < rv.getChildCount(); i++) b.append(text(rv.getChildAt(i), id)).append(',');
        return b.toString();
    }

    static String shown(RecyclerView rv) { return rows(rv, R.id.vodTitle); }

    /**
     * Used to tell a selected filter from an unselected one by its current text color.
     */
    static int color(RecyclerView rv, int row, int id) { return ((TextView) rv.getChildAt(row).findViewById(id)).getCurrentTextColor(); }

    static String tabs(TabLayout t) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < t.getTabCount(); i++) b.append(t.getTabAt(i).getText()).append(',');
        return b.toString();
    }

    /**
     * Answer with visible set to "no" and empty list and data arrays.
     */
    static final String OFF = "{\"visible\":\"no\",\"list\":[],\"data\":[]}";

    /** Answers getHome as the stand-in does, drops getType's connection, and answers body to the rest. */
    static String fake(String body) throws Exception {
        // Port 0 lets the system choose a free port, read back through getAddress.
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", x -> {
            String q = x.getRequestURI().getQuery();
            // Closing the exchange before sending headers makes that request fail at the client.
            if (q.contains("getType")) { x.close(); return; }
            // getHome is passed through to the server on port so the home screen still builds.
            byte[] b = (q.contains("getHome") ? get("http://127.0.0.1:" + port + "/api.php?" + q) : body).getBytes("UTF-8");
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        s.start();
        return "http://127.0.0.1:" + s.getAddress().getPort() + "/";
    }

    @Test
    public void categoryPageFillsOnce() throws Exception {
        index a = open();
        assertEquals("推荐,电影,剧集,综艺,动漫,纪录片,", tabs(a.tabLayout));
        View p = page(a, 1);
        RecyclerView tags = rv(p, R.id.tagList), years = rv(p, R.id.yearList), lv = rv(p, R.id.listView);
        assertEquals("晨光列车,纸飞机的夏天,北港迷雾,橘子汽水,星尘回收站,老街修表铺,", shown(lv));
        assertEquals("全部,动作,喜剧,爱情,科幻,", rows(tags, R.id.tagTitle));
        assertEquals("全部,2024,2023,2022,2021,", rows(years, R.id.yearTitle));
        assertEquals(View.VISIBLE, p.findViewById(R.id.typeBanner).getVisibility());
        assertEquals(2, rv(p, R.id.typeBanner).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, p.findViewById(R.id.tjLayout).getVisibility());
        assertEquals("本周佳片", text(p, R.id.tjTitle));
        assertEquals(3, rv(p, R.id.tjList).getAdapter().getItemCount());
        // summary2 joins category, tag and year with a middle dot.
        assertEquals("电影·全部·全部", text(p, R.id.summary2));
        RecyclerView.Adapter tagAdapter = tags.getAdapter(), listAdapter = lv.getAdapter();
        // Leaving page 1 and coming back must keep the same adapters, showing the page is filled
        // only once.
        page(a, 2);
        page(a, 1);
        assertSame(tagAdapter, tags.getAdapter());
        assertSame(listAdapter, lv.getAdapter());
    }

    @Test
    public void categoryPageSections() throws Exception {
        index a = open();
        View p = page(a, 4); // 动漫: carousel only
        assertEquals(View.GONE, p.findViewById(R.id.tjLayout).getVisibility());
        assertEquals(2, rv(p, R.id.typeBanner).getAdapter().getItemCount());
        p = page(a, 5); // 纪录片: picks only, three years
        assertEquals(View.GONE, p.findViewById(R.id.typeBanner).getVisibility());
        assertEquals("看世界", text(p, R.id.tjTitle));
        assertEquals("全部,2024,2023,2022,", rows(rv(p, R.id.yearList), R.id.yearTitle));
        // A failed category request shows its toast and builds no pages.
        index b = start(fake(OFF));
        waitUntil(() -> "请求出错，请重新运行App！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(b.viewPager.getAdapter());
    }

    @Test
    public void filtersReloadFromPageOne() throws Exception {
        index a = open();
        View p = page(a, 1);
        RecyclerView tags = rv(p, R.id.tagList), years = rv(p, R.id.yearList), lv = rv(p, R.id.listView);
        View bar = p.findViewById(R.id.loadingBar);
        lv.scrollBy(0, 1000); // now on page 2
        // The second page adds two items, 6 to 8.
        waitUntil(() -> lv.getAdapter().getItemCount() == 8);
        tags.getChildAt(2).performClick(); // 喜剧
        // Choosing a tag smooth-scrolls the tag row to it.
        assertTrue(tags.getLayoutManager().isSmoothScrolling());
        lv.scrollBy(0, 1000); // the emptied list scrolls before its new rows arrive
        // Waits for the filtered page-one rows and for the bar to hide, so no load is still
        // running.
        waitUntil(() -> shown(lv).equals("橘子汽水,老街修表铺,月台上的猫,") && bar.getVisibility() == View.GONE);
        assertEquals("电影·喜剧·全部", text(p, R.id.summary2));
        int on = a.getColor(R.color.text_selected);
        // The chosen tag uses text_selected; the others keep text_normal.
        assertEquals(on, color(tags, 2, R.id.tagTitle));
        assertEquals(a.getColor(R.color.text_normal), color(tags, 0, R.id.tagTitle));
        years.getChildAt(1).performClick(); // 2024
        assertTrue(years.getLayoutManager().isSmoothScrolling());
        waitUntil(() -> shown(lv).equals("橘子汽水,") && bar.getVisibility() == View.GONE);
        assertEquals("电影·喜剧·2024", text(p, R.id.summary2));
        assertEquals(on, color(years, 1, R.id.yearTitle));
        // Tapping the tag already chosen loads nothing.
        tags.getChildAt(2).performClick();
        // The bar stays hidden right after the click, showing no request started.
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void scrollingLoadsMoreAndMovesHeader() throws Exception {
        index a = open();
        View p = page(a, 1);
        RecyclerView lv = rv(p, R.id.listView);
        View header = p.findViewById(R.id.pageHeader);
        // A downward scroll shows the header and an upward one hides it again.
        lv.scrollBy(0, 30);
        assertEquals(View.VISIBLE, header.getVisibility());
        lv.scrollBy(0, -20);
        assertEquals(View.GONE, header.getVisibility());
        assertEquals(6, lv.getAdapter().getItemCount());
        View bar = p.findViewById(R.id.loadingBar);
        lv.scrollBy(0, 1000);
        // The bar shows synchronously on reaching the bottom, before any reply arrives.
        assertEquals(View.VISIBLE, bar.getVisibility());
        waitUntil(() -> lv.getAdapter().getItemCount() == 8 && bar.getVisibility() == View.GONE);
        assertEquals("2", text(p, R.id.pageNumber));
        lv.scrollBy(0, 1000); // the appended titles show; the empty page 3 adds nothing
        waitUntil(() -> shown(lv).endsWith("雪线以南,月台上的猫,") && bar.getVisibility() == View.GONE);
        assertEquals("3", text(p, R.id.pageNumber));
        assertEquals(8, lv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, header.getVisibility());
        // Clicking the header brings the list back to its top.
        header.performClick();
        waitUntil(() -> !lv.canScrollVertically(-1));
        assertTrue(shown(lv).startsWith("晨光列车,"));
    }

    @Test
    public void weekScheduleStartsOnToday() throws Exception {
        index a = open();
        a.menuLayoutE.performClick();
        assertEquals(View.VISIBLE, a.shareLayout.getVisibility());
        waitUntil(() -> a.bottomTabLayout.getTabCount() == 7);
        assertEquals("周日,周一,周二,周三,周四,周五,周六,", tabs(a.bottomTabLayout));
        // DAY_OF_WEEK is 1 for Sunday, so subtracting 1 gives the tab index, Sunday 0 through
        // Saturday 6.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        waitUntil(() -> a.bottomViewPager.getCurrentItem() == today);
        String[] days = {"青石巷,厨房大作战,", "写字楼十九层,风车镇的小铁匠,", "无声证词,火种少年,", "云州小吏,周末唱片行,",
                "合租日记,猫咪便利店,", "夜谈会客厅,天空岛探险队,", "出发吧旅人,青石巷,无声证词,"};
        for (int n = 0; n < 7; n++) {
            // Visits the days from today onward, wrapping: today 5 gives 5, 6, 0, 1, 2, 3, 4.
            int d = (today + n) % 7;
            a.bottomTabLayout.getTabAt(d).select();
            RecyclerView list = rv(((Fragment) a.bottomPages.get(d)).requireView(), R.id.weekList);
            waitUntil(() -> shown(list).equals(days[d]));
        }
    }

    @Test
    public void rankingHasATabPerCategory() throws Exception {
        index a = open();
        a.menuLayoutF.performClick();
        assertEquals(View.VISIBLE, a.menuLayoutA.getVisibility());
        // Five ranking tabs, one per category, without the first tab of the main pager.
        waitUntil(() -> a.topTabLayout.getTabCount() == 5);
        assertEquals("电影,剧集,综艺,动漫,纪录片,", tabs(a.topTabLayout));
        String[] first = {"晨光列车,雪线以南,橘子汽水,", "青石巷,无声证词,写字楼十九层,", "厨房大作战,出发吧旅人,周末唱片行,",
                "风车镇的小铁匠,火种少年,猫咪便利店,", "森林的四季,运河千年,一碗面的旅程,"};
        for (int t = 0; t < 5; t++) {
            // k copies t because the lambda needs an effectively final value.
            int k = t;
            a.topTabLayout.getTabAt(t).select();
            // getView is checked first since the page may not exist yet; only each list's first
            // three titles are compared.
            waitUntil(() -> ((Fragment) a.topPages.get(k)).getView() != null
                    && shown(rv(((Fragment) a.topPages.get(k)).requireView(), R.id.navList)).startsWith(first[k]));
        }
    }

    @Test
    public void switchedOffTabsHideAndFailuresToast() throws Exception {
        index a = open();
        // Replaced after open, so only the later menu requests reach fake.
        index.appUrl = fake(OFF);
        a.menuLayoutE.performClick();
        // A reply with visible "no" hides the menu button itself.
        waitUntil(() -> a.menuLayoutE.getVisibility() == View.GONE);
        a.menuLayoutF.performClick();
        waitUntil(() -> a.menuLayoutF.getVisibility() == View.GONE);
        index on = open();
        index.appUrl = fake("{\"visible\":\"ok\"}"); // switched on, but without the lists
        on.menuLayoutF.performClick();
        // showedToast matches any toast since the last reset, not only the latest.
        waitUntil(() -> ShadowToast.showedToast("接口请求失败！请重试！"));
        on.menuLayoutE.performClick();
        waitUntil(() -> ShadowToast.showedToast("加载失败！请重试！"));
        // Clears earlier toasts so the latest-toast checks below cannot match old ones.
        ShadowToast.reset();
        index b = open();
        // Nothing normally listens on port 1 locally, so these requests fail to connect.
        index.appUrl = "http://127.0.0.1:1/";
        b.menuLayoutF.performClick();
        waitUntil(() -> "接口请求失败！请重试！".equals(ShadowToast.getTextOfLatestToast()));
        // A failed connection keeps the button visible, unlike a "no" reply.
        assertEquals(View.VISIBLE, b.menuLayoutF.getVisibility());
        b.menuLayoutE.performClick();
        waitUntil(() -> "加载失败！请重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, b.menuLayoutE.getVisibility());
    }

    @Test
    public void listItemOpensPlayer() throws Exception {
        index a = open();
        View p = page(a, 1);
        rv(p, R.id.listView).getChildAt(0).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(playervod.class.getName(), i.getComponent().getClassName());
        // The first row's id and title travel as extras, along with the unchanged system extra.
        assertEquals("1", i.getStringExtra("vodId"));
        assertEquals("晨光列车", i.getStringExtra("vodName"));
        assertEquals(system(), i.getStringExtra("system"));
        assertTrue(i.getStringExtra("ant").contains("home_switch"));
    }
}
