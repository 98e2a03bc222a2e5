/*
 * Lists the mapping forms stored in an encrypted SQLCipher database, filtered by sync flag, and
 * lets the user view, delete or upload the checked rows. onCreate chooses the mode from the "type"
 * intent extra, fills four index-aligned lists through ShowSQLiteDBdata and wires three buttons.
 * Upload reads one row into instance fields, then insert_multipart posts those fields with the
 * photo files. On a "success" status it sets that row's sync_flag to 1 and drops the row at finalI
 * from the lists. insert is a Volley variant whose outcome arrives through the Connectable
 * callbacks, which do the same bookkeeping.
 */
package fes.app.com.fra.pointline;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import fes.app.com.fra.DATA.GetValueFromDatabase;
import fes.app.com.fra.Map.Config;
import fes.app.com.fra.R;
import fes.app.com.fra.connection.Connectable;
import fes.app.com.fra.connection.RequestManager;
import fes.app.com.fra.connection.WebRequest;
import fes.app.com.fra.view.HttpPostMultipart;
import fes.app.com.fra.view.view_forms;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Connectable so the Volley request built in insert reports back through the
 * onResponse* methods at the end of the class.
 */
public class Savedform_mapping extends AppCompatActivity implements Connectable {

    ListView list;
    Button btnsend, btnview;
    Button btndelete;
    SQLiteDatabase SQLITEDATABASE;
    /**
     * Holds the bare formname of each row. Its index matches the list position, as do
     * VID_ArrayList, date_arraylist and form_arrray_id, so every removal must hit all four at the
     * same index.
     */
    ArrayList ID_ArrayList = new ArrayList();
    /**
     * Display text per row, in the form "Form name : A\nSaved at : D". The adapter is built over
     * this list, so removing from it changes what the ListView shows after notifyDataSetChanged.
     */
    ArrayList VID_ArrayList = new ArrayList();
    ArrayAdapter adapter;
    ArrayList date_arraylist = new ArrayList();
    /**
     * The table's id column for each row, as a string. It is passed to view_forms as "formid".
     */
    ArrayList form_arrray_id = new ArrayList();
    /**
     * Row count at startup. It is written to the "Listview_count" preferences in onCreate.
     */
    private int counter;
    /**
     * Column name used to read form names and as the key of the main-table delete.
     */
    private String KEY_ID = "formname";
    Cursor cursor;
    private ProgressDialog pDialog;
    SharedPreferences keyUSERdetails;

    String status;
    /**
     * Values of the last row read in the send handler. insert and insert_multipart send these, so
     * they must be filled before either is called.
     */
    String id, formname, values_form, date, form_id, geopoint, area, category,state,state_id,district,district_id,block,block_id,village,village_id,data_type,data_type_id;
    private String encodedPhoto;

    private String user_id;

    private int userid;
    private String type_form;
    private String android_id;

    String photo_uri;
    String encodedScreenshot;
    byte[] byteImage_photo,byteImage_photo1;
    Uri path;
    /**
     * Set to false before each upload and to true only when insert_multipart gets a "success"
     * status.
     */
    Boolean Flag;
    static JSONObject json_data;
    /**
     * List index of the row being uploaded. The success paths use it to remove that row from the
     * four lists.
     */
    private int finalI;

    /**
     * Sets the JVM default locale and the base resources' configuration, then stores the language
     * under "My_Lang" in the "Settings" preferences.
     */
    private void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        /* Update the config */
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        SharedPreferences.Editor editor = Config.getsharedpref(getApplicationContext(), "Settings").edit();
        editor.putString("My_Lang", lang);
        editor.apply();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's up arrow takes the same path as the hardware back key, which opens
            // GeoTrace.
            case android.R.id.home:  // Press Back Icon
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the layout and the titles set below resolve in the
        // stored language.
        String lang = Config.getFromPreferences(getApplicationContext(), "My_Lang", "Settings");
        setLocale(lang);
        setContentView(R.layout.savedform_mapping);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setHomeButtonEnabled(true); //for back button
        pDialog = new ProgressDialog(Savedform_mapping.this);

