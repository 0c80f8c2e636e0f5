/*
 * Robolectric tests that start index the way main does and check what it shows against the local
 * HTTP server whose port comes from AppTest: bottom tabs and header buttons, the update dialog,
 * the notice web view, the home feed, failure toasts and the ad grids. home() runs main only on
 * its first call and keeps the "system" extra it hands on in a static field, so later tests reuse
 * that body. index.appUrl and index.noticeSwitch are static, and some tests assign them before
 * index makes its requests. The other helpers read back shown dialogs, view texts, fragment views
 * and started intents, and move the main looper's clock.
 */
package com.syteVio.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.webkit.*;
import android.widget.*;
import androidx.recyclerview.widget.*;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

/** Issue #4: the home screen, its version check, notice tab, home feed and ad grids. */
public class HomeScreenTest extends AppTest {
    /**
     * Null until the first home() call fills it, then kept for every later call in this class.
     */
    static String system; // the getDivAd body main hands to index

    /** Starts index as main does (sys: another "system" extra); appUrl replaces the server before any request. */
    static index home(String sys, String appUrl) {
        // Only the first call builds main: it waits until main starts its next activity and takes
        // the "system" string off that intent.
        if (system == null) {
            main m = Robolectric.buildActivity(main.class).setup().get();
            waitUntil(() -> shadowOf(m).peekNextStartedActivity() != null);
            system = shadowOf(m).getNextStartedActivity().getStringExtra("system");
        }
        // A null sys falls back to the cached body, which lets adGridsFollowTheSystemConfig pass
        // an edited copy instead.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), index.class).putExtra("system", sys == null ? system : sys);
        ActivityController<index> c = Robolectric.buildActivity(index.class, i).create();
        if (appUrl != null) {
            index.appUrl = appUrl;
        }
        // The rest of the lifecycle, ending at visible(), so views can be clicked and laid out.
        return c.start().postCreate(null).resume().visible().get();
    }

