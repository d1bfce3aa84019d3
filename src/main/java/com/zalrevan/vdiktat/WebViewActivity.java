/*
 * Shows one HTML page from the app's assets in a WebView, chosen by the "screen" extra. The values
 * intro, about and molitvy load fixed pages and hide the control panel. Any other value loads the
 * category page numbered by the "id" extra and adds a favorite toggle plus prev and next buttons.
 * In category mode, the open database, the current category in _id and the last cursor are fields
 * shared by those listeners. The favorite button's content description, "fav" or "nofav", mirrors
 * the stored flag. The application's interstitial counter is advanced on opening and on every prev
 * or next tap, and the banner container is shown only when a network is available.
 */
package com.zalrevan.vdiktat;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class WebViewActivity extends Activity {

    /**
     * Opened only in category mode, and left open so the listeners can query and update it.
     */
    private SQLiteDatabase myDb;
    private WebView wvData;
    private Button btFavorite;
    private TextView tvCaption;
    private Cursor cursor;
    /**
     * The category currently shown. Prev and next change it, and the favorite toggle writes to it,
     * so the toggle always applies to the page on screen.
     */
    private int _id;
    private View adLayout;
    private ImageButton btgone;
    private AdView adview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
          adview = (AdView) this.findViewById(R.id.adView);
          AdRequest adRequest = new AdRequest.Builder().build();
          adview.loadAd(adRequest);

        adLayout = findViewById(R.id.laygo);

        if (isInternetOn()) {

            adLayout.setVisibility(View.VISIBLE);
        } else {
            adLayout.setVisibility(View.GONE);
        }

        // Each opening counts as one step of the shared counter, so with no prev or next taps in
        // between, every third page opened shows an interstitial.
        if (((ConverterApplication) getApplication()).shouldShowInterstitial()) {

            // show the interstitial on every third call
            ((ConverterApplication) getApplication()).showInterstitial();
        }

        tvCaption = (TextView) findViewById(R.id.tvCaption);
        tvCaption.setTypeface(MenuActivity.tf);
        // Bundle.getInt gives 0 when the key is absent, which is the case for the fixed pages,
        // where _id is not used.
        _id = getIntent().getExtras().getInt("id");

        final LinearLayout cPanel = (LinearLayout) findViewById(R.id.cPanel);
        wvData = (WebView) findViewById(R.id.webView1);
        wvData.getSettings().setJavaScriptEnabled(true);
        wvData.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // The "screen" extra must be present, because equals is called on it; both MenuActivity
        // and CategoriesActivity set it.
        if (getIntent().getExtras().getString("screen").equals("intro")) {
            wvData.loadUrl("file:///android_asset/data/pages/intro.html");
            tvCaption.setText("ПРЕДИСЛОВИЕ");
            cPanel.setVisibility(View.GONE);
        } else if (getIntent().getExtras().getString("screen").equals("about")) {
            wvData.loadUrl("file:///android_asset/data/pages/about.html");
            tvCaption.setText("О ПРИЛОЖЕНИИ");
            cPanel.setVisibility(View.GONE);
        } else if (getIntent().getExtras().getString("screen").equals("molitvy")) {
            wvData.loadUrl("file:///android_asset/data/pages/molitvy.html");
            tvCaption.setText("УХОД ЗА ВОЛОСАМИ");
            cPanel.setVisibility(View.GONE);
        } else {
            // The page path is built from the id, so id 7 loads categories/7.html. The caption
            // comes from the "name" extra, which CategoriesActivity fills from the row's content
            // description.
            wvData.loadUrl("file:///android_asset/data/pages/categories/" + getIntent().getExtras().getInt("id") + ".html");
            tvCaption.setText(getIntent().getExtras().getString("name"));

            DatabaseHelper myDbHelper = new DatabaseHelper(this);
            myDbHelper.initializeDataBase();
            myDb = myDbHelper.getReadableDatabase();

            btFavorite = (Button) findViewById(R.id.btFavorite);
            btFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The content description holds the current state. A "fav" button is switched
                    // to "nofav" and row _id is written with favorite 0; otherwise the button
                    // becomes "fav" and the row is written with 1. The write happens immediately,
                    // so the list refreshes on resume.
                    if (v.getContentDescription().equals("fav")) {
                        v.setContentDescription("nofav");
                        v.setBackgroundResource(R.drawable.ic_favorite);

                        myDb.execSQL("UPDATE categories SET favorite = 0 WHERE _id = " + _id);
                    } else {
                        v.setContentDescription("fav");
                        v.setBackgroundResource(R.drawable.ic_favorite_active);

                        myDb.execSQL("UPDATE categories SET favorite = 1 WHERE _id = " + _id);
                    }
                }
            });

            // Column 2 is the favorite flag, which sets the initial icon and state for the opened
            // category.
            cursor = myDb.rawQuery("SELECT name, _id, favorite FROM categories WHERE _id = " + getIntent().getExtras().getInt("id"), null);
            cursor.moveToFirst();
            if (cursor.getInt(2) == 1) {
                btFavorite.setBackgroundResource(R.drawable.ic_favorite_active);
                btFavorite.setContentDescription("fav");
            } else {
                btFavorite.setBackgroundResource(R.drawable.ic_favorite);
                btFavorite.setContentDescription("nofav");
            }

            Button btPrev = (Button) findViewById(R.id.btPrev);
            btPrev.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((ConverterApplication) getApplication()).shouldShowInterstitial()) {

                        // show the interstitial on every third call
                        ((ConverterApplication) getApplication()).showInterstitial();
                    }
                    if (isInternetOn()) {

                        adLayout.setVisibility(View.VISIBLE);
                    } else {
                        adLayout.setVisibility(View.GONE);
                    }

                    // Going back stops at 1 and, below, going forward stops at 100. So on _id 1
                    // prev does nothing, and on _id 100 next does nothing apart from the ad and
                    // banner updates.
                    if (_id > 1) {
                        // The neighbor row is queried before _id changes, so the favorite icon,
                        // the page and the caption all switch to the new category together. For
                        // example, from _id 5 the button is set from row 4, then _id becomes 4 and
                        // page 4.html loads.
                        cursor = myDb.rawQuery("SELECT name, _id, favorite FROM categories WHERE _id = " + (_id-1), null);
                        cursor.moveToFirst();
                        if (cursor.getInt(2) == 1) {
                            btFavorite.setBackgroundResource(R.drawable.ic_favorite_active);
                            btFavorite.setContentDescription("fav");
                        } else {
                            btFavorite.setBackgroundResource(R.drawable.ic_favorite);
                            btFavorite.setContentDescription("nofav");
                        }

                        _id = _id - 1;

                        wvData.loadUrl("file:///android_asset/data/pages/categories/" + _id + ".html");
                        tvCaption.setText(cursor.getString(0));
                    }
                }
            });

            Button btNext = (Button) findViewById(R.id.btNext);
            btNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((ConverterApplication) getApplication()).shouldShowInterstitial()) {

                        // show the interstitial on every third call
                        ((ConverterApplication) getApplication()).showInterstitial();
                    }
                    if (isInternetOn()) {

                        adLayout.setVisibility(View.VISIBLE);
                    } else {
                        adLayout.setVisibility(View.GONE);
                    }

                    // Mirrors prev in the other direction, for example from _id 5 to row 6 and
                    // page 6.html. The interstitial counter and the banner visibility are updated
                    // before the bound check, so a tap at the limit still counts.
                    if (_id < 100) {
                        cursor = myDb.rawQuery("SELECT name, _id, favorite FROM categories WHERE _id = " + (_id+1), null);
                        cursor.moveToFirst();
                        if (cursor.getInt(2) == 1) {
                            btFavorite.setBackgroundResource(R.drawable.ic_favorite_active);
                            btFavorite.setContentDescription("fav");
                        } else {
                            btFavorite.setBackgroundResource(R.drawable.ic_favorite);
                            btFavorite.setContentDescription("nofav");
                        }

                        _id = _id + 1;

                        wvData.loadUrl("file:///android_asset/data/pages/categories/" + _id + ".html");
                        tvCaption.setText(cursor.getString(0));
                    }
                }
            });
        }

    }

    /**
     * Same check as in MenuActivity: true only when an active network exists and is connected or
     * connecting.
     */
    public final boolean isInternetOn() {
        // get Connectivity Manager object to check connection
        ConnectivityManager connec = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

            NetworkInfo info = connec.getActiveNetworkInfo();
            if (info != null && info.isConnectedOrConnecting()) {
                return true;
            } else {
                return false;
            }

        }

}
