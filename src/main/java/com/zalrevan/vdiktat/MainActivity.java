/*
 * Splash screen: shows activity_main and finishes itself after a 2000 ms delay posted to the main
 * looper. The menu starts it when the menu opens.
 */
package com.zalrevan.vdiktat;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }
}
