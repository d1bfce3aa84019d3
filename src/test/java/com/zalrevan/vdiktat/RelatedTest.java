/*
 * Robolectric tests for the launcher screen, which lists related apps fetched through Ion. A local
 * HTTP server returns stubs/related/apps.json at /app/1related/newwork/rus, and Ion's proxy is
 * pointed at it. The loader runs in the background but delivers results on the paused main looper,
 * so tests poll with waitForList. tearDown undoes the proxy, image loader and server state, so
 * each test starts without them.
 */
package com.zalrevan.vdiktat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import related.RelatedServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RelatedTest {

    private RelatedServer server;

    // Ion answers on the main looper, which Robolectric keeps paused: idle it until the list is shown or the screen closes
    static void waitForList(Activity activity) throws InterruptedException {
        LinearLayout items = (LinearLayout) activity.findViewById(R.id.items);
        // At most 200 rounds of 50 ms, about ten seconds, before giving up. The loop ends early
        // once a row is added or the activity finishes.
        for (int i = 0; i < 200 && items.getChildCount() == 0 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(activity.getMainLooper()).idle();
        }
    }

    @After
    public void tearDown() {
        // Ion's default instance and ImageLoader outlive a single test. Clearing the proxy and
        // destroying the loader keeps one test's setup out of the next.
        Ion.getDefault(RuntimeEnvironment.getApplication()).configure().disableProxy();
        ImageLoader.getInstance().destroy();
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void theLauncherIsRelatedActivityWhichOpensTheMenu() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof ConverterApplication);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(RelatedActivity.class.getName(), launch.getComponent().getClassName());

        RelatedActivity activity = Robolectric.buildActivity(RelatedActivity.class, launch).setup().get();
        // The launcher hands off to the menu at startup without waiting for the related-apps list.
        assertEquals(MenuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsTheServersAppsAndOpensTheTappedOne() throws Exception {
        server = new RelatedServer(new File("stubs/related/apps.json"));
        // Only requests routed through the proxy reach the local server; the port is the one the
        // server chose when it started.
        Ion.getDefault(RuntimeEnvironment.getApplication()).configure().proxy("127.0.0.1", server.getPort());
        RelatedActivity activity = Robolectric.buildActivity(RelatedActivity.class).setup().get();
        waitForList(activity);

        LinearLayout items = (LinearLayout) activity.findViewById(R.id.items);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < items.getChildCount(); i++) {
            names.add(((TextView) items.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
        }
        assertEquals(3, names.size());
        assertTrue(names.containsAll(Arrays.asList("Орфография", "Пунктуация", "Словарь")));

        // The row is found by title because the test checks only which three apps appear, not
        // their order.
        int row = names.indexOf("Словарь");
        shadowOf(activity).clearNextStartedActivities();
        items.getChildAt(row).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.slovar", play.getDataString());
    }

    @Test
    public void closesWhenTheServerCannotBeReached() throws Exception {
        // No local server or proxy is set here, so the test expects the screen to finish rather
        // than show a list. waitForList returns as soon as isFinishing is true.
        RelatedActivity activity = Robolectric.buildActivity(RelatedActivity.class).setup().get();
        waitForList(activity);
        assertTrue(activity.isFinishing());
    }
}