        list = (ListView) findViewById(R.id.listview);
        btnsend = (Button) findViewById(R.id.btn_send);
        btnview = (Button) findViewById(R.id.btn_view);
        btndelete = (Button) findViewById(R.id.btn_delete);
        // The launching intent must carry extras with a "type" string. "saved" lists rows with
        // sync_flag 0 and hides Delete. Any other value lists synced rows and shows Delete.
        type_form = getIntent().getExtras().getString("type");
        if (type_form.equals("saved")) {
            actionBar.setTitle(getString(R.string.saved_forms));
            btndelete.setVisibility(View.GONE);

            btnsend.setVisibility(View.VISIBLE);
        } else {
            actionBar.setTitle(getString(R.string.synced_forms));
            btndelete.setVisibility(View.VISIBLE);

            btnsend.setVisibility(View.VISIBLE);


        }

        keyUSERdetails= Config.getsharedpref(getApplicationContext(),"Registration");
        // Falls back to 0 when no user is registered. The value is sent as text in the user_id
        // field.
        userid=keyUSERdetails.getInt("user_id",0);
        user_id=String.valueOf(userid);
        Log.i("USER ID",user_id);
        // Must run after type_form is set, because it branches on it, and before the adapter is
        // built over VID_ArrayList.
        ShowSQLiteDBdata();

        adapter = new ArrayAdapter(Savedform_mapping.this, R.layout.custom_checklist, VID_ArrayList);
        list.setAdapter(adapter);
        View emptyView = findViewById(R.id.txt);
        list.setEmptyView(emptyView);
        // Counts the adapter's rows, which equals the size of VID_ArrayList at this point.
        counter = list.getAdapter().getCount();
        keyUSERdetails= Config.getsharedpref(getApplicationContext(),"Listview_count");
        SharedPreferences.Editor editor=keyUSERdetails.edit();
        editor.putInt("count",counter);
        editor.apply();

        // Permits network calls on the main thread. insert_multipart runs on the UI thread from
        // the send click and blocks there in multipart.finish(), which would otherwise raise
        // NetworkOnMainThreadException.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);


