package fes.app.com.fra.view;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import fes.app.com.fra.Map.Config;
import fes.app.com.fra.R;

import java.io.File;
import java.util.Iterator;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONObject;

/**
 * Shows one saved form: its name, date, place, category, measure and geometry, each answer of
 * values_form beside its question's text (FRA_TOOL dynamic_ui, by question id) and its photos
 * (photo_description rows of the form name). Extras: formid (row id), formname, dbname, tables.
 */
public class view_forms extends AppCompatActivity {

    /**
     * This is the container for every row and image; it is set in onCreate before anything is
     * added.
     */
    LinearLayout layout;
    /**
     * All four values come from intent extras and stay null if the starting intent leaves one out.
     */
    String formid, formname, dbname, tables;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow behaves the same as the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_forms);
        ActionBar actionBar = getSupportActionBar();
        // Assumes the activity's theme supplies an action bar, since getSupportActionBar returns
        // null otherwise.
        actionBar.setDisplayHomeAsUpEnabled(true);
        layout = (LinearLayout) findViewById(R.id.view_forms_layout);

        formid = getIntent().getStringExtra("formid");
        formname = getIntent().getStringExtra("formname");
        dbname = getIntent().getStringExtra("dbname");
        tables = getIntent().getStringExtra("tables");
        actionBar.setTitle(formname);

        // SQLCipher's native libraries must be loaded before any SQLCipher database is opened.
        SQLiteDatabase.loadLibs(getApplicationContext());
        File databaseFile = getDatabasePath(dbname);
        // openOrCreateDatabase also creates the file if it is absent. In that case the queries
        // below throw and are caught, so the screen stays empty.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(databaseFile, Config.pragma_key(getApplicationContext()), null);
        try {
            // Only the first row matching formid is shown, and the id is bound as a query
            // parameter.
            Cursor cursor = db.rawQuery("SELECT * FROM " + tables + " WHERE id=?", new String[]{formid});
            // With no matching row, no form rows are added, but photos are still looked up below.
            if (cursor.moveToFirst()) {
                addRow("Form name", value(cursor, "formname"));
                addRow("Saved at", value(cursor, "date"));
                addRow("State", value(cursor, "state"));
                addRow("District", value(cursor, "district"));
                addRow("Block", value(cursor, "block"));
                addRow("Village", value(cursor, "village"));
                addRow("Data type", value(cursor, "data_type"));
                addRow("Category", value(cursor, "category"));
                addRow("Measure", value(cursor, "area"));
                addRow("Geometry", value(cursor, "geopoint"));
                // An empty or invalid values_form makes showAnswers throw a JSONException, which
                // the catch below takes; the fixed rows already added stay on screen.
                showAnswers(value(cursor, "values_form"));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Photos are read in their own try, so a failure while reading the form does not stop them
        // from showing.
        try {
            // Photo rows are matched on the form's name, not on its row id.
            Cursor photos = db.rawQuery("SELECT * FROM photo_description WHERE formid=?", new String[]{formname});
            while (photos.moveToNext()) {
                // Each photo adds its description row followed by the image, in cursor order.
                addPhoto(value(photos, "description"), value(photos, "uri"));
            }
            photos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String value(Cursor cursor, String column) {
        // getColumnIndex returns -1 for a column the table lacks. Both that case and SQL NULL
        // yield "", so addRow never receives null.
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? "" : cursor.getString(index);
    }

    /** One answer per question id in values_form, labelled with that question's text. */
    private void showAnswers(String values_form) throws Exception {
        JSONObject answers = new JSONObject(values_form);
        // FRA_TOOL is a plain android.database.sqlite database, unlike the SQLCipher one in
        // onCreate, so it is opened without a key.
        android.database.sqlite.SQLiteDatabase fraTool = openOrCreateDatabase("FRA_TOOL", MODE_PRIVATE, null);
        // Each question is stored once per language: the text is taken in the user's language.
        String lang = Config.getFromPreferences(getApplicationContext(), "My_Lang", "Settings");
        // Only the stored value "hi" selects Hindi; any other value selects English.
        String lang_id = Config.getlang_id(getApplicationContext(), lang.equals("hi") ? "Hindi" : "English");
        Iterator<String> keys = answers.keys();
        while (keys.hasNext()) {
            String que_id = keys.next();
            // The question id serves as the label when no text is found for it or the lookup
            // throws.
            String question = que_id;
            try {
                // One lookup runs per answer. For example, answers {"12":"yes"} give a row
                // labelled with dynamic_ui's question for id 12 in the chosen lang_id, or labelled
                // "12" if there is none.
                Cursor cur = fraTool.rawQuery("SELECT question FROM dynamic_ui WHERE id=? AND language=?", new String[]{que_id, lang_id});
                if (cur.moveToFirst()) {
                    question = cur.getString(0);
                }
                cur.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // optString returns "" for a missing key and the string form of non-string values such
            // as numbers.
            addRow(question, answers.optString(que_id));
        }
    }

    private void addRow(String label, String text) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(0, 8, 0, 8);
        TextView tvLabel = new TextView(this);
        tvLabel.setText(label);
        tvLabel.setTextColor(Color.BLACK);
        TextView tvValue = new TextView(this);
        tvValue.setText(text);
        // A zero width with weight 1 gives the label and the value half the row each, whatever the
        // text lengths.
        row.addView(tvLabel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row.addView(tvValue, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(row);
    }

    private void addPhoto(String description, String uri) {
        // getPath turns a file URI into a plain file path; a bare path string passes through
        // unchanged.
        String path = Uri.parse(uri).getPath();
        addRow("Photo", description);
        ImageView image = new ImageView(this);
        // The file path is also used as the image's accessibility description.
        image.setContentDescription(path);
        image.setAdjustViewBounds(true);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // An inSampleSize of 2 decodes at half the width and half the height, a quarter of the
        // pixels, which keeps memory use down.
        options.inSampleSize = 2;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A missing or undecodable file gives null. The ImageView is still added, just empty.
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        }
        layout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
