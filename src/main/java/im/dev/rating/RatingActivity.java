/*
 * Shows a rate-this-app prompt and keeps a launch counter in a SharedPreferences file whose name
 * the caller chooses. show increments that counter and returns true at counts 5, 15, 50 and 100,
 * and the prompt's controls then rewrite the same counter. Rating, through the first button or the
 * stars layout, opens the store page and sets the counter to 100; the second button subtracts 5;
 * the third closes without writing. The handlers read the file name from the launching intent's
 * "varname" extra, so the activity needs that extra.
 */
package im.dev.rating;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class RatingActivity extends Activity {

    private SharedPreferences spref;

    private int count;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating);
        Button btn1 = (Button) findViewById(R.id.button1);
        Button btn2 = (Button) findViewById(R.id.button2);
        Button btn3 = (Button) findViewById(R.id.button3);
        LinearLayout stars = (LinearLayout) findViewById(R.id.stars);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent play = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(play);
                spref = getSharedPreferences(getIntent().getExtras().getString("varname"), Context.MODE_PRIVATE);
                SharedPreferences.Editor ed = spref.edit();
                // Storing 100 means later show calls reach 101 and up, so no milestone matches
                // again.
                ed.putInt("count", 100);
                ed.commit();
                finish();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Step the counter back so the prompt comes up again later
                spref = getSharedPreferences(getIntent().getExtras().getString("varname"), Context.MODE_PRIVATE);
                count = spref.getInt("count", 0);
                // For example, declining at count 5 stores 0, so show returns true again five
                // calls later; declining at 15 stores 10.
                count = count - 5;
                SharedPreferences.Editor ed = spref.edit();
                ed.putInt("count", count);
                ed.commit();
                finish();
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is written here, so the counter carries on toward the next milestone.
                finish();
            }
        });
        stars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the stars does exactly what the first button does.
                Intent play = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(play);
                spref = getSharedPreferences(getIntent().getExtras().getString("varname"), Context.MODE_PRIVATE);
                SharedPreferences.Editor ed = spref.edit();
                ed.putInt("count", 100);
                ed.commit();
                finish();

            }
        });



    }

    // Increments the stored counter; true when it reaches one of the prompt milestones
    public boolean show(Context con, String varname) {
        boolean result = false;
        // The same file name must be passed as the activity's "varname" extra so both sides share
        // one counter.
        spref = con.getSharedPreferences(varname, MODE_PRIVATE);
        count = spref.getInt("count", 0);
        count++;
        SharedPreferences.Editor ed = spref.edit();
        ed.putInt("count", count);
        ed.commit();
        // Starting from an empty file, the fifth call stores 5 and returns true, and the sixth
        // stores 6 and returns false.
        if (count == 5 || count == 15 || count == 50 || count == 100)
            result = true;
        return result;

    }


}