        // Sent as device_id with each upload.
        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);


        btndelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // True as soon as any row is checked; false for an empty list.
                boolean check = listview_checked(list);
                if (check == true) {
                        SparseBooleanArray checkedItemPositions = list.getCheckedItemPositions();
                        // Walks from the last position down, so removing index i does not shift
                        // the lower checked rows still to be visited. For example, with rows 1 and
                        // 3 checked, row 3 is removed first and row 1 is still at 1.
                        for (int i = list.getCount() - 1; i >= 0; i--) {
                            if (checkedItemPositions.get(i)) {
                                String id = ID_ArrayList.get(i).toString();
                                // Entries in ID_ArrayList are stored without this prefix, so the
                                // replace only changes a name that itself contains it.
                                String qListID=id.replace("Form name : ", "");
                                // Deletes by form name, so every row that shares the name goes.
                                // The three child tables are keyed by the same name.
                                String querry1="DELETE FROM "+Config.TABLE_NAME(getApplicationContext())
                                        +" WHERE "+KEY_ID+"=?;";
                                String delete_photo_description="DELETE FROM photo_description WHERE formid=?;";
                                String delete_geopoint="DELETE FROM geopoint WHERE form_name=?;";
                                String delete_polygon="DELETE FROM polygon WHERE form_name=?;";
                                SQLiteDatabase.loadLibs(getApplicationContext());
                                File databaseFile = getDatabasePath(Config.FORM_DB);
                                databaseFile.getParentFile().mkdirs();
                                SQLITEDATABASE = SQLiteDatabase.openOrCreateDatabase(databaseFile, Config.pragma_key(getApplicationContext()), null);
                                // This delete has no try of its own, so a failure ends the handler
                                // before any list entry is removed. The child-table deletes below
                                // each have their own try, so one failing does not stop the
                                // others.
                                SQLITEDATABASE.execSQL(querry1, new Object[]{qListID});
                                try{
                                    SQLITEDATABASE.execSQL(delete_photo_description, new Object[]{qListID});
                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                                try{
                                    SQLITEDATABASE.execSQL(delete_geopoint, new Object[]{qListID});
                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                                try{
                                    SQLITEDATABASE.execSQL(delete_polygon, new Object[]{qListID});
                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                                // Keeps the four lists aligned after the database rows are gone.
                                adapter.remove(ID_ArrayList.get(i));
                                ID_ArrayList.remove(i);
                                VID_ArrayList.remove(i);
                                date_arraylist.remove(i); form_arrray_id.remove(i);

                            }
                        }
                        // Clears the checked positions, since they would otherwise point at rows
                        // that have shifted.
                        checkedItemPositions.clear();
                        adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getApplicationContext(), "Please Select", Toast.LENGTH_LONG).show();

                }


            }

        });
        // Starts one view_forms activity per checked row, passing its id, name, database name and
        // table name.
        btnview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                boolean check = listview_checked(list);
                if (check == true) {
                        SparseBooleanArray checkedItemPositions = list.getCheckedItemPositions();
                        for (int i = list.getCount() - 1; i >= 0; i--) {
                            if (checkedItemPositions.get(i)) {
                                String id = ID_ArrayList.get(i).toString();
                                String qListID=id.replace("Form name : ", "");
                                String uplID = (String) form_arrray_id.get(i);
                                Intent in = new Intent(Savedform_mapping.this, view_forms.class);
                                in.putExtra("formid", uplID);
                                in.putExtra("formname", qListID);
                                in.putExtra("dbname", Config.FORM_DB);
                                in.putExtra("tables",Config.TABLE_NAME(getApplicationContext()));
                                startActivity(in);

                            }
                        }
                } else {
                    Toast.makeText(getApplicationContext(), "Please Select", Toast.LENGTH_LONG).show();

                }

            }

        });
        btnsend.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                boolean check = listview_checked(list);
                if (check == true) {
                    // A network check happens once per click, before any row is read.
                    boolean network_connection = isOnline();
                    if (network_connection == true) {
                            SparseBooleanArray checkedItemPositions = list.getCheckedItemPositions();
                            // Walks backwards for the same reason as delete. A success removes the
                            // row at finalI, and the lower checked indices stay valid.
                            for (int i = list.getCount() - 1; i >= 0; i--) {
                                if (checkedItemPositions.get(i)) {
                                    // Sending stays disabled until the upload's outcome re-enables
                                    // it (insert_multipart's end or a Volley callback).
                                    btnsend.setEnabled(false);
                                    String rowName = ID_ArrayList.get(i).toString();
                                    String qListID=rowName.replace("Form name : ", "");
                                    // Selects by formname. If several rows share the name, the
                                    // loop leaves the last row's values in the fields.
                                    String select_data="SELECT * FROM "
                                            +Config.TABLE_NAME(getApplicationContext())
                                            +" WHERE formname=?;";

                                    SQLiteDatabase.loadLibs(getApplicationContext());
                                    File databaseFile = getDatabasePath(Config.FORM_DB);
                                    databaseFile.getParentFile().mkdirs();
                                    // Replaces the shared handle. insert_multipart's UPDATE and
                                    // onResponseSuccess run on whatever handle was opened last.
                                    SQLITEDATABASE = SQLiteDatabase.openOrCreateDatabase(databaseFile, Config.pragma_key(getApplicationContext()), null);
                                    cursor = SQLITEDATABASE.rawQuery(select_data, new String[]{qListID});
                                    if (cursor != null) {
                                        if (cursor.moveToFirst()) {
                                            do {
                                                    id = cursor.getString(cursor.getColumnIndex("id"));
                                                    form_id = cursor.getString(cursor.getColumnIndex("form_type"));
                                                    formname = cursor.getString(cursor.getColumnIndex("formname"));
                                                    values_form = cursor.getString(cursor.getColumnIndex("values_form"));
                                                    date = cursor.getString(cursor.getColumnIndex("date"));
                                                    photo_uri = cursor.getString(cursor.getColumnIndex("photo_uri"));
                                                    geopoint = cursor.getString(cursor.getColumnIndex("geopoint"));
                                                    area = cursor.getString(cursor.getColumnIndex("area"));
                                                    category = cursor.getString(cursor.getColumnIndex("category"));
                                                    // These area and type columns are read in their own
                                                    // try. If any read throws, the upload still goes
                                                    // ahead, and the fields not yet read keep their
                                                    // earlier values.
                                                    try{
                                                        state = cursor.getString(cursor.getColumnIndex("state"));
                                                        state_id = cursor.getString(cursor.getColumnIndex("state_id"));
                                                        district = cursor.getString(cursor.getColumnIndex("district"));
                                                        district_id = cursor.getString(cursor.getColumnIndex("district_id"));
                                                        block = cursor.getString(cursor.getColumnIndex("block"));
                                                        block_id = cursor.getString(cursor.getColumnIndex("block_id"));
                                                        village = cursor.getString(cursor.getColumnIndex("village"));
                                                        village_id = cursor.getString(cursor.getColumnIndex("village_id"));
                                                        data_type= cursor.getString(cursor.getColumnIndex("data_type"));
                                                        data_type_id= cursor.getString(cursor.getColumnIndex("data_type_id"));
                                                    }catch (Exception e1)
                                                    {

                                                    }

                                            } while (cursor.moveToNext());
                                        }
                                        cursor.close();
                                    }

                                    // Reset before the upload so Flag only turns true if this row
                                    // succeeds.
                                    Flag = false;
                                  finalI=i;
                                    pDialog.setMessage("Uploading file. Please wait...");
                                    pDialog.setIndeterminate(false);
                                    pDialog.setMax(100);
                                    pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                    // A non-cancelable dialog stops the user from interacting
                                    // while the blocking upload runs.
                                    pDialog.setCancelable(false);
                                    pDialog.show();
                                    System.out.println("progresscalling ");
                                    // Each checked row is uploaded before the next one is read, since
                                    // insert_multipart sends the fields just read and, on success,
                                    // marks the row sent and removes it from the lists at finalI.
                                    insert_multipart(pDialog);

                                }
                            }
                            // Runs after all checked rows are processed. It clears check state and
                            // refreshes the list once for the whole batch.
                            checkedItemPositions.clear();
                            adapter.notifyDataSetChanged();

                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please Select", Toast.LENGTH_LONG).show();

                }


            }
        });
    }
    /**
     * True when an active network exists and is connected or connecting. It says nothing about
     * whether the upload server can be reached.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }
    //View the Database stored data
    public void ShowSQLiteDBdata() {
        SQLiteDatabase.loadLibs(getApplicationContext());
        File databaseFile = getDatabasePath(Config.FORM_DB);
        if (!databaseFile.exists()) {
            databaseFile.getParentFile().mkdirs();
        }
        SQLITEDATABASE = SQLiteDatabase.openOrCreateDatabase(databaseFile, Config.pragma_key(getApplicationContext()),null);
        if (type_form.equals("saved")) {
            try {
                cursor = SQLITEDATABASE.rawQuery("SELECT * FROM "
                        +Config.TABLE_NAME(getApplicationContext())
                        +" WHERE sync_flag='0'", null);
                // Only these two lists are cleared before filling.
                ID_ArrayList.clear();
                VID_ArrayList.clear();


                if (cursor.moveToFirst()) {
                    do {
                        String qListID = "Form name : " + cursor.getString(cursor.getColumnIndex(KEY_ID));
                        ID_ArrayList.add(cursor.getString(cursor.getColumnIndex(KEY_ID)));
                        String date = "Saved at : " + cursor.getString(cursor.getColumnIndex("date"));
                        VID_ArrayList.add(qListID + "\n" + date);
                        date_arraylist.add(cursor.getString(cursor.getColumnIndex("date")));
                        form_arrray_id.add(cursor.getString(cursor.getColumnIndex("id")));

                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                cursor = SQLITEDATABASE.rawQuery("SELECT * FROM "
                        +Config.TABLE_NAME(getApplicationContext())
                        +" WHERE sync_flag='1'", null);
                ID_ArrayList.clear();
                VID_ArrayList.clear();


                if (cursor.moveToFirst()) {
                    do {
                        String qListID = "Form name : " + cursor.getString(cursor.getColumnIndex(KEY_ID));
                        ID_ArrayList.add(cursor.getString(cursor.getColumnIndex(KEY_ID)));
                        String date = "Saved at : " + cursor.getString(cursor.getColumnIndex("date"));
                        VID_ArrayList.add(qListID + "\n" + date);
                        date_arraylist.add(cursor.getString(cursor.getColumnIndex("date")));
                        form_arrray_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }
//VOLLEY REQUEST
    String result = null;
    InputStream is = null;
    String line = null;
    /**
     * The status value that onResponseSuccess treats as an accepted upload.
     */
    String successStatus="success";

    /**
     * Form-encoded Volley POST without file parts. Its result comes back through the Connectable
     * callbacks below with token 1.
     */
    public void insert() {
        System.out.println("progresscalling 2 ");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id",id);
        hashMap.put("form_id",form_id);
        hashMap.put("name",formname);
        hashMap.put("answers",values_form);
        hashMap.put("date",date);
        // photo_uri must name a decodable image. The file is decoded, recompressed to JPEG at
        // quality 70 by getBytesFromBitmap and sent Base64-encoded in "photo".
        encodedPhoto = Base64.encodeToString(getBytesFromBitmap(BitmapFactory.decodeFile(photo_uri)), Base64.DEFAULT);
        hashMap.put("photo",encodedPhoto);
        hashMap.put("geolocation",geopoint);
        hashMap.put("measure",area);
        hashMap.put("category",category);
        hashMap.put("device_id", android_id);
        hashMap.put("user_id",user_id);
        hashMap.put("state",state);
        hashMap.put("state_id",state_id);
        hashMap.put("district",district);
        hashMap.put("district_id",district_id);
        hashMap.put("block",block);
        hashMap.put("block_id",block_id);
        hashMap.put("village",village);
        hashMap.put("village_id",village_id);
        hashMap.put("data_type",data_type);
        hashMap.put("data_type_id",data_type_id);
        SharedPreferences sharedPreferences = getSharedPreferences(Config.SHARED_PREF_NAME, MODE_PRIVATE);
        String formdate=sharedPreferences.getString("date", "");
        GetValueFromDatabase getValueFromDatabase_formtemplate=new GetValueFromDatabase();
        //Query to get img descriptions and photo urls
        String select_images_desc="SELECT * FROM photo_description WHERE formid="+DatabaseUtils.sqlEscapeString(formname);
        // Photo descriptions and URIs for this form, sent as one JSON string in "images".
        JSONArray jsonArray = getValueFromDatabase_formtemplate.getimages(getApplicationContext(),select_images_desc);
        hashMap.put("formdate",formdate);
        hashMap.put("images",jsonArray.toString());
        // These four counters are read from the commonDB preferences and sent with each upload.
        hashMap.put("app_count", Config.getFromPreferences(getApplicationContext(), Config.count, Config.commonDB));
        hashMap.put("survey_count", Config.getFromPreferences(getApplicationContext(), Config.surveycount, Config.commonDB));
        hashMap.put("sync_count", Config.getFromPreferences(getApplicationContext(), Config.synccount, Config.commonDB));
        hashMap.put("mbtile_count", Config.getFromPreferences(getApplicationContext(), Config.MBtileDownload_total, Config.commonDB));

        RequestManager requestManager = new RequestManager();

        // Token 1 tags this request, and the Connectable callbacks receive it back.
        WebRequest webRequest = new WebRequest(Request.Method.POST, this, getApplicationContext(), 1, "https://survey-upload.example/1.0/survey/create.json", hashMap);
        requestManager.addToWebRequestQueue(webRequest);

    Log.d("sync data",hashMap.toString());
    }

