/*
 * Shows a list of category names from the local SQLite database, either every row or only the rows
 * flagged as favorite, depending on the boolean "favorites" extra that the launching intent must
 * carry. getModel reads the rows into Model objects, and ListAdapter renders them. Each row view
 * carries its category _id as its view id and its name as its content description, and a tap hands
 * both to WebViewActivity with screen "category". onResume rebuilds the list, so favorites changed
 * on the page screen are current when the user comes back.
 */
package com.zalrevan.vdiktat;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class CategoriesActivity extends Activity {

    private ListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);
        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adapter = new ListAdapter(this, getModel());
        ListView list = (ListView) findViewById(R.id.listView1);
        list.setFastScrollEnabled(true);
        list.setAdapter(adapter);
        TextView tvCaption = (TextView) findViewById(R.id.tvCaption);
        // The caption is chosen by the same extra that getModel uses to pick its query, so the
        // title always matches the rows shown.
        if (getIntent().getExtras().getBoolean("favorites")) {
            tvCaption.setText("ИЗБРАННОЕ");
        } else {
            tvCaption.setText("ОГЛАВЛЕНИЕ");
        }
        // MenuActivity.tf is the typeface assigned in MenuActivity.onCreate; this screen only
        // reads it.
        tvCaption.setTypeface(MenuActivity.tf);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    final View view, int position, long id) {

                Intent more = new Intent(getApplicationContext(), WebViewActivity.class);
                // view.getId() is the category _id that ListAdapter set through setId(getSid()),
                // not the list position. For example, if the first favorite is the category with
                // _id 7, a tap opens page 7 even though it sits at position 0.
                more.putExtra("id", view.getId());
                more.putExtra("name", view.getContentDescription());
                more.putExtra("screen", "category");
                startActivity(more);
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloads the rows on every resume, because a favorite toggled on the page screen changes
        // the query result. In favorites mode, a category that was just unflagged drops out of the
        // list.
        adapter = new ListAdapter(this, getModel());
        ListView list = (ListView) findViewById(R.id.listView1);
        list.setAdapter(adapter);
        super.onResume();
    }

    private List<Model> getModel() {
        List<Model> list = new ArrayList<Model>();

        SQLiteDatabase myDb = null;
        DatabaseHelper myDbHelper = new DatabaseHelper(this);
        myDbHelper.initializeDataBase();
        try {
            myDb = myDbHelper.getReadableDatabase();
            Cursor cursor = null;
            if (!getIntent().getExtras().getBoolean("favorites")) {
                cursor = myDb.rawQuery("SELECT name, _id, favorite FROM categories", null);
            } else {
                cursor = myDb.rawQuery("SELECT name, _id, favorite FROM categories WHERE favorite = 1", null);
            }
            // A new cursor sits before its first row, so the first moveToNext lands on row 0.
            // Column 0 becomes the Model name and column 1 becomes its sid.
            for (int k = 0; k < cursor.getCount(); k++) {
                cursor.moveToNext();
                list.add(get(cursor.getString(0), cursor.getInt(1)));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                myDbHelper.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Sits in an inner finally so the database is closed even when closing the helper
                // throws.
                myDb.close();
            }
        }

        return list;
    }

    private Model get(String s, int sid) {
        return new Model(s, sid);
    }


}
