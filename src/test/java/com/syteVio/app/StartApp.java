package com.syteVio.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.index.callbacks.PageAdapter;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start (README): runs the app as its user does under Robolectric, its host here, against the
 * stand-in server: launches main, lets it open index, and prints what each page of index shows.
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
    }

    /** Prints the text of every TextView shown, in layout order (the pager's pages one at a time). */
    static void print(View view) {
        if (!view.isShown() || view instanceof androidx.viewpager2.widget.ViewPager2) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
