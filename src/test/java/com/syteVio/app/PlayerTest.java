/*
 * Robolectric tests of playervod, each started with the vodId, vodName, system and ant extras the
 * lists pass, using config values fetched once from api.php. player, the lists, episodeIndex,
 * sourceIndex and appUrl are static members of playervod, so each test destroys one activity
 * before building the next. c always holds the latest controller so that close() can tear it down
 * after the test. step() runs the main looper one task at a time to see the loading overlay before
 * the parse reply hides it. waitUntil and frames() let time pass for network replies and playback.
 */
package com.syteVio.app;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.syteVio.app.playervod.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** playervod opened as the app's lists open it, against the stand-in server. */
public class PlayerTest extends AppTest {
    /**
     * ant is the "ant" string field of the getHome reply; system is the getDivAd body unparsed.
     */
    static String base, ant, system;
    ActivityController<playervod> c;

    @BeforeClass
    public static void config() throws Exception {
        base = "http://127.0.0.1:" + port + "/";
        ant = new JSONObject(get("getHome")).getString("ant");
        system = get("getDivAd");
    }

    static String get(String type) throws Exception {
        // e.g. get("getDivAd") reads base + "api.php?type=getDivAd" whole and decodes it as UTF-8.
        return new String(new URL(base + "api.php?type=" + type).openStream().readAllBytes(), "UTF-8");
    }

    ActivityController<playervod> build(String id, String ant, String system) {
        // Also stores the controller in c. vodName is "t" + id, so id "9" gives "t9", which names
        // the history file ls/t9.txt.
        return c = Robolectric.buildActivity(playervod.class, new Intent(RuntimeEnvironment.getApplication(), playervod.class)
                .putExtra("vodId", id).putExtra("vodName", "t" + id).putExtra("system", system).putExtra("ant", ant));
    }

    /** Resumed, not yet idled: the detail request is still queued, for step(). */
    ActivityController<playervod> resumed(String id) {
        return build(id, ant, system).create().start().postCreate(null).resume();
    }

    playervod open(String id) {
        // setup() runs the whole lifecycle up to visible(), unlike resumed().
        return build(id, ant, system).setup().get();
    }

    playervod play(String id) {
        playervod a = open(id);
        // player is playervod's static player, so this reads whichever one the new activity set
        // up.
        waitUntil(() -> player.getCurrentMediaItem() != null);
        return a;
    }

    @After
    public void close() {
        // c is null only when a test has already destroyed its activity itself.
        if (c != null) c.pause().stop().destroy();
    }

    /** Runs main-looper messages one by one, to catch a state that a later one ends. */
    static void step(BooleanSupplier condition) {
        // Wall-clock limit of 15 seconds; each pass runs a single queued main-looper task and
        // checks again.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    static String toast() {
        // The text of the most recent toast, or null if none was shown.
        return ShadowToast.getTextOfLatestToast();
    }

