/*
 * Opens WebViewActivity with screen set to "about" and finishes at once, so only the web page
 * stays on the back stack.
 */
package com.zalrevan.vdiktat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent about = new Intent(this, WebViewActivity.class);
        about.putExtra("screen", "about");
        startActivity(about);
        finish();
    }
}
