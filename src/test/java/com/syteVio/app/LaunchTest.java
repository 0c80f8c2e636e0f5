/*
 * Robolectric tests of the launch step: main must request its ad config from the server AppTest
 * sets up and then start index with the reply as the "system" string extra. The first test follows
 * that intent into index and checks its tabs. The second points main at a port where requests fail
 * and checks that index still starts.
 */
package com.syteVio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Launch: main requests getDivAd and opens index with the answer. */
public class LaunchTest extends AppTest {

    @Test
    public void mainShowsItsScreenThenOpensIndexWithTheAdConfig() throws Exception {
        // setup() runs the whole lifecycle up to visible().
        main activity = Robolectric.buildActivity(main.class).setup().get();
        // By default main's appUrl points at the root of the local server.
        assertEquals("http://127.0.0.1:" + port + "/", activity.appUrl);
        assertTrue(activity.findViewById(android.R.id.content).isShown());

        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(index.class.getName(), next.getComponent().getClassName());
        // the getDivAd body is handed on unparsed, as the "system" extra
        JSONObject system = new JSONObject(next.getStringExtra("system"));
        assertEquals("ok", system.getString("switch"));
        assertTrue(system.getJSONArray("myad").length() > 0);
        // main finishes itself once it has started index.
        waitUntil(activity::isFinishing);

        // index starts on it and builds its home page and the category pages after it
        index home = Robolectric.buildActivity(index.class, next).setup().get();
        // The second page title being set shows the category pages were built after the home page.
        waitUntil(() -> home.pageTitles[1] != null);
        assertEquals(home.pageTitles[0], home.tabLayout.getTabAt(0).getText().toString());
    }

    @Test
    public void anUnreachableServerStillOpensIndexWithTheTextNull() {
        // Stops before resume(), so appUrl can be pointed at port 1 first.
        ActivityController<main> controller = Robolectric.buildActivity(main.class).create().start();
        controller.get().appUrl = "http://127.0.0.1:1/";
        controller.resume();
        waitUntil(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(index.class.getName(), next.getComponent().getClassName());
        // The extra is the four-letter text "null", not a missing extra.
        assertEquals("null", next.getStringExtra("system"));
    }
}