    static void frames(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void shown(View v) {
        assertEquals(VISIBLE, v.getVisibility());
    }

    static void gone(View v) {
        assertEquals(GONE, v.getVisibility());
    }

    static void toggles(View tap, View panel) {
        // Two taps must flip the panel and then restore its starting visibility, whichever state
        // it started in.
        int was = panel.getVisibility();
        tap.performClick();
        assertEquals(was == VISIBLE ? GONE : VISIBLE, panel.getVisibility());
        tap.performClick();
        assertEquals(was, panel.getVisibility());
    }

    static String media() {
        // Throws when no media item is set, so it is only called once playback has begun.
        return String.valueOf(player.getCurrentMediaItem().localConfiguration.uri);
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static int icon(playervod a) {
        // The resource id the current drawable was loaded from, compared with R.mipmap.play and
        // R.mipmap.pause.
        return shadowOf(a.playPauseButton.getDrawable()).getCreatedFromResId();
    }

    static void heights(playervod a, int h) {
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, the fullscreen height.
        for (View v : new View[] {a.playerView, a.playerContainer, a.controlLayout, a.loadingLayout})
            assertEquals(h, v.getLayoutParams().height);
    }

    static String marks(RecyclerView list) { // one digit per row: 1 where "playing" shows
        String s = "";
        for (int i = 0; i < list.getChildCount(); i++)
            s += list.getChildAt(i).findViewById(R.id.playingCheck).getVisibility() == VISIBLE ? 1 : 0;
        // Only rows the list has laid out count: "100" means the first of three rows shows the
        // playing mark.
        return s;
    }

    static boolean[] releaseOf(ExoPlayer p) {
        boolean[] released = {false};
        // The flag is set only when this player is released, so call this on the player that
        // should go.
        p.addAnalyticsListener(new AnalyticsListener() {
            @Override
            public void onPlayerReleased(EventTime t) {
                released[0] = true;
            }
        });
        return released;
    }

    static void tap(RecyclerView list, int position, int id) {
        // Lets the list lay out first, so a view holder exists for position.
        frames(100);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    @Test
    public void detailFillsHeaderSourcesAndHistory() throws Exception {
        // vodId 9 has two sources, the first with three episodes, and opening it writes a history
        // file named after vodName.
        playervod a = open("9");
        waitUntil(() -> sourceListView.getAdapter() != null);
        assertEquals("青石巷", text(a.subtitleText));
        assertEquals("古装", text(a.infoText));
        assertEquals("巷口茶馆里的三代人。", text(a.descText));
        // The cover's Glide request names base + "pic/p2.png" as its model.
        assertTrue(String.valueOf(a.coverImage.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag))
                .contains("model=" + base + "pic/p2.png"));
        gone(a.findViewById(R.id.adLayout));
        assertEquals(2, sourceListView.getAdapter().getItemCount());
        assertEquals("高清", text(sourceListView.getChildAt(0).findViewById(R.id.sourceTitle)));
        assertEquals("3集", text(sourceListView.getChildAt(0).findViewById(R.id.sourceInfo)));
        File record = new File(a.getFilesDir(), "ls/t9.txt");
        // The history record is one line: name(...)id(...)pic(...)r(...).
        assertEquals("name(t9)id(9)pic(" + base + "pic/p2.png)r(全3集)", new String(Files.readAllBytes(record.toPath()), "UTF-8"));
    }

    @Test
    public void detailFailuresAndTitleWithoutSources() {
        // vodId 24 has no playable source, so a toast is shown and no media item is set.
        open("24");
        waitUntil(() -> "无播放！请联系管理员添加".equals(toast()));
        assertNull(player.getCurrentMediaItem());
        // Destroyed before the next open, because the player and lists are shared static state.
        c.pause().stop().destroy();
        playervod a = open("999"); // no such title: the answer has no vod_name
        waitUntil(a::isFinishing);
        assertEquals("资源获取失败！请返回重试！", toast());
        c.pause().stop().destroy();
        // Clears the earlier toast, so the check below can only read a new one.
        ShadowToast.reset();
        ActivityController<playervod> failed = build("9", ant, system).create();
        // Set between create() and start(), so the detail request of this activity goes to port 1.
        appUrl = "http://127.0.0.1:1/";
        playervod b = failed.start().resume().visible().get();
        waitUntil(b::isFinishing);
        assertEquals("资源获取失败！请返回重试！", toast());
    }

    @Test
    public void firstEpisodePlaysDirectlyOrThroughParse() {
        // vodId 1 plays its first episode URL as it stands.
        playervod a = play("1");
        assertEquals(base + "play/a.m3u8", media());
        assertTrue(player.getPlayWhenReady());
        c.pause().stop().destroy();
        playervod b = resumed("2").get(); // its episode is v?id=2&ep=1: jx answers a playlist for it
        // Stops while the overlay shows, before the parse reply has set a media item.
        step(() -> b.loadingLayout.getVisibility() == VISIBLE);
        assertNull(player.getCurrentMediaItem());
        // Lets the queued parse reply arrive, which sets the playlist and starts playing.
        c.visible();
        waitUntil(() -> player.getCurrentMediaItem() != null);
        assertEquals(base + "play/a.m3u8", media());
        assertTrue(player.getPlayWhenReady());
        gone(b.loadingLayout);
    }

    @Test
    public void failedParsesSaySoAndHideTheOverlay() {
        playervod a = resumed("11").get();
        step(() -> a.loadingLayout.getVisibility() == VISIBLE);
        appUrl = base + "none/"; // jx answers 404 without a url
        c.visible();
        // The none/ path answers 404 without a url: the overlay hides and the player stays empty.
        waitUntil(() -> a.loadingLayout.getVisibility() == GONE);
        assertEquals("解析失败！请重试！", toast());
        assertNull(player.getCurrentMediaItem());
        appUrl = "http://127.0.0.1:1/";
        // Tapping an episode shows the overlay at once; with port 1 the toast text differs from
        // the 404 case.
        tap(episodeListView, 1, R.id.Episode);
        shown(a.loadingLayout);
        waitUntil(() -> "解析失败".equals(toast()));
        gone(a.loadingLayout);
        appUrl = base + "none/";
        tap(episodeListView, 2, R.id.Episode);
        waitUntil(() -> "解析失败！请重试！".equals(toast()));
        gone(a.loadingLayout);
    }

    @Test
    public void controls() {
        playervod a = play("10");
        // Each press flips playWhenReady and swaps the button icon between play and pause.
        a.playPauseButton.performClick();
        assertFalse(player.getPlayWhenReady());
        assertEquals(R.mipmap.play, icon(a));
        a.playPauseButton.performClick();
        assertTrue(player.getPlayWhenReady());
        assertEquals(R.mipmap.pause, icon(a));

        waitUntil(() -> { frames(1000); return text(a.timeText).matches("00:0[1-7]/00:08"); }); // the ticker follows play
        // The seek bar's range is the 8-second duration in milliseconds.
        assertEquals(8000, a.seekBar.getMax());
        a.playPauseButton.performClick(); // paused, the seek below stays put
        a.seekBar.setProgress(5000);
        // setProgress alone does not count as the user's drag; calling onStopTrackingTouch makes
        // the listener seek the player to 5000 ms.
        shadowOf(a.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(a.seekBar);
        assertEquals(5000, player.getCurrentPosition());
        frames(1000);
        // One second later, while paused, the clock and bar still read 5000 ms.
        assertEquals("00:05/00:08", text(a.timeText));
        assertEquals(5000, a.seekBar.getProgress());

        a.topActionText.performClick();
        shown(a.topActionLayout);
        // choiceFour sets speed 3.0, puts its label on topActionText and closes the menu.
        a.choiceFour.performClick();
        assertEquals(3f, player.getPlaybackParameters().speed, 0);
        assertEquals("3.0倍速", text(a.topActionText));
        gone(a.topActionLayout);
        a.topActionText.performClick();
        a.topActionLayout.performClick(); // the backdrop closes the menu, speed unchanged
        gone(a.topActionLayout);
        assertEquals(3f, player.getPlaybackParameters().speed, 0);

        // actionText toggles bottomLayout, a tap on the video toggles the controls, and
        // panelToggleLayout toggles the side panel.
        toggles(a.actionText, a.bottomLayout);
        toggles(a.playerView, a.controlLayout);
        toggles(a.panelToggleLayout, a.panelLayout);
        a.panelToggleLayout.performClick();
        a.panelLayout.performClick(); // a tap on the open panel closes it
        gone(a.panelLayout);
        a.panelToggleLayout.performClick();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); // Back closes the panel first
        gone(a.panelLayout);
        // With the panel open, Back is used up by closing it, and the activity stays.
        assertFalse(a.isFinishing());
    }

    @Test
    public void fullscreenBackLeavingAndClosing() {
        // Only created, so a release listener can be put on the player onCreate built before
        // onResume replaces it.
        playervod a = build("10", ant, system).create().get();
        boolean[] built = releaseOf(player); // onResume builds the player it uses: the one onCreate built goes
        c.start().postCreate(null).resume().visible();
        waitUntil(() -> built[0] && player.getCurrentMediaItem() != null);
        a.fullscreenButton.performClick();
        // 0 is SCREEN_ORIENTATION_LANDSCAPE and 1 is SCREEN_ORIENTATION_PORTRAIT.
        assertEquals(0, a.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        // Robolectric does not rotate by itself: the test switches the qualifiers and delivers the
        // configuration change.
        c.configurationChange();
        heights(a, -1);
        gone(a.detailScroll);
        a.backButton.performClick(); // in fullscreen, back returns to portrait
        assertEquals(1, a.getRequestedOrientation());
        assertFalse(a.isFinishing());
        RuntimeEnvironment.setQualifiers("+port");
        c.configurationChange();
        // 220 dp in pixels, rounded: density 1.0 gives 220 and density 2.0 gives 440.
        heights(a, (int) (a.getResources().getDisplayMetrics().density * 220 + 0.5f));
        shown(a.detailScroll);

        c.pause().stop();
        // Leaving the screen pauses playback and resuming it plays again, with the icon following.
        assertFalse(player.getPlayWhenReady());
        assertEquals(R.mipmap.play, icon(a));
        c.start().resume();
        assertTrue(player.getPlayWhenReady());
        assertEquals(R.mipmap.pause, icon(a));

        a.backButton.performClick();
        assertTrue(a.isFinishing());
        // Attached to the current player, which destroy() releases and clears to null; the release
        // may come later, hence the wait.
        boolean[] released = releaseOf(player);
        c.pause().stop().destroy();
        c = null;
        assertNull(player);
        waitUntil(() -> released[0]);
    }

    @Test
    public void episodesAndSources() throws Exception {
        playervod a = play("9");
        a.actionText.performClick();
        // After these two taps the three episode lists are on screen together.
        a.panelToggleLayout.performClick(); // shows the two lists the panels hold
        frames(100);
        // The three lists show the same episodes and must keep the same playing mark.
        RecyclerView[] lists = {episodeListView, playerEpisodeListView, controlEpisodeListView};
        for (RecyclerView list : lists) {
            assertEquals(3, list.getAdapter().getItemCount());
            assertEquals("第2集", text(list.getChildAt(1).findViewById(R.id.PlayingSn)));
            assertEquals("100", marks(list));
        }
        tap(lists[0], 1, R.id.Episode);
        frames(100);
        assertEquals(base + "play/b.m3u8", media());
        for (RecyclerView list : lists) assertEquals("010", marks(list));
        // menuButton moves to the next episode: index 2, whose URL is a.m3u8.
        a.menuButton.performClick();
        assertEquals(2, episodeIndex);
        assertEquals(base + "play/a.m3u8", media());
        a.menuButton.performClick();
        // At the last episode it only shows a toast and keeps the index.
        assertEquals("已经是最后一集了！", toast());
        assertEquals(2, episodeIndex);
        // A tap on any of the lists changes the shared episodeIndex.
        tap(lists[1], 0, R.id.Episode);
        assertEquals(0, episodeIndex);
        waitUntil(() -> { frames(1000); return episodeIndex == 1; }); // the episode plays to its end, the next one starts
        assertEquals(base + "play/b.m3u8", media());
        for (RecyclerView list : lists) assertEquals("010", marks(list));

        // Switching source keeps episode index 1: the overlay shows and playback pauses until the
        // parse reply for the new source's URL arrives.
        tap(sourceListView, 1, R.id.sourceLayout);
        assertEquals(1, sourceIndex);
        shown(a.loadingLayout);
        assertFalse(player.getPlayWhenReady());
        waitUntil(() -> a.loadingLayout.getVisibility() == GONE);
        assertTrue(player.getPlayWhenReady());
        assertEquals(base + "play/b.m3u8", media()); // jx's answer for v?id=9&ep=2
        frames(100);
        for (RecyclerView list : lists) {
            // Row 1 now shows the new source's URL for episode 2.
            assertEquals(base + "v?id=9&ep=2", text(list.getChildAt(1).findViewById(R.id.SnUrl)));
            assertEquals("010", marks(list));
        }

        c.pause().stop().destroy();
        play("19"); // its second source has two episodes
        tap(episodeListView, 2, R.id.Episode);
        tap(sourceListView, 1, R.id.sourceLayout); // no third episode there: its last one plays
        // With two episodes in that source, index 2 falls back to 1, its last.
        assertEquals(1, episodeIndex);
        waitUntil(() -> player.getPlayWhenReady() && media().equals(base + "play/b.m3u8"));
        frames(100);
        assertEquals("01", marks(episodeListView));
    }

    @Test
    public void playerSwitchNoticeAndAdRow() {
        // Its detail reply sets the player notice shown in playerSwitchLayout, which a tap repeats
        // in a dialog.
        playervod a = play("1"); // its detail reply is in before the screen goes
        shown(a.playerSwitchLayout);
        assertEquals("播放卡顿时请换一条线路。", text(a.playerNameText));
        a.playerSwitchLayout.performClick();
        assertEquals("播放卡顿时请换一条线路。", text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)));
        RecyclerView ads = a.findViewById(R.id.adRecycler);
        // The ad row holds two items laid out horizontally.
        assertEquals(2, ads.getAdapter().getItemCount());
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) ads.getLayoutManager()).getOrientation());
        c.pause().stop().destroy();
        // ant and system given inline: player_switch "no" hides the notice. myad still lists an
        // ad, yet with switch "no" the ad row gets no adapter.
        playervod off = build("1", "{\"player_switch\":\"no\"}", "{\"switch\":\"no\",\"myad\":[{\"title\":\"x\"}]}").setup().get();
        gone(off.playerSwitchLayout);
        assertNull(((RecyclerView) off.findViewById(R.id.adRecycler)).getAdapter());
    }
}