    /**
     * Searches every dialog Robolectric recorded as shown for one whose dialog_title reads exactly
     * title; null when none matches, which the waitUntil conditions treat as not yet shown.
     */
    static Dialog dialog(String title) {
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> title.equals(text(d.findViewById(R.id.dialog_title)))).findAny().orElse(null);
    }

    static String text(Object view) {
        // Any argument that is neither a Dialog nor a TextView fails the cast; a null text comes
        // back as "null".
        return view instanceof Dialog ? text(((Dialog) view).findViewById(R.id.dialog_message)) : String.valueOf(((TextView) view).getText());
    }

    static <T extends View> T page(index a, int i, int id) {
        // requireView() throws while that page's fragment has no view, so callers first let the
        // pages be built (ads() waits for homeLoaded).
        return ((androidx.fragment.app.Fragment) a.pageItems.get(i)).requireView().findViewById(id);
    }

    static String started(index a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i.getComponent() != null ? i.getComponent().getClassName() + " " + i.getStringExtra("vodId")
                : i.getAction() + " " + i.getDataString();
    }

    static void idle(long ms) {
        // idle(0) runs only the tasks already due and moves the clock no further.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String url(String path) {
        return "http://127.0.0.1:" + port + "/" + path;
    }

    /**
     * Selects every bottom tab in turn and checks that exactly one panel shows and that its icon
     * filter and label colour use the "on" tint. Then it clicks the header buttons and checks
     * which activity each one starts.
     */
    @Test
    public void bottomTabsLogoAndHeaderButtons() {
        index a = home(null, null);
        int on = a.getColor(R.color.tint_on), off = a.getColor(R.color.tint_off);
        int[] tabs = {R.id.menuLayout1, R.id.menuLayout2, R.id.menuLayout3, R.id.menuLayout4, R.id.menuLayout5};
        int[] panels = {R.id.toolbarLayout, R.id.shareLayout, R.id.menuLayoutA, R.id.menuLayoutB, R.id.menuLayout7};
        int[] icons = {R.id.menuIcon1, R.id.menuIcon2, R.id.menuIcon3, R.id.menuIcon4, R.id.menuIcon6};
        int[] labels = {R.id.menuText1, R.id.menuText2, R.id.menuText3, R.id.menuText4, R.id.menuText5};
        // Going from the last tab down to the first changes the selection on every click and ends
        // on tab 0. For t = 2 only menuLayoutA must be VISIBLE, and only menuIcon3 and menuText3
        // take tint_on.
        for (int t = 4; t >= 0; t--) {
            a.findViewById(tabs[t]).performClick();
            idle(100); // a user's next tap comes frames later
            for (int i = 0; i < 5; i++) {
                int tint = i == t ? on : off;
                assertEquals(i == t ? View.VISIBLE : View.GONE, a.findViewById(panels[i]).getVisibility());
                assertEquals(new PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_ATOP),
                        ((ImageView) a.findViewById(icons[i])).getColorFilter());
                assertEquals(tint, ((TextView) a.findViewById(labels[i])).getCurrentTextColor());
            }
        }
        // menuIcon5 is not among the tab icons: it is the logo, whose picture arrives later, so
        // the test only waits for a drawable.
        waitUntil(() -> ((ImageView) a.findViewById(R.id.menuIcon5)).getDrawable() != null);

        // history (icon and row), favourites, search, then refresh: the home screen starts anew
        int[] buttons = {R.id.userIcon, R.id.kaiping, R.id.tuichu, R.id.shareButton, R.id.searchButton};
        // Paired index by index with buttons. None of these intents carries vodId, so each
        // expected string ends in " null".
        String[] opens = {"bfjl.bfjl", "bfjl.bfjl", "like.like", "search.search", "app.index"};
        for (int i = 0; i < 5; i++) {
            a.findViewById(buttons[i]).performClick();
            // e.g. i = 2: tuichu must start com.syteVio.like.like.
            assertEquals("com.syteVio." + opens[i] + " null", started(a));
        }
        assertTrue(a.isFinishing());
    }

    @Test
    public void newerVersionShowsUpdateDialogWhoseButtonOpensTheLink() {
        // The dialog is found by its whole title. d is a one-element array so the lambda can hand
        // the found dialog out.
        index a = home(null, null);
        Dialog[] d = {null};
        waitUntil(() -> (d[0] = dialog("更新啦！ => 102")) != null);
        assertEquals("新版本：新增催更和反馈。", text(d[0]));
        // The button opens url("notice") in an outside viewer and must also dismiss the dialog.
        d[0].findViewById(R.id.dialog_button).performClick();
        assertEquals(Intent.ACTION_VIEW + " " + url("notice"), started(a));
        assertFalse(d[0].isShowing());
    }

    @Test
    public void noticeTabShowsItsPageInAWebView() {
        index a = home(null, null);
        ViewGroup panel = a.findViewById(R.id.menuLayoutB);
        // The web view is added to menuLayoutB only after its data arrives, so the test waits for
        // a first child.
        waitUntil(() -> panel.getChildCount() > 0);
        assertEquals("公告", text(a.findViewById(R.id.menuText4)));
        WebView web = (WebView) panel.getChildAt(0);
        // The shadow records the last URL handed to loadUrl.
        assertEquals(url("notice"), shadowOf(web).getLastLoadedUrl());

        // http(s) links stay in the page; other schemes ask, then open outside the app
        WebViewClient client = shadowOf(web).getWebViewClient();
        // false means the WebView loads the http link itself.
        assertFalse(client.shouldOverrideUrlLoading(web, url("x")));
        // Registers an activity for the weixin intent, so it resolves as it would on a device with
        // a handler installed.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://dl/x")),
                ShadowResolveInfo.newResolveInfo("WeChat", "com.tencent.mm"));
        // true means the client took the link over; it asks first in an AlertDialog, whose
        // positive button leads to the start.
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://dl/x"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted before the started intent is read.
        idle(0);
        assertEquals(Intent.ACTION_VIEW + " weixin://dl/x", started(a));

        // back goes back in the page while it has history, then falls through
        View.OnKeyListener keys = ReflectionHelpers.getField( // the WebView stand-in does not pass keys on
                ReflectionHelpers.callInstanceMethod(web, "getListenerInfo"), "mOnKeyListener");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // Two history entries, so exactly one step back exists.
        shadowOf(web).pushEntryToHistory(url("notice"));
        shadowOf(web).pushEntryToHistory(url("x")); // a link followed in the page
        // The first back is consumed (true) and returns to the notice page. The second finds no
        // history and returns false, so the activity gets the key.
        assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, back));
        assertEquals(url("notice"), web.getUrl());
        assertFalse(keys.onKey(web, KeyEvent.KEYCODE_BACK, back));
    }

    /**
     * Waits for the home feed and its notice dialog, then checks the banner and the three sections
     * below it.
     */
    @Test
    public void homeFeedFillsBannerSectionsAndNoticeDialog() {
        index a = home(null, null);
        // Both must hold: homeLoaded alone can come before the dialog is shown.
        waitUntil(() -> a.homeLoaded && dialog("温馨提示") != null);
        assertEquals("欢迎来到本地测试站，片源均为演示数据。", text(dialog("温馨提示")));
        assertEquals("推荐", a.pageTitles[0]);

        RecyclerView banner = a.findViewById(R.id.homeBanner);
        assertEquals(4, banner.getAdapter().getItemCount());
        // The banner item at position 0 opens playervod for vodId 1.
        banner.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(playervod.class.getName() + " 1", started(a));
        LinearLayoutManager lm = (LinearLayoutManager) banner.getLayoutManager();
        Set<Integer> seen = new HashSet<>();
        // Fifteen one-second steps each record the first fully visible item. Seeing both 1 and 2
        // shows the carousel moved on at least twice and was not stopped after one move.
        for (int s = 0; s < 15; s++) { // the carousel moves on by itself, every 3 s, and stays up
            idle(1000);
            seen.add(lm.findFirstCompletelyVisibleItemPosition());
        }
        assertTrue(seen.contains(1) && seen.contains(2));

        // title, icon, list, items, grid columns (0: a row), first item
        int[][] sections = {{R.id.tjaTitle, R.id.tjaIcon, R.id.tjaList, 5, 0, 1}, {R.id.tjbTitle, R.id.tjbIcon, R.id.tjbList, 6, 3, 4},
                {R.id.tjcTitle, R.id.tjcIcon, R.id.tjcList, 4, 2, 3}};
        // Each sections row pairs with titles. Second row: tjbList holds 6 items in a 3-column
        // grid, and its first item opens vodId 4.
        String[] titles = {"热播推荐", "新片上线", "口碑佳作"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], text(a.findViewById(sections[i][0])));
            Object icon = a.findViewById(sections[i][1]).getTag(R.id.glide_custom_view_target_tag); // Glide's request
            // Glide's request text names its model; for i = 0 that is url("pic/h1.png").
            assertTrue(String.valueOf(icon).contains("[model=" + url("pic/h" + (i + 1) + ".png")));
            RecyclerView list = a.findViewById(sections[i][2]);
            assertEquals(sections[i][3], list.getAdapter().getItemCount());
            // A grid-column entry of 0 marks a row layout, whose items use itemImage rather than
            // vodPoster.
            ImageView poster = list.getChildAt(0).findViewById(sections[i][4] == 0 ? R.id.itemImage : R.id.vodPoster);
            waitUntil(() -> poster.getDrawable() != null); // the picture arrives
            RecyclerView.LayoutManager m = list.getLayoutManager();
            // Any layout manager that is not a GridLayoutManager counts as 0, matching the 0
            // entries.
            assertEquals(sections[i][4], m instanceof GridLayoutManager ? ((GridLayoutManager) m).getSpanCount() : 0);
            list.getChildAt(0).performClick();
            assertEquals(playervod.class.getName() + " " + sections[i][5], started(a));
        }
    }

    @Test
    public void unreachableServerShowsFailureToasts() {
        index a = home(null, "http://127.0.0.1:1/");
        waitUntil(() -> ShadowToast.showedToast("接口请求失败！请退出重试！") && ShadowToast.showedToast("检查更新失败！"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.menuLayout4).getVisibility()); // a failed getFx changes nothing
    }

    @Test
    public void serverSayingNoShowsNoUpdateNoNoticeTabNoNoticeDialog() throws Exception {
        AtomicInteger served = new AtomicInteger();
        // Port 0 lets the system choose a free port, read back into base.
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", x -> {
            byte[] b = "{\"ver\":101,\"visible\":\"no\",\"ant\":\"{\\\"home_switch\\\":\\\"no\\\"}\"}".getBytes("UTF-8");
            // Sends the exact length, so the body is sent with a fixed length.
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
            // Counted after close(), so served counts finished responses.
            served.incrementAndGet();
        });
        s.start();
        String base = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
        index.noticeSwitch = "ok"; // as an earlier home feed leaves it
        try {
            index a = home(null, base);
            // getFx, getver, getHome, then getType, and every call's callback has returned
            waitUntil(() -> served.get() == 4 && Thread.getAllStackTraces().keySet().stream()
                    .noneMatch(t -> t.getName().startsWith("OkHttp " + base)));
            // Runs the main-thread work those callbacks posted, before the views are checked.
            idle(0);
            // Compare unreachableServerShowsFailureToasts, where menuLayout4 stays VISIBLE.
            assertEquals(View.GONE, a.findViewById(R.id.menuLayout4).getVisibility());
            assertTrue(ShadowToast.showedToast("首页数据解析失败！"));
            assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        } finally {
            // In finally, so the server stops even when an assertion fails.
            s.stop(0);
        }
    }

    /** The ad grids of the "my" tab and of page 0. */
    static RecyclerView[] ads(index a) {
        // Page 0's fragment and its ad grid exist only once the home feed is in.
        waitUntil(() -> a.homeLoaded);
        // Tab 5 shows the "my" panel that holds adGridRecyclerMy. The array always lists that grid
        // first and page 0's grid second.
        a.findViewById(R.id.menuLayout5).performClick();
        idle(0);
        return new RecyclerView[] {a.findViewById(R.id.adGridRecyclerMy), page(a, 0, R.id.adGridRecycler)};
    }

    /**
     * Checks both ad grids built from the cached config, then from edited copies of it that set
     * layout to 1 or switch to "no".
     */
    @Test
    public void adGridsFollowTheSystemConfig() throws Exception {
        index a = home(null, null);
        for (RecyclerView ads : ads(a)) {
            assertEquals(2, ads.getAdapter().getItemCount());
            assertEquals(LinearLayoutManager.class, ads.getLayoutManager().getClass());
            assertEquals(RecyclerView.HORIZONTAL, ((LinearLayoutManager) ads.getLayoutManager()).getOrientation());
        }
        ((RecyclerView) a.findViewById(R.id.adGridRecyclerMy)).getChildAt(0).performClick();
        assertEquals(Intent.ACTION_VIEW + " " + url("notice"), started(a));
        a.findViewById(R.id.menuLayout1).performClick();
        a.tabLayout.getTabAt(1).select(); // the first category page
        // Gives the category page time to be built before its grid is read.
        idle(500);
        assertEquals(2, ((RecyclerView) page(a, 1, R.id.adGridRecycler2)).getAdapter().getItemCount());

        // new JSONObject(system) parses a fresh copy, so the cached string is left as it was. Each
        // home() call starts a new index with the edited extra.
        for (RecyclerView ads : ads(home(new JSONObject(system).put("layout", 1).toString(), null))) {
            assertEquals(6, ((GridLayoutManager) ads.getLayoutManager()).getSpanCount());
        }
        for (RecyclerView ads : ads(home(new JSONObject(system).put("switch", "no").toString(), null))) {
            assertNull(ads.getAdapter());
        }
    }
}
