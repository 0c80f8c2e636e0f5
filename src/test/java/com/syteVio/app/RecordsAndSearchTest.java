/*
 * Drives the player, favourites, history, feedback, report and search screens under Robolectric,
 * with index.appUrl pointing at a loopback server on the port AppTest supplies. Each test taps the
 * button a user would, then checks what the tap leaves behind: files in the app's files dir, lines
 * appended under target/stub-data, rows in a list, toasts and started intents. The helpers open a
 * playervod with fixed extras, rebuild whatever screen an activity just started, and force a
 * RecyclerView layout so its rows exist. Work that waits on the network is polled with waitUntil,
 * and failedRequestsSaySo repoints the URLs at CLOSED to reach the error paths.
 */
package com.syteVio.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syteVio.bfjl.bfjl;
import com.syteVio.like.like;
import com.syteVio.search.search;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Favourites, play history, feedback, report (催更) and search, each from the button the user taps. */
public class RecordsAndSearchTest extends AppTest {
    /**
     * Port 1 on loopback is expected to refuse connections, so requests sent there take the app's
     * failure branch without waiting on a timeout.
     */
    static final String CLOSED = "http://127.0.0.1:1/";

    /**
     * This runs before every test, and appUrl is static, so a test that sets it to CLOSED does not
     * carry that into the next test.
     */
    @Before
    public void base() {
        // index.onCreate sets this from config.json before any title can be opened
        index.appUrl = "http://127.0.0.1:" + port + "/";
    }

    /** playervod as a list item opens it. */
    static playervod open(String id, String name) {
        // setup() runs create, start and resume, so each call builds a fresh screen. A second open
        // of the same id sees whatever the first one left on disk.
        Intent intent = new Intent().putExtra("vodId", id).putExtra("vodName", name)
                .putExtra("system", "{\"switch\":\"no\"}").putExtra("ant", "{\"player_switch\":\"no\"}");
        return Robolectric.buildActivity(playervod.class, intent).setup().get();
    }

    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call consumes
        // exactly one started screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The new activity is built from the started intent itself, so the extras the caller put
        // on it reach the screen as they would on a device.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The screen started playervod for this title, as a list item does. */
    static void assertOpensTitle(Activity from, String id, String name) {
        // Only the target class and the two title extras are compared; other extras are not
        // checked.
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(playervod.class.getName(), opened.getComponent().getClassName());
        assertEquals(id, opened.getStringExtra("vodId"));
        assertEquals(name, opened.getStringExtra("vodName"));
    }

