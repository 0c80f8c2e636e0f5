package com.syteVio.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.index.callbacks.PageAdapter;

import com.bumptech.glide.request.Request;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start (README): runs the app as its user does under Robolectric, its host here, against the
 * stand-in server: launches main, lets it open index, prints what each page of index shows (texts, and
 * "[picture]" where a picture arrived), then opens a title from the home page and prints its play time
 * until the first episode ends and the next one starts.
 * Not part of the test suite; run it with mvn -q test -Dtest=StartApp.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        main launcher = Robolectric.buildActivity(main.class).setup().get();
        waitUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        index home = Robolectric.buildActivity(index.class, next).setup().get();
        waitUntil(() -> home.pageTitles[1] != null && home.viewPager.getAdapter() != null);
        System.out.println("==== index");
        print(home.headerLayout.getRootView());
        ArrayList pages = ((PageAdapter) home.viewPager.getAdapter()).fragments;
        for (int page = 0; page < pages.size(); page++) {
            home.viewPager.setCurrentItem(page, false);
            long end = System.currentTimeMillis() + 3000;
            waitUntil(() -> System.currentTimeMillis() > end);
            System.out.println("==== page " + page + ": " + home.pageTitles[page]);
            print(((Fragment) pages.get(page)).requireView());
        }

        // 青石巷, the second of the home page's picks, played until its first episode ends
        home.viewPager.setCurrentItem(0, false);
        waitUntil(() -> true);
        ((RecyclerView) ((Fragment) pages.get(0)).requireView().findViewById(R.id.tjaList)).getChildAt(1).performClick();
        playervod player = Robolectric.buildActivity(playervod.class, shadowOf(home).getNextStartedActivity()).setup().get();
        System.out.println("==== playervod: " + player.getIntent().getStringExtra("vodName"));
        String[] last = {""};
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            String now = "第" + (playervod.episodeIndex + 1) + "集 " + player.timeText.getText();
            if (!now.equals(last[0])) {
                System.out.println(last[0] = now);
            }
            return playervod.episodeIndex == 1;
        });
    }

    /** Prints the text of every TextView shown, in layout order (the pager's pages one at a time). */
    static void print(View view) {
        if (!view.isShown() || view instanceof androidx.viewpager2.widget.ViewPager2) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        Object picture = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag); // Glide's request
        if (picture instanceof Request && ((Request) picture).isComplete()) {
            System.out.println("[picture]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