//    MULTIPART FOR SENDING WITH IMAGE
    public void insert_multipart(final ProgressDialog pDialog) {
        System.out.println("progresscalling 2 multipart");
        try {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_4) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/79.0.3945.88 Safari/537.36");
        HttpPostMultipart multipart = new HttpPostMultipart("https://survey-upload.example/1.0/survey/create.json", "utf-8", headers);

        multipart.addFormField("id",id);
        multipart.addFormField("form_id",form_id);
        multipart.addFormField("name",formname);
        multipart.addFormField("answers",values_form);
        multipart.addFormField("date",date);
        multipart.addFormField("geolocation",geopoint);
        multipart.addFormField("measure",area);
        multipart.addFormField("category",category);
        multipart.addFormField("device_id", android_id);
        multipart.addFormField("user_id",user_id);
        multipart.addFormField("state",state);
        multipart.addFormField("state_id",state_id);
        multipart.addFormField("district",district);
        multipart.addFormField("district_id",district_id);
        multipart.addFormField("block",block);
        multipart.addFormField("block_id",block_id);
        multipart.addFormField("village",village);
        multipart.addFormField("village_id",village_id);
        multipart.addFormField("data_type",data_type);
        multipart.addFormField("data_type_id",data_type_id);

        SharedPreferences sharedPreferences = getSharedPreferences(Config.SHARED_PREF_NAME, MODE_PRIVATE);
        String formdate=sharedPreferences.getString("date", "");
        GetValueFromDatabase getValueFromDatabase_formtemplate=new GetValueFromDatabase();
        //Query to get img descriptions and photo urls
        String select_images_desc="SELECT * FROM photo_description WHERE formid="+DatabaseUtils.sqlEscapeString(formname);
        // String.valueOf turns a null photo_uri into the path "null" rather than throwing here.
        multipart.addFilePart("doc[][]", new File(String.valueOf(photo_uri)),"");


        // **Compiling image
            ArrayList<String> ja=getValueFromDatabase_formtemplate.getimagesonly(getApplicationContext(),select_images_desc);
            System.out.println("array size"+ja.size());
         for (int i=0;i<ja.size();i++){
// Getting photo description and uri
             String[] images=String.valueOf(ja.get(i)).split("%%%");
             String photo_desc=images[0];
             // An entry without the separator makes images[1] throw. That exception is outside the
             // inner try, so it jumps to the outer catch and the upload is skipped.
             Uri imgURI= Uri.parse(String.valueOf(images[1]));
             String uriStr=String.valueOf(imgURI);
                 // File needs a plain path, so the file scheme prefix is removed.
                 if (uriStr.contains("file://")){
                     uriStr=uriStr.replace("file://","");
                 }
                 File f = new File(String.valueOf(uriStr));
                 try {
                     Bitmap b = BitmapFactory.decodeFile(f.getPath());
                     ByteArrayOutputStream out = new ByteArrayOutputStream();
                     // The photo is re-encoded as JPEG at quality 80 over its own file, so the
                     // stored image is changed, not a copy. A PDF is no bitmap: it goes as it is.
                     if (b != null) b.compress(Bitmap.CompressFormat.JPEG, 80, new FileOutputStream(f));
                     // Only photos still on disk are attached. A missing file is skipped without
                     // error.
                     if(f.exists()){
                         multipart.addFilePart("doc[" + photo_desc + "][]", f, photo_desc );
                     }
                 }
                 catch (Throwable e){
                     Log.e("ERROR", "Error compressing file." + e.toString());
                     e.printStackTrace();
                 }


         }

        multipart.addFormField("formdate",formdate);
        multipart.addFormField("app_count", Config.getFromPreferences(getApplicationContext(), Config.count, Config.commonDB));
        multipart.addFormField("survey_count", Config.getFromPreferences(getApplicationContext(), Config.surveycount, Config.commonDB));
        multipart.addFormField("sync_count", Config.getFromPreferences(getApplicationContext(), Config.synccount, Config.commonDB));
        multipart.addFormField("mbtile_count", Config.getFromPreferences(getApplicationContext(), Config.MBtileDownload_total, Config.commonDB));

        // Writes the closing boundary, performs the request and returns the response body.
        String response = multipart.finish();
        System.out.println( response );
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.getString("status");
            // The body must be JSON with "status". Any other value counts as a failure and shows
            // the server's "msg".
            if (status.equals("success")){
              Flag=true;
                // The sync_flag='0' guard leaves a row that is already synced untouched if it is
                // sent again.
                String update_local="UPDATE "
                        +Config.TABLE_NAME(getApplicationContext())
                        +" SET sync_flag='1' WHERE sync_flag='0' AND id="+id+";";
                SQLITEDATABASE.execSQL(update_local);


                // Removes the uploaded row's entries at finalI. The row disappears from the list
                // on the notifyDataSetChanged after the loop.
                adapter.remove(ID_ArrayList.get(finalI));
                ID_ArrayList.remove(finalI);
                VID_ArrayList.remove(finalI);
                date_arraylist.remove(finalI); form_arrray_id.remove(finalI);
                // Passes "1" to Config.saveToCounter under the sync count key in commonDB.
                Config.saveToCounter(getApplicationContext(),Config.synccount,"1",Config.commonDB);
                String uploaded_msg=jsonObject.getString("msg");
                Toast.makeText(this, uploaded_msg, Toast.LENGTH_LONG).show();
                pDialog.dismiss();
            }else {
                Flag=false;
                String uploaded_msg_fromnotsuccessful=jsonObject.getString("msg");
                Toast.makeText(this, uploaded_msg_fromnotsuccessful, Toast.LENGTH_LONG).show();
                pDialog.dismiss();
                pDialog.cancel();
            }
        } catch (Exception e) {
            Flag=false;
        }

    } catch (Exception e) {
        e.printStackTrace();
    }
        // Reached on every path, including caught exceptions, so the dialog always closes and Send
        // is usable again.
        pDialog.dismiss(); btnsend.setEnabled(true);
}
    /**
     * Opens GeoTrace and finishes this activity, so back always lands on GeoTrace, whatever the
     * screen before.
     */
    @Override
    public void onBackPressed(){
        Intent in = new Intent(Savedform_mapping.this, GeoTrace.class);
        startActivity(in);
        finish();
    }



    //convert bitmaps to bytes
    public byte[] getBytesFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
        return stream.toByteArray();
    }
    /**
     * Encodes to UTF-8 bytes and reads them back as ISO-8859-1, so each byte becomes one char. For
     * example, "é" (bytes C3 A9) becomes the two chars "Ã©". Returns null only if a charset is
     * unsupported.
     */
    public static String convertStringToUTF8(String s) {
        String out = null;
        try {
            out = new String(s.getBytes("UTF-8"), "ISO-8859-1");
        } catch (java.io.UnsupportedEncodingException e) {
            return null;
        }
        return out;
    }
    //To check if listview is selected or not
    private boolean listview_checked(ListView list) {
        boolean check = false;
        System.out.println("child count"+list.getChildCount());
        for (int i = 0; i < list.getCount(); i++) {
            check = list.isItemChecked(i);
            System.out.println("check is"+check);
            if (check) {
                break;
            }
        }
        return check;
    }
    /**
     * Handles the Volley reply from insert the same way insert_multipart handles its own reply: on
     * "success" it flags the row synced, drops it at finalI, bumps the sync count, closes the
     * dialog and re-enables Send. Otherwise it shows the server's "msg".
     */
    @Override
    public void onResponseSuccess(Context context, String response, int token) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            status = jsonObject.getString("status");
            System.out.println("RESULT"+jsonObject);
            if (status.equals(successStatus)) {
                Toast.makeText(getBaseContext(), "Data Uploaded Successfully", Toast.LENGTH_SHORT).show();
                String update_local="UPDATE "
                        +Config.TABLE_NAME(getApplicationContext())
                        +" SET sync_flag='1' WHERE sync_flag='0' AND id="+id+";";
                SQLITEDATABASE.execSQL(update_local);

                adapter.remove(ID_ArrayList.get(finalI));
                ID_ArrayList.remove(finalI);
                VID_ArrayList.remove(finalI);
                date_arraylist.remove(finalI); form_arrray_id.remove(finalI);
                Config.saveToCounter(getApplicationContext(),Config.synccount,"1",Config.commonDB);
                pDialog.dismiss();
                btnsend.setEnabled(true);
            } else {
                String msg = jsonObject.getString("msg");
                Toast.makeText(getBaseContext(), msg, Toast.LENGTH_LONG).show();
                pDialog.dismiss();
                btnsend.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Network or HTTP errors close the dialog and re-enable Send. The row keeps sync_flag 0 and
     * stays listed.
     */
    @Override
    public void onResponseError(Context context, VolleyError error, int token) {
        pDialog.dismiss();
        btnsend.setEnabled(true);
    }

    @Override
    public void onResponseNull(Throwable t, int token) {
        pDialog.dismiss();
        btnsend.setEnabled(true);
    }

    @Override
    public void onResponseException(Throwable e, int token) {
        pDialog.dismiss();
        btnsend.setEnabled(true);
    }

    /**
     * For request code 1 with RESULT_OK, stores the returned URI in path and shows it in a toast.
     * Other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        switch(requestCode) {
            case 1:
                if(resultCode == RESULT_OK){
                    path = imageReturnedIntent.getData();
                    Toast.makeText(this, path.toString(), Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }



}
