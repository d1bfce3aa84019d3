/*
 * Robolectric tests for the contents and favourites lists, the reading screen and the interstitial
 * counter. Screens are built with the same extras the app passes: "favorites" for the list and
 * "id", "name" and "screen" for a text. Checks read the WebView's last loaded asset URL and the
 * caption TextView. The favourite flag lives in the categories table, which is read directly
 * through DatabaseHelper.
 */
package com.zalrevan.vdiktat;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    /**
     * Returns the controller rather than the activity, so a test can pause and resume the same
     * list screen later.
     */
    private static ActivityController<CategoriesActivity> categories(boolean favorites) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoriesActivity.class);
        return Robolectric.buildActivity(CategoriesActivity.class, intent.putExtra("favorites", favorites)).setup();
    }

    private static WebViewActivity open(Intent intent) {
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    /**
     * Builds the extras the contents list sends for a tap: for id 5 this gives name "Диктант 5"
     * and screen "category".
     */
    private static WebViewActivity text(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        return open(intent.putExtra("id", id).putExtra("name", "Диктант " + id).putExtra("screen", "category"));
    }

    private static void assertPage(WebViewActivity activity, String page, String caption) {
        assertEquals("file:///android_asset/data/pages/" + page, shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadedUrl());
        assertEquals(caption, ((TextView) activity.findViewById(R.id.tvCaption)).getText().toString());
    }

    /**
     * Reads the favorite column of one categories row through a separate helper and closes the
     * cursor and helper, so the test checks what was stored rather than what the screen shows.
     */
    private static int favorite(int id) {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        Cursor row = helper.getReadableDatabase().rawQuery("SELECT favorite FROM categories WHERE _id = " + id, null);
        row.moveToFirst();
        int favorite = row.getInt(0);
        row.close();
        helper.close();
        return favorite;
    }

    private static ListView list(CategoriesActivity activity) {
        return (ListView) activity.findViewById(R.id.listView1);
    }

    @Test
    public void contentsListsAllTextsAndOpensTheTappedOne() {
        CategoriesActivity activity = categories(false).get();
        assertEquals("ОГЛАВЛЕНИЕ", ((TextView) activity.findViewById(R.id.tvCaption)).getText().toString());
        // The contents list holds all 100 texts in id order, named "Диктант 1" to "Диктант 100".
        assertEquals(100, list(activity).getAdapter().getCount());
        for (int i = 0; i < 100; i++) {
            assertEquals("Диктант " + (i + 1), ((Model) list(activity).getAdapter().getItem(i)).getName());
        }

        // Runs tasks posted to the main looper during setup before the tap is simulated.
        shadowOf(activity.getMainLooper()).idle();
        // Position 4 is zero-based, so the tap opens id 5.
        shadowOf(list(activity)).performItemClick(4);
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(5, more.getIntExtra("id", 0));
        assertEquals("Диктант 5", more.getStringExtra("name"));
        assertEquals("category", more.getStringExtra("screen"));
    }

    @Test
    public void favouritesListOnlyMarkedTextsAndRefreshOnReturn() {
        // Marking text 7 from its own screen should make it the only entry in the favourites list
        // built next. The expected count of 1 holds only if no other text is marked at that point.
        text(7).findViewById(R.id.btFavorite).performClick();
        ActivityController<CategoriesActivity> controller = categories(true);
        assertEquals("ИЗБРАННОЕ", ((TextView) controller.get().findViewById(R.id.tvCaption)).getText().toString());
        assertEquals(1, list(controller.get()).getAdapter().getCount());
        assertEquals(7, ((Model) list(controller.get()).getAdapter().getItem(0)).getSid());

        text(7).findViewById(R.id.btFavorite).performClick();
        // Pausing and resuming the same list screen must reload it, so the unmark made on another
        // screen drops the count to 0.
        controller.pause().resume();
        assertEquals(0, list(controller.get()).getAdapter().getCount());
    }

    @Test
    public void readingShowsThePageTogglesTheFavouriteAndMovesWithinOneToHundred() {
        WebViewActivity activity = text(1);
        assertPage(activity, "categories/1.html", "Диктант 1");

        View favorite = activity.findViewById(R.id.btFavorite);
        favorite.performClick();
        assertEquals(1, favorite(1));
        // A newly opened screen for text 1 reads the stored flag and shows content description
        // "fav".
        assertEquals("fav", text(1).findViewById(R.id.btFavorite).getContentDescription());
        favorite.performClick();
        assertEquals(0, favorite(1));

        // Navigation stays within ids 1 to 100. Prev on text 1 keeps page 1, next moves to 2, and
        // later next on text 100 keeps page 100.
        activity.findViewById(R.id.btPrev).performClick();
        assertPage(activity, "categories/1.html", "Диктант 1");
        activity.findViewById(R.id.btNext).performClick();
        assertPage(activity, "categories/2.html", "Диктант 2");

        activity = text(100);
        activity.findViewById(R.id.btNext).performClick();
        assertPage(activity, "categories/100.html", "Диктант 100");
    }

    @Test
    public void introAndAboutShowTheirPagesWithoutTheControlPanel() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        WebViewActivity intro = open(MenuTest.click(menu, R.id.bt_intro));
        assertPage(intro, "intro.html", "ПРЕДИСЛОВИЕ");
        // The intro and about pages hide the cPanel controls that text pages use for favourite and
        // navigation.
        assertEquals(View.GONE, intro.findViewById(R.id.cPanel).getVisibility());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        WebViewActivity page = open(shadowOf(about).getNextStartedActivity());
        assertPage(page, "about.html", "О ПРИЛОЖЕНИИ");
        assertEquals(View.GONE, page.findViewById(R.id.cPanel).getVisibility());
    }

    @Test
    public void interstitialIsDueOnEveryThirdViewAndResetCountRestartsIt() {
        ConverterApplication app = (ConverterApplication) RuntimeEnvironment.getApplication();
        assertFalse(app.shouldShowInterstitial());
        // After resetCount, calls two and three return false and the third returns true. The
        // fourth is false again, so a new cycle of three has begun.
        app.resetCount();
        assertFalse(app.shouldShowInterstitial());
        assertFalse(app.shouldShowInterstitial());
        assertTrue(app.shouldShowInterstitial());
        assertFalse(app.shouldShowInterstitial());
    }
}
