/*
 * Acts as the main menu. On create it may launch a rating prompt, loads the typeface that the
 * other screens share, and loads the banner ad only when a network is available. It then starts
 * MainActivity on top and wires four buttons: intro opens WebViewActivity with screen "intro",
 * about opens AboutActivity, and categories and favorites both open CategoriesActivity with the
 * "favorites" extra set to false or true. When the menu is destroyed, the application's
 * interstitial counter is reset.
 */
package com.zalrevan.vdiktat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import im.dev.rating.RatingActivity;

public class MenuActivity extends Activity {
    /**
     * Static so that CategoriesActivity, ListAdapter and WebViewActivity can read it. It holds a
     * value only once this onCreate has run in the current process.
     */
    public static Typeface tf;
    private View adLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);


        RatingActivity ratings = new RatingActivity();
        // show is asked with a key; when it returns true, the same activity class is started with
        // that key in the "varname" extra.
        if (ratings.show(this, "a13smsbox")) {
            Intent rating = new Intent(this, ratings.getClass());
            rating.putExtra("varname", "a13smsbox");
            startActivity(rating);

        }
        tf = Typeface.createFromAsset(getAssets(), "forum.ttf");
        ((TextView) findViewById(R.id.bt_intro)).setTypeface(tf);
        ((TextView) findViewById(R.id.btCategories)).setTypeface(tf);
        ((TextView) findViewById(R.id.btFavorites)).setTypeface(tf);
        ((TextView) findViewById(R.id.qwert)).setTypeface(tf);
        adLayout = findViewById(R.id.adlin);
        // When offline, no ad request is made and the whole ad container is hidden, so it takes no
        // space.
        if (isInternetOn()) {
            AdView adView = (AdView) this.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);


        } else {
            adLayout.setVisibility(View.GONE);
        }

        // Started after the menu's layout is set, so MainActivity appears above the menu each time
        // the menu is created.
        Intent splash = new Intent(this, MainActivity.class);
        startActivity(splash);

        Button btIntro = (Button) findViewById(R.id.bt_intro);
        btIntro.setTypeface(tf);
        btIntro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent wbActivity = new Intent(getApplicationContext(), WebViewActivity.class);
                wbActivity.putExtra("screen", "intro");
                startActivity(wbActivity);
            }
        });

        Button btAbout = (Button) findViewById(R.id.qwert);
        btAbout.setTypeface(tf);
        btAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent about = new Intent(getApplicationContext(), AboutActivity.class);
                startActivity(about);
            }
        });

        Button btCategories = (Button) findViewById(R.id.btCategories);
        btCategories.setTypeface(tf);
        btCategories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent categoriesIntent = new Intent(getApplicationContext(), CategoriesActivity.class);
                // Set explicitly because CategoriesActivity reads this boolean from the intent
                // extras to choose both its query and its caption.
                categoriesIntent.putExtra("favorites", false);
                startActivity(categoriesIntent);

            }
        });

        Button btFavorites = (Button) findViewById(R.id.btFavorites);
        btFavorites.setTypeface(tf);
        btFavorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent favoritesIntent = new Intent(getApplicationContext(), CategoriesActivity.class);
                favoritesIntent.putExtra("favorites", true);
                startActivity(favoritesIntent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((ConverterApplication) getApplication()).resetCount();
    }

    /**
     * Returns true when there is an active network that is connected or connecting. When there is
     * no active network, getActiveNetworkInfo gives null and the result is false.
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
