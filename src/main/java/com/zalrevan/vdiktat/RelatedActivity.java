/*
 * Shows a list of related entries fetched as a JSON array over HTTP with Ion, in a random order.
 * On create it first starts MenuActivity, then sets its own layout and begins the asynchronous
 * fetch. On success, each array element becomes a row with a name, an icon loaded through the
 * inherited imageLoader and options, and a click that opens the element's url. On failure the
 * activity finishes.
 */
package com.zalrevan.vdiktat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RelatedActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MenuActivity is started before this screen's own layout and fetch.
        Intent main = new Intent(this, MenuActivity.class);
        startActivity(main);
        setContentView(R.layout.activity_related);

        Ion.with(this, "http://apps.example/app/1related/newwork/rus").asJsonArray()
                .setCallback(new FutureCallback<JsonArray>() {
                    @Override
                    public void onCompleted(Exception e, JsonArray result) {
                        // Ion passes a null exception when the array arrived; any error closes
                        // this screen instead of leaving it empty.
                        if (e == null) {
                            addRelatedItems(result);
                        } else {
                            finish();
                        }
                    }
                });
    }

    /**
     * Returns every integer from min to max-1 exactly once, in random order, by drawing repeatedly
     * until it gets a value not yet in the list. For example, min 0 and max 3 might give [2, 0,
     * 1]. The last slot is filled only by a 1-in-(max-min) draw. When max equals min, the loop
     * never runs and the list is empty.
     */
    private List<Integer> randomRange(int min, int max) {

        Random random = new Random();
        List<Integer> list = new ArrayList<Integer>(max - min);

        for (int i = min; i < max; i++) {
            int tempRand = 0;

            do {
                tempRand = random.nextInt(max - min) + min;
            } while (list.contains(tempRand));

            list.add(tempRand);
        }
        return list;
    }

    private void addRelatedItems(JsonArray array) {
        // Each element appears once, at a random position. An empty array adds no rows.
        List<Integer> randoms = randomRange(0, array.size());
        LinearLayout items = (LinearLayout) findViewById(R.id.items);
        for (int i = 0; i < randoms.size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.related_item, null);
            ImageView imgIcon = (ImageView) view.findViewById(R.id.imgIcon);
            TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            // Each element must be a JSON object with string fields "name", "icon" and "url".
            tvTitle.setText(array.get(randoms.get(i)).getAsJsonObject().get("name").getAsString());
            imageLoader.displayImage(array.get(randoms.get(i)).getAsJsonObject().get("icon").getAsString(), imgIcon, options);
            // Copied into a final local so the click listener can capture this row's link.
            final String url = array.get(randoms.get(i)).getAsJsonObject().get("url").getAsString();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_VIEW with the parsed URI lets the system choose which app opens the
                    // link.
                    Intent play = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(play);
                }
            });
            items.addView(view);
        }
    }
}