    /** The rows a list shows, after a layout pass. */
    static List<View> rows(Activity a, int listId) {
        RecyclerView list = a.findViewById(listId);
        // RecyclerView creates its child views only during layout. A 1080 by 4000 exact measure
        // gives it room to bind every item, which the count assertion below then requires.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        assertEquals(list.getAdapter().getItemCount(), rows.size());
        return rows;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    static String lastLine(String file) throws Exception {
        // The path is relative to the working directory, and an empty file makes lines.get(-1)
        // throw IndexOutOfBoundsException.
        List<String> lines = Files.readAllLines(Paths.get("target/stub-data", file), StandardCharsets.UTF_8);
        return lines.get(lines.size() - 1);
    }

    static boolean toast(String text) {
        // ShadowToast keeps the latest toast only, and the match is exact; with no toast shown,
        // the text is null and this gives false.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    static int tint(Activity a, int color) {
        // Resolves the colour resource against the activity so it can be compared directly with
        // getCurrentTextColor.
        return a.getColor(color);
    }

    @Test
    public void likeButtonWritesMarksAndRemovesTheFavourite() throws Exception {
        playervod pv = open("1", "晨光列车");
        TextView like = pv.findViewById(R.id.vod_Thumbs_up);
        assertEquals(tint(pv, R.color.tint_off), like.getCurrentTextColor());
        // The saved favourite includes the picture URL, so the click waits until the detail answer
        // has filled vodPic.
        waitUntil(() -> pv.vodPic != null);
        like.performClick();
        File file = new File(pv.getFilesDir(), "like/晨光列车.txt");
        // The whole body is compared, so any change to the field order or the name(..)id(..)
        // layout breaks this test.
        assertEquals("name(晨光列车)id(1)pic(http://127.0.0.1:" + port + "/pic/p1.png)r(HD)", read(file));
        assertEquals(tint(pv, R.color.tint_on), like.getCurrentTextColor());
        assertTrue(toast("收藏成功！"));

        // A fresh player for the same title finds the existing file and starts with the on tint,
        // and the next tap removes the file.
        playervod again = open("1", "晨光列车");
        TextView like2 = again.findViewById(R.id.vod_Thumbs_up);
        assertEquals(tint(again, R.color.tint_on), like2.getCurrentTextColor());
        like2.performClick();
        assertFalse(file.exists());
        assertEquals(tint(again, R.color.tint_off), like2.getCurrentTextColor());
        assertTrue(toast("已取消收藏！"));
    }

    @Test
    public void favouritesScreenListsOpensAndClears() throws Exception {
        playervod a = open("1", "晨光列车");
        waitUntil(() -> a.vodPic != null);
        a.findViewById(R.id.vod_Thumbs_up).performClick();
        playervod b = open("9", "青石巷");
        waitUntil(() -> b.vodPic != null);
        b.findViewById(R.id.vod_Thumbs_up).performClick();

        ActivityController<like> c = Robolectric.buildActivity(like.class).setup();
        like screen = c.get();
        List<View> rows = rows(screen, R.id.records_list);
        assertEquals(2, rows.size());
        // The order of the two favourites is not asserted, so the row is picked by its name.
        View qing = text(rows.get(0), R.id.record_name).equals("青石巷") ? rows.get(0) : rows.get(1);
        assertEquals("全3集", text(qing, R.id.record_remark));
        qing.performClick();
        assertOpensTitle(screen, "9", "青石巷");

        // un-liked on the player, then back: the screen lists what is left
        c.pause().stop();
        playervod opened = open("9", "青石巷");
        waitUntil(() -> opened.vodPic != null);
        opened.findViewById(R.id.vod_Thumbs_up).performClick();
        c.restart().start().resume();
        rows = rows(screen, R.id.records_list);
        assertEquals(1, rows.size());
        assertEquals("晨光列车", text(rows.get(0), R.id.record_name));

        screen.findViewById(R.id.records_clear).performClick();
        assertTrue(toast("清空成功！"));
        assertEquals(0, rows(screen, R.id.records_list).size());
        // Clearing removes the whole like folder, not just the files inside it.
        assertFalse(new File(screen.getFilesDir(), "like").exists());

        // nothing left: the screen opens empty and clearing says nothing
        ShadowToast.reset();
        like empty = Robolectric.buildActivity(like.class).setup().get();
        empty.findViewById(R.id.records_clear).performClick();
        assertEquals(0, rows(empty, R.id.records_list).size());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void historyIsWrittenOnDetailAndListedFromThePlayer() throws Exception {
        playervod pv = open("9", "青石巷");
        File file = new File(pv.getFilesDir(), "ls/青石巷.txt");
        // The history file is written once the detail has loaded, with no tap needed, so the test
        // only waits for the file to exist.
        waitUntil(file::exists);

        pv.findViewById(R.id.historyButton).performClick();
        bfjl screen = follow(pv, bfjl.class);
        List<View> rows = rows(screen, R.id.records_list);
        assertEquals(1, rows.size());
        assertEquals("青石巷", text(rows.get(0), R.id.record_name));
        assertEquals("全3集", text(rows.get(0), R.id.record_remark));
        rows.get(0).performClick();
        assertOpensTitle(screen, "9", "青石巷");

        screen.findViewById(R.id.records_clear).performClick();
        assertTrue(toast("清空成功！"));
        assertEquals(0, rows(screen, R.id.records_list).size());
        assertFalse(file.exists());
    }

    @Test
    public void feedbackPostsTitleAndTextOrCancels() throws Exception {
        playervod pv = open("1", "晨光列车");
        pv.findViewById(R.id.feedbackButton).performClick();
        feedback fb = follow(pv, feedback.class);
        // The feedback screen arrives with the title already filled in from the player's extras.
        assertEquals("晨光列车", String.valueOf(fb.vodNameInput.getText()));
        fb.apiInput.setText("第二集没有声音");
        fb.findViewById(R.id.confirm_1).performClick();
        // This toast is shown right on click, before the answer; success then shows a second toast
        // and finishes the screen.
        assertTrue(toast("提交中..."));
        waitUntil(() -> toast("反馈成功"));
        assertTrue(fb.isFinishing());
        // The appended line is separated by tabs. Only the title and text at its end are checked,
        // and its leading field is left alone.
        assertTrue(lastLine("feedback.txt").endsWith("\t晨光列车\t第二集没有声音"));

        pv.findViewById(R.id.feedbackButton).performClick();
        feedback cancelled = follow(pv, feedback.class);
        // Cancelling finishes the screen without posting anything.
        cancelled.findViewById(R.id.header_cancel_btn).performClick();
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void reportPostsTheTitle() throws Exception {
        playervod pv = open("3", "北港迷雾");
        pv.findViewById(R.id.urgeButton).performClick();
        waitUntil(() -> toast("催更成功"));
        // The report sends only the title, which becomes the last tab-separated field of the line.
        assertTrue(lastLine("cuigeng.txt").endsWith("\t北港迷雾"));
    }

    @Test
    public void searchListsMatchesAndOpensThem() {
        search s = Robolectric.buildActivity(search.class).setup().get();
        RecyclerView list = s.findViewById(R.id.search_results);
        s.input.setText("猫");
        s.findViewById(R.id.search_submit).performClick();
        // Results arrive asynchronously, so the test polls the adapter until it holds the two
        // titles containing 猫.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        List<String> titles = new ArrayList<>();
        for (View row : rows(s, R.id.search_results)) {
            titles.add(text(row, R.id.vodTitle));
        }
        // The order of the results is not asserted, only that both are present.
        assertTrue(titles.contains("月台上的猫") && titles.contains("猫咪便利店"));
        View row = rows(s, R.id.search_results).get(titles.indexOf("月台上的猫"));
        // The click listener sits on the row's vodClick child, not on the row view.
        row.findViewById(R.id.vodClick).performClick();
        assertOpensTitle(s, "8", "月台上的猫");
    }

    @Test
    public void failedRequestsSaySo() {
        playervod pv = open("1", "晨光列车");
        pv.findViewById(R.id.feedbackButton).performClick();
        feedback fb = follow(pv, feedback.class);
        // apiUrl is a field of this feedback instance, changed after it opened, so only this
        // submit goes to CLOSED. On failure the screen stays open.
        fb.apiUrl = CLOSED;
        fb.findViewById(R.id.confirm_1).performClick();
        waitUntil(() -> toast("提交失败！请检查网络"));
        assertFalse(fb.isFinishing());

        ShadowToast.reset();
        // The report reads the static appUrl when the button is tapped, so changing it here
        // affects a player that is already open.
        index.appUrl = CLOSED;
        pv.findViewById(R.id.urgeButton).performClick();
        waitUntil(() -> toast("提交失败！请检查网络"));

        search s = Robolectric.buildActivity(search.class).setup().get();
        s.input.setText("猫");
        s.findViewById(R.id.search_submit).performClick();
        waitUntil(() -> toast("搜索失败！"));
        // A failed search leaves the adapter with no items rather than keeping any earlier
        // results.
        assertEquals(0, ((RecyclerView) s.findViewById(R.id.search_results)).getAdapter().getItemCount());
    }
}
