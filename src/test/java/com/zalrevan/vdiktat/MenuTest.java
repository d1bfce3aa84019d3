/*
 * Robolectric tests for the menu, the splash delay and the rating prompt. Activities are built on
 * the test thread, clicks are simulated on their views, and started intents are read from the
 * shadow's queue instead of being launched. The rating tests share the "a13smsbox" preferences
 * file. Its "count" value decides when the prompt appears, and the rating buttons change it.
 */
package com.zalrevan.vdiktat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import im.dev.rating.RatingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Clears the started-activity queue first, so the result is the intent started by this click
     * alone, or null if the click started nothing. MenuTest.click is package-private and
     * ReadingTest uses it too.
     */
    static Intent click(Activity activity, int view) {
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(view).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Reads the same preferences file whose name the rating activity gets in its "varname" extra,
     * so its "count" can be preset and then checked.
     */
    private static SharedPreferences counter() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("a13smsbox", Context.MODE_PRIVATE);
    }

    @Test
    public void menuOpensTheSplashAndEachButtonItsScreen() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // Opening the menu queues the splash first. The ad layout stays visible while
        // Robolectric's default connectivity reports an active network.
        assertEquals(MainActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.adlin).getVisibility());

        assertEquals(WebViewActivity.class.getName(), click(menu, R.id.bt_intro).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), click(menu, R.id.qwert).getComponent().getClassName());
        Intent contents = click(menu, R.id.btCategories);
        assertEquals(CategoriesActivity.class.getName(), contents.getComponent().getClassName());
        assertFalse(contents.getBooleanExtra("favorites", true));
        Intent favorites = click(menu, R.id.btFavorites);
        assertEquals(CategoriesActivity.class.getName(), favorites.getComponent().getClassName());
        assertTrue(favorites.getBooleanExtra("favorites", false));
    }

    @Test
    public void offlineMenuHidesTheAdLayout() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline for the menu built next.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertEquals(View.GONE, menu.findViewById(R.id.adlin).getVisibility());
    }

    @Test
    public void splashClosesAfterItsDelay() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(splash.isFinishing());
        // Advancing the paused main looper by two seconds runs the 2000 ms delayed finish posted
        // by MainActivity.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void ratePromptComesOnTheFifthStart() {
        Intent rating = null;
        // Five fresh menu starts in a row: each one queues the splash, and only the fifth also
        // queues the rating activity as the second intent.
        for (int i = 1; i <= 5; i++) {
            MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
            assertEquals(MainActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
            rating = shadowOf(menu).getNextStartedActivity();
            assertEquals(i == 5, rating != null);
        }
        assertEquals(RatingActivity.class.getName(), rating.getComponent().getClassName());
        assertEquals("a13smsbox", rating.getStringExtra("varname"));
    }

    @Test
    public void rateAndStarsOpenTheStoreAndStopAskingLaterStepsBackNoOnlyCloses() {
        // Each view is paired by index with the count it should leave. The first two set it to 100
        // and start a store view intent. The third sets it to 0, and the fourth leaves it at 5,
        // with no intent either way.
        int[] views = {im.dev.rating.R.id.button1, im.dev.rating.R.id.stars, im.dev.rating.R.id.button2, im.dev.rating.R.id.button3};
        int[] counts = {100, 100, 0, 5};
        for (int i = 0; i < views.length; i++) {
            // The count is reset to 5 before each button, so every case starts from the same
            // state, the one at which the prompt appears.
            counter().edit().putInt("count", 5).commit();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), RatingActivity.class).putExtra("varname", "a13smsbox");
            RatingActivity activity = Robolectric.buildActivity(RatingActivity.class, intent).setup().get();
            Intent play = click(activity, views[i]);
            assertEquals(counts[i], counter().getInt("count", -1));
            assertEquals(i < 2, play != null);
            if (play != null) {
                assertEquals(Intent.ACTION_VIEW, play.getAction());
                assertEquals("https://play.google.com/store/apps/details?id=com.zalrevan.vdiktat", play.getDataString());
            }
            assertTrue(activity.isFinishing());
        }
    }
}
