/*
 * Three linked spinners pick a state, a district and a block from village_data.db. Choosing a
 * state reloads the district list, and choosing a district reloads the block list, each through
 * fill. The Download button passes the chosen block's id to download, which sends a Volley GET
 * and, when the reply is a link, hands it to save on a new thread. save streams the file to
 * storage and reports back on the UI thread, where it closes the progress dialog that download
 * opened. The three pairs of id and name lists are shared by fill, the listeners and the button,
 * and must stay in step with the spinners.
 */
package fes.app.com.fra.Map;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import fes.app.com.fra.R;
import fes.app.com.fra.pointline.NothingSelectedSpinnerAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Downloads the offline map tiles (.mbtiles) of one block, chosen by state, district and block
 * from village_data.db, into FES_CLART/OfflineLayers. The link comes from downloadBlock + block id.
 */
public class Mbtile_Download extends AppCompatActivity {

    /**
     * Each spinner shows a prompt row at position 0 ahead of its names, so spinner position p
     * matches list index p - 1.
     */
    Spinner state, district, block;
    /**
     * Parallel lists: ids.get(i) holds the table's id column for the name at names.get(i), and
     * fill always refills both together.
     */
    ArrayList<String> state_id = new ArrayList<>(), state_arr = new ArrayList<>();
    ArrayList<String> dis_id = new ArrayList<>(), district_arr = new ArrayList<>();
    ArrayList<String> block_id = new ArrayList<>(), block_arr = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mbtile_download);
        setTitle("Offline Maps");
        state = (Spinner) findViewById(R.id.sp_state);
        district = (Spinner) findViewById(R.id.sp_district);
        block = (Spinner) findViewById(R.id.sp_block);

        // Only the state list is read at start. The district and block spinners get an empty query
        // and so show just their prompt until a parent is chosen.
        fill(state, "SELECT * FROM mst_states ORDER BY strState ASC;", null, "strState", state_id, state_arr);
        fill(district, "", null, "", dis_id, district_arr);
        fill(block, "", null, "", block_id, block_arr);
        state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the prompt row, so ids are read at position - 1.
                fill(district, "SELECT * FROM rel_state_districts WHERE intStateId=? ORDER BY strDistrict ASC;",
                        position > 0 ? state_id.get(position - 1) : "", "strDistrict", dis_id, district_arr);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // As with districts, position 0 binds an empty string instead of an id, and the
                // block list is rebuilt every time the district changes.
                fill(block, "SELECT * FROM rel_district_blocks WHERE intDistrictId=? ORDER BY strBlock ASC;",
                        position > 0 ? dis_id.get(position - 1) : "", "strBlock", block_id, block_arr);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        Button download = (Button) findViewById(R.id.btn_download);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the prompt and an empty spinner gives a negative position, so any
                // value below 1 means no block was chosen.
                int position = block.getSelectedItemPosition();
                if (position < 1) {
                    Toast.makeText(getApplicationContext(), "Please select a block", Toast.LENGTH_SHORT).show();
                } else {
                    download(block_id.get(position - 1), block_arr.get(position - 1));
                }
            }
        });
    }

    /**
     * Lists one level (id and name columns) of village_data.db in the spinner behind a prompt row.
     * An empty query leaves the spinner with the prompt only.
     */
    private void fill(Spinner spinner, String query, String arg, String column, ArrayList<String> ids, ArrayList<String> names) {
        // Both lists are emptied first, so an empty query, no matching rows or a failed read all
        // leave the spinner with its prompt only.
        ids.clear();
        names.clear();
        try {
            if (!query.isEmpty()) {
                // The database lives under the app's external files folder. openOrCreateDatabase
                // makes an empty file when none is there, and the query that follows then fails
                // into the catch.
                SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(getApplicationContext().getExternalFilesDir("") + "/FES/data/com.fes.data/village_data.db"), null);
                // The state query has no placeholder and gets null; the district and block queries
                // bind their one ? to arg.
                Cursor c = db.rawQuery(query, arg == null ? null : new String[]{arg});
                while (c.moveToNext()) {
                    // Every table read here must have an id column besides the name column passed
                    // in.
                    ids.add(c.getString(c.getColumnIndex("id")));
                    names.add(c.getString(c.getColumnIndex(column)));
                }
                c.close();
                db.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter is built on the same names list, so its rows line up with ids.
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.dropdown, names);
        adapter.setDropDownViewResource(R.layout.dropdown);
        spinner.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.nothing_selected, this));
    }

    /**
     * Asks the server for the block's tile link, then saves that file. A reply that is not a link,
     * or no answer at all, is told in a toast.
     */
    void download(String code, final String name) {
        // The dialog is indeterminate and not cancelable. It is dismissed on each path: a reply
        // that is not a link, a Volley error, or the end of save.
        final ProgressDialog pd = ProgressDialog.show(this, "Please wait", "Downloading " + name + "...", true);
        // The request url is Config.downloadBlock with the block id appended, and the reply body
        // is expected to be the tile file's link.
        StringRequest request = new StringRequest(Request.Method.GET, Config.downloadBlock + code,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        // Whitespace around the reply is trimmed. Any reply beginning with http
                        // counts as a link, and that includes https.
                        if (response.trim().startsWith("http")) {
                            // Volley delivers replies on the main thread, while save does blocking
                            // network and file I/O, so save runs on its own thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    save(response.trim(), name, pd);
                                }
                            }).start();
                        } else {
                            pd.dismiss();
                            Toast.makeText(getApplicationContext(), "No offline map is available for " + name, Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pd.dismiss();
                        // An answer from the server means it has no tiles for this block; none means no network.
                        Toast.makeText(getApplicationContext(), error.networkResponse != null
                                ? "No offline map is available for " + name : "Internet Connection Required", Toast.LENGTH_LONG).show();
                    }
                });
        // Sent through the app-wide queue held by VolleySingleton.
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Copies the link's file into OfflineLayers through a ".part" file, so a failed download leaves
     * nothing behind, and counts a finished one in mbtile_counter.
     */
    void save(String link, String name, final ProgressDialog pd) {
        // mkdirs creates only the missing levels and leaves an existing folder as it is.
        File folder = new File(getApplicationContext().getExternalFilesDir("") + "/FES_CLART/OfflineLayers/");
        folder.mkdirs();
        // The last path segment names the file when it ends in .mbtiles, so
        // .../tiles/block12.mbtiles gives block12.mbtiles. Otherwise, or when the link has no
        // path, the block name plus .mbtiles is used.
        String fileName = Uri.parse(link).getLastPathSegment();
        if (fileName == null || !fileName.endsWith(".mbtiles")) {
            fileName = name + ".mbtiles";
        }
        File out = new File(folder, fileName);
        // Data is written to the .part file first, so a file under the .mbtiles name is made only
        // from a copy that finished streaming.
        File part = new File(folder, fileName + ".part");
        String msg;
        try {
            InputStream in = new URL(link).openStream();
            FileOutputStream fo = new FileOutputStream(part);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                fo.write(buffer, 0, count);
            }
            fo.close();
            in.close();
            // Any earlier copy under the same name is removed so the rename can take its place; a
            // repeat download thus replaces the old file.
            out.delete();
            if (!part.renameTo(out)) {
                throw new java.io.IOException("cannot write " + out);
            }
            // Reached only after the rename succeeds, so a failed download is not counted.
            Config.saveToCounter(getApplicationContext(), Config.MBtileDownload_total, "1", Config.commonDB);
            msg = "Offline map saved: " + out.getName();
        } catch (Exception e) {
            // Any failure, whether in opening, reading, writing or renaming, removes the partial
            // file and reports the exception message.
            part.delete();
            msg = "Download failed: " + e.getMessage();
        }
        // The message is copied into a final local so the UI-thread runnable can read it.
        final String text = msg;
        // save runs off the main thread, and the dialog and the toast must be handled on the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pd.dismiss();
                Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
            }
        });
    }
}
