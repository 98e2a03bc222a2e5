/*
 * Collects a questionnaire for one captured geometry and saves it in the SQLCipher form database.
 * onCreate fills the location pickers from village_data.db; after a delay, select12 downloads the
 * form definitions or falls back to the cached copy, insertQuestion loads them into plain FRA_TOOL
 * tables, and getarray fills the form picker. Picking a form runs uigeneration, which calls ui for
 * each question row to build a view group whose id is the question id. Listeners write answers
 * into hm and set shared flags. Photos and PDFs wait in photo_description under formid '999' or
 * '9999' until Save writes the form row and re-keys them.
 */
package fes.app.com.fra.pointline;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import fes.app.com.fra.DATA.GetDateTime;
import fes.app.com.fra.DATA.ImageAdapter;
import fes.app.com.fra.DATA.MyImage;
import fes.app.com.fra.DATA.Validation;
import fes.app.com.fra.Map.Config;
import fes.app.com.fra.Map.User_Registration;
import fes.app.com.fra.pdf_files.pdf_activity;
import fes.app.com.fra.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import javax.net.ssl.HttpsURLConnection;

import net.sqlcipher.database.SQLiteDatabase;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Questionnaire screen for a captured point, polygon or polyline. The user picks the location
 * hierarchy and a form, the questions are built, and the answers are saved with the geometry into
 * the SQLCipher database dynamic_question_fra_tool.db.
 *
 * Activity that builds a survey form from question rows stored in the local database. It also
 * fills cascading state, district, block and village pickers and checks whether photo questions
 * have stored photos.
 */
public class dynamic_form extends AppCompatActivity implements DialogInterface.OnClickListener {

    /**
     * Parsed reply of the last select12 request. Its "status" member decides whether the reply
     * replaces the cached one, and "form-date" becomes the date sent with the next request. It
     * keeps its earlier value when a later reply fails to parse.
     */
    JSONObject jsonobject;
    StringBuilder sb = new StringBuilder();
    ArrayList panchayat=new ArrayList();
    HashMap<String, String> conditionmap = new HashMap<String, String>();
    String image_location;
    /**
     * Cursor over question rows in uigeneration and over saved form rows in get_json. Both methods
     * reassign it, so neither can rely on the other's cursor still being open.
     */
    Cursor cursor,cursor1;
    /**
     * Question ids kept parallel to images: onResume adds the question_id of each photo row at the
     * same index as its MyImage. Both lists go to ImageAdapter together.
     */
    ArrayList delete_array=new ArrayList();
    final Context context=this;
    ArrayAdapter adapter5;
    ArrayList taluka=new ArrayList();
    Set<String> hs=new HashSet();
    /**
     * Text body of the last select12 reply. It is assigned only after the whole body was read, so
     * it stays null when no body ever arrived. String.valueOf then yields "null", which fails to
     * parse and sends the flow to insertQuestion.
     */
    String result1 = null;
    /**
     * Line buffer for the reply reader in select12.
     */
    String line = null;
    EditText edtDistrict, edtBlock, edtVillage, edtState,edtPanchayat;
    /**
     * Reply stream opened by select12. It stays null when the request throws, and the reader step
     * that follows then throws in turn.
     */
    InputStream is = null;
    String result = null;
    ArrayList q=new ArrayList();
    ArrayList type1=new ArrayList();
    ArrayList val=new ArrayList();
    /**
     * The "mandatory" value of each question row, added in the order uigeneration reads the rows.
     * validateFields pairs entry count with the count-th group of viewProductLayout, so this list
     * and the groups must be built in the same order.
     */
    ArrayList mandatory_list=new ArrayList();
    ProgressBar pb;
    /**
     * Photos of one multi-image question, loaded by onResume from query_for_photos and shown
     * through imageAdapter in gridView.
     */
    private ArrayList<MyImage> images;
    TextView geoTrace;
    private String description;
    /**
     * Folder under the app's external files directory that holds the Images, PDF and Signature
     * sub-folders. The PDF lookup at save time matches this name inside each stored URI, so
     * renaming it changes which rows are registered as PDFs.
     */
    private static final String IMAGE_DIRECTORY_NAME = "FES";

    /**
     * MediaStore row reserved by the Camera button of the photo source dialog. The camera writes
     * into it, and onActivityResult copies the photo from it under
     * CAMERA_CAPTURE_IMAGE_REQUEST_CODE.
     */
    private Uri common_uri_for_captured;
    private Uri pdf_path;
    Menu menu;SubMenu sMenu;
    /**
     * Geometry text shown in geoTrace. It is saved as the geopoint column of both the form row and
     * the geometry row.
     */
    private String Points;
    private Uri pick_fle;
    Button btn_cam;
    Button next,b_image, btn_pdf1;
    TextView txtArea,txtLabel,txt_pdf1;
    /**
     * Path of the form's own photo: first the "imagePath" intent extra, then the local copy of a
     * photo taken with btnCamera. The save stores it as photo_uri in both the form row and the
     * geometry row.
     */
    private String image_path ;

    /**
     * Category saved with the form: "GeoPoint", " Polygon" (with a leading space) or "Polyline",
     * set from the intent's Flag extra.
     */
    private String Label;
    /**
     * Polygon area in hectares or polyline length in metres, as text from the intent. It is empty
     * for a point.
     */
    private String Area_dist;
    public static final int MEDIA_TYPE_IMAGE = 1;
    int k ;
    /**
     * lang is the language code from the "My_Lang" setting. query_for_photos is the SQL that
     * onResume runs to fill the photo grid; only the Add photo button of a multi-image question
     * sets it.
     */
    String lang;private String query_for_photos;

    /**
     * Parallel lists behind the form picker, filled by getarray: display names wrapped in
     * newlines, form ids, and the survey names below. The picker's positions are read minus one
     * against them.
     */
    ArrayList land_type_des = new ArrayList<>();
    ArrayList land_type_id = new ArrayList<>();

    ArrayList survey_name_id = new ArrayList();
    /**
     * Parallel name and id lists for the state, district, block and village pickers. A picker at
     * position p maps to index p - 1, so its first position gives index -1 and throws into the
     * listener's catch.
     */
    ArrayList state_arr = new ArrayList<>();
    ArrayList state_id = new ArrayList<>();
    ArrayList dis_arr = new ArrayList<>();
    ArrayList dis_id = new ArrayList<>();
    ArrayList block_arr = new ArrayList<>();
    ArrayList block_id = new ArrayList<>();
    ArrayList village_arr = new ArrayList<>();
    ArrayList village_id = new ArrayList<>();
    /**
     * Data collection types and their ids, paired by index: Testing is "1", Training "0", Actual
     * "2".
     */
    ArrayList form_type_arr=new ArrayList();
    ArrayList form_type_id=new ArrayList();

    /**
     * Ids of the chosen state, district, block and village, saved beside the names. The save sets
     * them to "OTHER" wherever the names were typed instead of picked. form_type_id_str holds the
     * chosen data collection type id.
     */
    private String st_id_str;
    private String dis_id_str;
    private String village_id_str;
    private String block_id_str;
    private String form_type_id_str;
    ImageView imgView;
    private Uri fileUri;
    /**
     * Request codes that onActivityResult tells apart: 100 is the camera from the photo dialog,
     * 1234 a new PDF, 1235 a replaced PDF. RESULT_LOAD_IMAGE and REQUEST_IMAGE_CAPTURE below cover
     * the gallery and the btnCamera photo.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int REQUEST_CODE_DOC_update = 1235;
    ImageView imag_p;
    ImageButton btnCamera;
    String picturePath;
    /**
     * Set by getImageArray and getmultiImageArray just before the save check. Each is true when
     * every mandatory question of its kind has a stored row, and also when there is no such
     * question.
     */
    boolean image_boolean=false;
    boolean multi_image_boolean=false;
    String signature_p;

    private boolean gps_enabled=false;
    private boolean network_enabled=false;
    private String uiresult="";
    boolean Radioret;
    boolean spinnerret;
    boolean editret;
    boolean getImage;
    RadioButton r1;
    RadioButton r2;
    /**
     * Turned false by cancelling the pad of a mandatory signature that has no stored answer. A
     * saved signature sets it back to true.
     */
    boolean sign_boolean;
    ImageAdapter imageAdapter;
    private static final int RESULT_LOAD_IMAGE = 1;
    /**
     * SQLITEDATABASE is the form database opened by the save and by get_json. SQLITEDATABASE1 is
     * the form database opened in onCreate to create the form table.
     */
    SQLiteDatabase SQLITEDATABASE,SQLITEDATABASE1;
    GridView gridView;
    private static final int REQUEST_CODE_DOC = 1234;
    /**
     * Container of the question groups built by ui: one LinearLayout child per question that
     * builds a group, each carrying its question id.
     */
    LinearLayout viewProductLayout;
    LinearLayout viewSection;
    LayoutInflater inflater;
    /**
     * Registration preferences. A user_id of 0 there means no user is registered.
     */
    SharedPreferences keyUSERdetails;

    private static final int REQUEST_IMAGE_CAPTURE = 2;
    private LocationManager locManager;
    EditText editTextShowLocation;
    /**
     * MediaStore row reserved by btnCamera. onActivityResult copies it under REQUEST_IMAGE_CAPTURE
     * and makes the copy the form's own photo.
     */
    private Uri mCapturedImageURI;
    private static final int CAMERA_REQUEST = 1888;
    private String district;
    private String state;
    private String block;
    private String village;
    private String form_name;
    private String form_type;
    /**
     * Pickers from the layout: the form (choose_landtype), the location levels and the data
     * collection type.
     */
    Spinner choose_landtype,spState,spDistrict,spBlock,spVillage,spPanchayat,spDataCollectionType;
    private String disname;
    private String surveyname;
    private String villagename;
    private String blockname;
    private String land_type;
    private String getdevice_id;
    private String villageID;
    private String blockID;
    private String id_lang_select;
    private String mydate;
    /**
     * Registered user id from preferences; 0 sends the user to registration.
     */
    private int userid;

    /**
     * Runs after onCreate and again whenever a camera, gallery or file picker returns, after
     * onActivityResult, so a photo just stored in photo_description shows in the grid at once. It
     * then rebuilds FRA_TOOL's languages table from the cached form reply and reloads lang_id and
     * lang_name from it.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Both the photo list and the language lists are rebuilt from storage on every resume, so
        // they start empty to avoid duplicate entries. The photo lists are new ones, as the grid of
        // another multi-image question keeps the lists its adapter was given.
        images = new ArrayList<>();
        delete_array = new ArrayList();
        lang_id.clear();
        lang_name.clear();

        try {
            // Redraws the grid, even if the photo query below fails.
            gridView.invalidateViews();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {

            // SQLCipher needs its native libraries loaded before any database is opened.
            SQLiteDatabase.loadLibs(getApplicationContext());
            // Creating the parent folder lets openOrCreateDatabase make the file on a first run.
            File databaseFile = getDatabasePath(Config.FORM_DB);

            if (!databaseFile.exists()) {
                databaseFile.getParentFile().mkdirs();
            }
            SQLiteDatabase photoDatabase = SQLiteDatabase.openOrCreateDatabase(databaseFile,  Config.pragma_key(getApplicationContext()), null);
            Cursor curs =  photoDatabase.rawQuery(query_for_photos, null);
            // The do/while reads the first row without checking it. On an empty result the first
            // getString throws, so the catch leaves the previous adapter and its list on the grid.
            curs.moveToFirst();
            final int cou = curs.getCount();

            do{
                Uri uri = Uri.parse(curs.getString(curs.getColumnIndex("uri")));
                String path = new File(uri.getPath()).getAbsolutePath().toString();
                MyImage myImage = new MyImage();
                myImage.setDescription(curs.getString(curs.getColumnIndex("description")));
                // delete_array gets each row's question id at the same index as its photo.
                delete_array.add(curs.getString(curs.getColumnIndex("question_id")));
                myImage.setPath(path );
                images.add(myImage);
            }while (curs.moveToNext());
            curs.close();
            photoDatabase.close();
            imageAdapter = new ImageAdapter(this, this.images,delete_array);
// Notify the adapter about the changes
            imageAdapter.notifyDataSetChanged();
            gridView.setAdapter(imageAdapter);
            // more than five photos: one column per photo
            if(cou>5)
            {
                // With seven photos the grid shows seven columns in one row. With five or fewer it
                // keeps the column count it already had, which is five for the grid of a
                // multi-image question.
                gridView.setNumColumns(cou);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        // languages lives in the plain FRA_TOOL database, not the SQLCipher one. It is dropped and
        // made again so the inserts below start from an empty table and leave no duplicate rows.
        android.database.sqlite.SQLiteDatabase languageDatabase = openOrCreateDatabase("FRA_TOOL", MODE_PRIVATE, null);
        try {
            // The drop fails when the table is absent. The catch lets the CREATE below run anyway.
            languageDatabase.execSQL("drop table languages");
        }catch (Exception e){
            e.printStackTrace();
        }

        languageDatabase.execSQL("CREATE TABLE IF NOT EXISTS languages(id INTEGER,language_name VARCHAR);");
        languageDatabase.close();
        String question="";
        SharedPreferences questionpref;
        questionpref = getSharedPreferences(Config.SHARED_PREF_NAME, MODE_PRIVATE);
        // The whole reply cached by select12. An empty string fails to parse and goes straight to
        // the outer catch, which leaves the languages table empty.
        question = questionpref.getString("form", "");
        Log.d("form",question);
        try {
            JSONObject myObject = new JSONObject(question);
            // The "data" member is read as text and parsed again. It holds the "forms",
            // "languages" and "questions" arrays.
            String datapart=myObject.getString("data");
            JSONObject object1=new JSONObject(datapart);
            // A missing "languages" member is only logged here, but the read below throws again
            // and ends in the outer catch.
            try {
                object1.getString("languages");
            }catch (Exception e){
                e.printStackTrace();
            }
            String forms=object1.getString("forms");
            System.out.println("forms::"+forms);
            String languages_array=object1.getString("languages");
            String questions=object1.getString("questions");

            try
            {
                JSONArray jarray   = new JSONArray(languages_array);
                for(int i = 0; i < jarray.length(); i++)
                {
                    JSONObject questionobject   = jarray.getJSONObject(i);

                    ContentValues values = new ContentValues();
                    // Each language becomes one row (id, language_name). FRA_TOOL is opened and
                    // closed once per row.
                    values.put("id", questionobject.getString("id"));
                    values.put("language_name", questionobject.getString("language_name"));
                    // 2nd arg is String
                    // containing nullColumnHack
                    SQLiteDatabase.loadLibs(getApplicationContext());
                    android.database.sqlite.SQLiteDatabase db11 = openOrCreateDatabase("FRA_TOOL", MODE_PRIVATE, null);
                    db11.insert("languages", null, values);
                    db11.close();
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }catch(Exception e) {
            e.printStackTrace();
        }
        try {
            // Reads languages back into lang_id and lang_name, kept parallel by index. On an empty
            // table the first getString throws, and both lists stay empty.
            Cursor cd = openOrCreateDatabase("FRA_TOOL", MODE_PRIVATE, null).rawQuery("SELECT * FROM languages", null);
            cd.moveToFirst();
            do {
                String  TempId=cd.getString(cd.getColumnIndex("id"));
                String TempName=cd.getString(cd.getColumnIndex("language_name"));
                lang_id.add(TempId);
                lang_name.add(TempName);
            } while (cd.moveToNext());
            cd.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Makes lang the default locale and applies it to the base context's resources, so strings
     * loaded afterwards come from that language. It then writes lang back to "My_Lang" in the
     * "Settings" preferences that onCreate reads.
     */
    private void setLocale(String lang) {

        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        SharedPreferences.Editor editor = Config.getsharedpref(getApplicationContext(), "Settings").edit();
        editor.putString("My_Lang", lang);
        editor.apply();
    }
    RadioGroup rg;

    /**
     * The locale is set before setContentView so the layout inflates in the chosen language. The
     * photo grid is made before onResume, which runs next and touches it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar abar = getSupportActionBar();
        abar.show();
        abar.setTitle("Questionnaire");
        abar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        lang = Config.getFromPreferences(getApplicationContext(), "My_Lang", "Settings");

        setLocale(lang);

        // Only "en" and "hi" map to a language id here. Any other code leaves id_lang_select null
        // until getarray sets it.
        if (lang.equals("en")) {
            id_lang_select = Config.getlang_id(getApplicationContext(), "English");
        } else if (lang.equals("hi")) {
            id_lang_select = Config.getlang_id(getApplicationContext(), "Hindi");
        }

        // Data collection types, read back at save time as position minus one. Example: Training
        // at picker position 2 gives index 1 and id "0".
        form_type_arr.add("Testing");
        form_type_arr.add("Training");
        form_type_arr.add("Actual");

        form_type_id.add("1");
        form_type_id.add("0");
        form_type_id.add("2");

        setContentView(R.layout.result_1);
        // The permissive thread policy, applied below after the adapter setup, lets select12's
        // HTTP request run on the main thread when the delayed handler calls it.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();


        // ui refills both lists as mandatory photo, multi-photo and document questions are built.
        image_array.clear();
        mi_array.clear();

        spDataCollectionType = (Spinner) findViewById(R.id.select_form_data_type);

        ArrayAdapter adapter_form_type = new ArrayAdapter<>(getApplicationContext(),
                R.layout.dropdown,
                form_type_arr);

        adapter_form_type.setDropDownViewResource(R.layout.dropdown);
        spDataCollectionType.setAdapter(new NothingSelectedSpinnerAdapter(
                adapter_form_type,
                R.layout.nothing_selected,
                this));

        create_photo_gallery();

        StrictMode.setThreadPolicy(policy);
        // The validity flags start true; listeners and ui turn them false for empty mandatory
        // answers. date_boolean is set false again when a mandatory date question is built.
        checked4 = true;
        flag = true;
        flag_number = true;
        flag1 = true;
        date_boolean = true;

        // Rows still under formid '999' or '9999' were never re-keyed by a save. Clearing both
        // sets here keeps photos and PDFs from an earlier session from counting for this form or
        // being attached to it by the next save. A missing photo_description table throws and is
        // caught.
        try{

            //Opening or creating database
            net.sqlcipher.database.SQLiteDatabase.loadLibs(getApplicationContext());
            File databaseFile = getDatabasePath(Config.FORM_DB);
            if (!databaseFile.exists()) {
                databaseFile.getParentFile().mkdirs();
            }

            net.sqlcipher.database.SQLiteDatabase db = net.sqlcipher.database.SQLiteDatabase.openOrCreateDatabase(databaseFile, Config.pragma_key(getApplicationContext()), null);
            db.execSQL("DELETE FROM photo_description WHERE  formid='999';");
            db.close();
        }catch (Exception e){
            e.printStackTrace();
        }

        try{

            //Opening or creating database
            net.sqlcipher.database.SQLiteDatabase.loadLibs(getApplicationContext());
            File databaseFile = getDatabasePath(Config.FORM_DB);
            if (!databaseFile.exists()) {
                databaseFile.getParentFile().mkdirs();
            }

            net.sqlcipher.database.SQLiteDatabase db = net.sqlcipher.database.SQLiteDatabase.openOrCreateDatabase(databaseFile, Config.pragma_key(getApplicationContext()), null);
            db.execSQL("DELETE FROM photo_description WHERE  formid='9999';");
            db.close();
        }catch (Exception e){
            e.printStackTrace();
        }

        images = new ArrayList<>();
        choose_landtype = (Spinner) findViewById(R.id.chooseLandtype);

        pb = (ProgressBar) findViewById(R.id.progressBar_cyclic);

        viewProductLayout = (LinearLayout) findViewById(R.id.seachll);


        geoTrace = (TextView) findViewById(R.id.txtPoints);
        txtLabel=(TextView)findViewById(R.id.txtLabel);
        txtArea=(TextView)findViewById(R.id.txtArea);

        btnCamera = (ImageButton) findViewById(R.id.btn_camera);
        imgView = (ImageView) findViewById(R.id.img_camera);
        rg = (RadioGroup) findViewById(R.id.radio_grp);

        spState=(Spinner)findViewById(R.id.select_state);
        spDistrict=(Spinner)findViewById(R.id.select_district);
        spBlock=(Spinner)findViewById(R.id.select_block);
        spVillage=(Spinner)findViewById(R.id.select_village);

        edtState=(EditText)findViewById(R.id.edt_State);
        edtDistrict=(EditText)findViewById(R.id.edt_District);
        edtBlock=(EditText)findViewById(R.id.edt_Block);
        edtVillage=(EditText)findViewById(R.id.edt_Village);

        // Fills the state picker. The district, block and village pickers stay empty until a state
        // is chosen.
        setState();

        // A new state first empties the lists and adapters of every lower level, so no district or
        // village from the previous state can remain selected.
        spState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long selected_id) {

                dis_id.clear();
                dis_arr.clear();
                block_id.clear();
                block_arr.clear();
                village_arr.clear();
                village_id.clear();
                spDistrict.setAdapter(null);
                spBlock.setAdapter(null);
                spVillage.setAdapter(null);

                try {


                    // Position 0 gives index -1 and throws. The outer catch then leaves the lower
                    // pickers empty.
                    st_id_str=String.valueOf(state_id.get(position-1));

                    try{

                        state = spState.getSelectedItem().toString();


                        // A state entry whose text is "OTHER" swaps all four levels to typed
                        // names. The save then stores "OTHER" as each id.
                        if (state.equals("OTHER")){
                            edtState.setVisibility(View.VISIBLE);
                            edtDistrict.setVisibility(View.VISIBLE);
                            edtBlock.setVisibility(View.VISIBLE);
                            edtVillage.setVisibility(View.VISIBLE);
                            spDistrict.setVisibility(View.GONE);
                            spBlock.setVisibility(View.GONE);
                            spVillage.setVisibility(View.GONE);
                        }else {
                            edtState.setVisibility(View.GONE);
                            edtDistrict.setVisibility(View.GONE);
                            edtBlock.setVisibility(View.GONE);
                            edtVillage.setVisibility(View.GONE);
                            spDistrict.setVisibility(View.VISIBLE);
                            spBlock.setVisibility(View.VISIBLE);
                            spVillage.setVisibility(View.VISIBLE);
                            // Loads the districts whose intStateId is the chosen state's id.
                            setDistrict(st_id_str);
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Same pattern one level down: blocks and villages are cleared first. An "OTHER" district
        // hides the lower pickers and shows typed district, block and village fields.
        spDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long selected_id) {

                block_id.clear();
                block_arr.clear();
                village_arr.clear();
                village_id.clear();
                spBlock.setAdapter(null);
                spVillage.setAdapter(null);

                try {
                    dis_id_str=String.valueOf(dis_id.get(position-1));
                    try{

                        disname = spDistrict.getSelectedItem().toString();

                        if (disname.equals("OTHER")){
                            edtDistrict.setVisibility(View.VISIBLE);
                            edtBlock.setVisibility(View.VISIBLE);
                            edtVillage.setVisibility(View.VISIBLE);
                            spBlock.setVisibility(View.GONE);
                            spVillage.setVisibility(View.GONE);
                        }else {
                            edtDistrict.setVisibility(View.GONE);
                            edtBlock.setVisibility(View.GONE);
                            edtVillage.setVisibility(View.GONE);
                            spBlock.setVisibility(View.VISIBLE);
                            spVillage.setVisibility(View.VISIBLE);
                            setBlock(dis_id_str);
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Clears the villages. An "OTHER" block switches block and village to typed fields; any
        // other block loads its villages.
        spBlock.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long selected_id) {

                village_arr.clear();
                village_id.clear();
                spVillage.setAdapter(null);

                try {
                    // Both fields hold the chosen block id; block_id_str is the one saved.
                    blockID=String.valueOf(block_id.get(position-1));
                    block_id_str=blockID;

                    try{

                        blockname = spBlock.getSelectedItem().toString();

                        if (blockname.equals("OTHER")){
                            edtBlock.setVisibility(View.VISIBLE);
                            edtVillage.setVisibility(View.VISIBLE);
                            spVillage.setVisibility(View.GONE);
                        }else {
                            edtBlock.setVisibility(View.GONE);
                            edtVillage.setVisibility(View.GONE);
                            spVillage.setVisibility(View.VISIBLE);
                            setVillage(blockID);
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Only the village id and the visibility of the typed village field change here. No lower
        // level depends on the village.
        spVillage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long selected_id) {

                try {
                    villageID=String.valueOf(village_id.get(position-1));
                    village_id_str=villageID;

                    try{

                        villagename = spVillage.getSelectedItem().toString();

                        if (villagename.equals("OTHER")){
                            edtVillage.setVisibility(View.VISIBLE);
                        }else {
                            edtVillage.setVisibility(View.GONE);
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }


                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        // A user_id of 0 opens registration over this screen. This activity is not finished and
        // goes on building.
        keyUSERdetails = Config.getsharedpref(getApplicationContext(), "Registration");
        userid=keyUSERdetails.getInt("user_id", 0);
        if(userid == 0) {
            startActivity(new Intent(getApplicationContext(), User_Registration.class));
            Toast.makeText(getApplicationContext(), "User Registration Required", Toast.LENGTH_LONG).show();
        }

        // The table named by Config.TABLE_NAME receives each saved form. It is created with these
        // columns if absent.
        String TABLENAME= Config.TABLE_NAME(getApplicationContext());

        String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLENAME +

                "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," + "form_type VARCHAR,"+"date VARCHAR," + "formname VARCHAR," + "values_form TEXT," + "photo_uri VARCHAR,"+ "geopoint TEXT," + "category VARCHAR," + "area TEXT,"
                + "state TEXT," + "state_id TEXT," + "district TEXT," + "district_id TEXT," + "block TEXT," + "block_id TEXT,"
                + "village TEXT," + "village_id TEXT," + "sync_flag VARCHAR,"+"data_type VARCHAR,"+"data_type_id VARCHAR);";

        //Opening or creating database
        net.sqlcipher.database.SQLiteDatabase.loadLibs(getApplicationContext());
        File databaseFile = getDatabasePath(Config.FORM_DB);
        if (!databaseFile.exists()) {
            databaseFile.getParentFile().mkdirs();
        }

        try{

            SQLITEDATABASE1 = net.sqlcipher.database.SQLiteDatabase.openOrCreateDatabase(databaseFile, Config.pragma_key(getApplicationContext()), null);

            SQLITEDATABASE1.execSQL(CREATE_TABLE);
        }catch (Exception e){
            e.printStackTrace();
        }


        editTextShowLocation = new EditText(this);
        pb.setVisibility(View.VISIBLE);

        // forms and dynamic_ui are dropped so insertQuestion refills them from the current reply.
        // Both drops share one try, so when the first fails, as on a first run, the second is not
        // attempted.
        android.database.sqlite.SQLiteDatabase myDB = openOrCreateDatabase("FRA_TOOL", MODE_PRIVATE, null);
        try {
            myDB.execSQL("drop table dynamic_ui");
            myDB.execSQL("drop table forms");

        }catch (Exception e) {
            e.printStackTrace();
        }
        // position holds the form's language id, which getarray filters on.
        myDB.execSQL("CREATE TABLE IF NOT EXISTS forms(id INTEGER,"+"name VARCHAR,"+"position VARCHAR,"+"survey_name VARCHAR);");

        // One row per question and language. uigeneration reads them by form_id and language,
        // ordered by position.
        myDB.execSQL("CREATE TABLE IF NOT EXISTS dynamic_ui(id INTEGER,"+"position INTEGER,"+"question VARCHAR," + "type VARCHAR," + "value VARCHAR," + "dependency VARCHAR,"
                + "value_required VARCHAR," + "dependency_flag VARCHAR,"+ "condition_123 VARCHAR,"+"hint VARCHAR,"+"form_id VARCHAR,"+"mandatory VARCHAR,"+"language VARCHAR);");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS languages(id INTEGER,"+"language_name VARCHAR);");

        SharedPreferences pref;
        pref = getSharedPreferences(Config.SHARED_PREF_NAME, MODE_PRIVATE);
        // The form-date of the last accepted download, sent to the server by select12.
        final String date = pref.getString("date", "");

        // The non-cancelable dialog stays until the delayed load below finishes on the main
        // thread.
        final ProgressDialog myPd_ring = ProgressDialog.show(dynamic_form.this, "Please wait", "Preparing questions...", true);
        myPd_ring.setCancelable(false);
        myPd_ring.show();
        // After 2000 ms select12 fetches or reuses the forms. Any exception it throws falls back
        // to insertQuestion with the cached reply.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try{

                    select12("https://forms.example/1.0/form/list-forms.json",date);
                }catch (Exception e){
                    insertQuestion();
                }
                myPd_ring.dismiss();

            }
        }, 2000);

        inflater = LayoutInflater.from(dynamic_form.this);

        next = (Button) findViewById(R.id.next);

        Radioret=true;

        spinnerret = true;
        editret = true;
        sign_boolean = true;

        // Any failure reading the device id, such as a missing phone permission, leaves
        // getdevice_id null. It is only logged.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            getdevice_id = telephonyManager.getDeviceId();

        } catch (Exception e) {
        }

        DateFormat dateFormat = DateFormat.getDateTimeInstance();
        Calendar cal = Calendar.getInstance();
        mydate = dateFormat.format(cal.getTime());
        Log.i("DATE & ID", mydate + "  " + getdevice_id);

        // Geometry handed over by the capture screen: the trace or point text, the form photo
        // path, and the area or distance.
        String GeoTrace = getIntent().getStringExtra("GeoTrace");
        String GeoPoint = getIntent().getStringExtra("GeoPoint");
        image_path = getIntent().getStringExtra("imagePath");
        // A missing image_path gives a null bitmap and leaves the view empty.
        imgView.setImageBitmap(BitmapFactory.decodeFile(image_path));
        String Polygon_Area = getIntent().getStringExtra("polygon_area");
        String Polyline_distance = getIntent().getStringExtra("polyline_distance");

        // Flag 1 is a point, 2 a polygon, 3 a polyline. Any other value matches no case and leaves
        // Points, Label and Area_dist unset.
        int geometryFlag = getIntent().getIntExtra("Flag", 0);

        switch (geometryFlag) {

            case 1:
                txtLabel.setText("GeoPoint : ");
                geoTrace.setText(GeoPoint);

                // Points is read back from the view, so it matches the text shown.
                Points = (String) geoTrace.getText();

                Label = "GeoPoint";
                txtArea.setText("");


                Area_dist = (String) txtArea.getText();

                break;

            case 2:
                txtLabel.setText("Polygon Points : ");
                geoTrace.setText(GeoTrace);
                // The labels give the area in hectares and the distance in metres. Area_dist keeps
                // the raw value without the label.
                txtArea.setText("Approx. Polygon Area : " + Polygon_Area + " (ha)");

                Label = " Polygon";
                Area_dist = Polygon_Area;

                Points = (String) geoTrace.getText();


                break;

            case 3:
                txtLabel.setText("Polyline Points: ");
                geoTrace.setText(GeoTrace);
                txtArea.setText("Approx. Distance : " + Polyline_distance + " (m)");

                Label = "Polyline";
                Area_dist = Polyline_distance;
                Points = (String) geoTrace.getText();

                break;

        }




        viewProductLayout.removeAllViews();


        // Choosing a form discards the photos and PDFs attached while the previous form was shown,
        // then rebuilds the questions for the new one.
        choose_landtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long selected_id) {

                // ui refills both lists for the new form's mandatory photo and document questions.
                image_array.clear();
                mi_array.clear();

                try{

                    //Opening or creating database
                    net.sqlcipher.database.SQLiteDatabase.loadLibs(getApplicationContext());
                    File databaseFile = getDatabasePath(Config.FORM_DB);
                    if (!databaseFile.exists()) {
                        databaseFile.getParentFile().mkdirs();
                    }

                    net.sqlcipher.database.SQLiteDatabase db = net.sqlcipher.database.SQLiteDatabase.openOrCreateDatabase(databaseFile, Config.pragma_key(getApplicationContext()), null);
                    db.execSQL("DELETE FROM photo_description WHERE  formid='999';");
                    db.close();
                }catch (Exception e){
                    e.printStackTrace();
                }


                try{

                    //Opening or creating database
                    net.sqlcipher.database.SQLiteDatabase.loadLibs(getApplicationContext());
                    File databaseFile = getDatabasePath(Config.FORM_DB);
                    if (!databaseFile.exists()) {
                        databaseFile.getParentFile().mkdirs();
                    }

                    try{

                        net.sqlcipher.database.SQLiteDatabase db = net.sqlcipher.database.SQLiteDatabase.openOrCreateDatabase(databaseFile, Config.pragma_key(getApplicationContext()), null);
                        db.execSQL("DELETE FROM photo_description WHERE  formid='9999';");
                        db.close();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                try {

                    viewProductLayout.removeAllViews();
                    // The result is discarded. Position 0 throws here into the empty catch, so no
                    // questions are built for the blank entry.
                    String.valueOf(land_type_des.get(position-1));

                    try {
                        int i = choose_landtype.getSelectedItemPosition();
                        // The selected position minus one indexes the three parallel lists from
                        // getarray.
                        land_type = String.valueOf(land_type_id.get(i-1));

                        surveyname = String.valueOf(survey_name_id.get(i-1));

                        form_name = String.valueOf(land_type_des.get(i-1));

                        // Removes the newlines getarray wraps around each name.
                        form_name = form_name.replace("\n", "");

                        // uigeneration reads land_type and id_lang_select, both set before this
                        // call.
                        uigeneration(lang);
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }catch (Exception e) {

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        // Disables the button against repeat taps, refreshes the photo checks, then requires
        // validateFields, allspinnerValidation and every flag to pass. Each flag is shared by all
        // questions of its kind, so it reflects the most recent change among them.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                next.setEnabled(false);
                getImageArray();
                getmultiImageArray();
                System.out.println(checked4);
                System.out.println(flag);
                System.out.println(flag1);
                System.out.println(flag_number);
                System.out.println(sign_boolean);
                System.out.println(image_boolean);
                System.out.println(multi_image_boolean);

                // validateFields runs first; because of &&, its failure skips allspinnerValidation
                // and that method's toasts.
                if (validateFields() && allspinnerValidation())
                {
                    if (checked4 && flag && flag1 && flag_number && sign_boolean && multi_image_boolean && image_boolean && date_boolean) {

                        try {

                            final ProgressDialog mpd = ProgressDialog.show(dynamic_form.this, "", "Form saving...", true);
                            mpd.setCancelable(false);
                            mpd.show();
                            final Dialog dialog = new Dialog(dynamic_form.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCancelable(false);
                            dialog.setContentView(R.layout.dialog_box);
                            TextView text = (TextView) dialog.findViewById(R.id.text_formname);
                            text.setText("Form name saved as :");
                            TextView text1 = (TextView) dialog.findViewById(R.id.text_dialog);
                            Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);


                            // Closing the result dialog returns to GeoTrace and ends this screen.
                            dialogButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(dynamic_form.this, GeoTrace.class));
                                    finish();
                                    dialog.dismiss();
                                    next.setEnabled(true);


                                }
                            });
                            // The save runs on the main thread 2 seconds after the tap, behind the
                            // non-cancelable "Form saving..." dialog. The result dialog above is
                            // shown at its end, with the form name built there.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {


                                    // Names come from the pickers, or from the typed fields
                                    // wherever "OTHER" was chosen.
                                    state = spState.getSelectedItem().toString();

                                    if (state.equals("OTHER")) {
                                        state = edtState.getText().toString();
                                        district = edtDistrict.getText().toString();
                                        block = edtBlock.getText().toString();
                                        village = edtVillage.getText().toString();
                                        st_id_str = "OTHER";
                                        dis_id_str = "OTHER";
                                        block_id_str = "OTHER";
                                        village_id_str = "OTHER";
                                    } else {
                                        state = spState.getSelectedItem().toString();
                                    }
                                    // When the state is "OTHER" the district picker has no
                                    // adapter. getSelectedItem then gives null, toString throws,
                                    // and the catch takes the typed district, block and village
                                    // with ids "OTHER". The block and village steps below work the
                                    // same way.
                                    try {

                                        district = spDistrict.getSelectedItem().toString();

                                        if (district.equals("OTHER")) {
                                            district = edtDistrict.getText().toString();
                                            block = edtBlock.getText().toString();
                                            village = edtVillage.getText().toString();

                                            dis_id_str = "OTHER";
                                            block_id_str = "OTHER";
                                            village_id_str = "OTHER";
                                        } else {
                                            district = spDistrict.getSelectedItem().toString();
                                        }
                                    } catch (Exception e) {
                                        district = edtDistrict.getText().toString();
                                        block = edtBlock.getText().toString();
                                        village = edtVillage.getText().toString();

                                        dis_id_str = "OTHER";
                                        block_id_str = "OTHER";
                                        village_id_str = "OTHER";
                                        e.printStackTrace();
                                    }
                                    try {

                                        block = spBlock.getSelectedItem().toString();

                                        if (block.equals("OTHER")) {
                                            block = edtBlock.getText().toString();
                                            village = edtVillage.getText().toString();


                                            block_id_str = "OTHER";
                                            village_id_str = "OTHER";
                                        } else {
                                            block = spBlock.getSelectedItem().toString();
                                        }
                                    } catch (Exception e) {
                                        block = edtBlock.getText().toString();
                                        village = edtVillage.getText().toString();

                                        block_id_str = "OTHER";
                                        village_id_str = "OTHER";
                                        e.printStackTrace();
                                    }
                                    try {

                                        village = spVillage.getSelectedItem().toString();

                                        if (village.equals("OTHER")) {
                                            village = edtVillage.getText().toString();

                                            village_id_str = "OTHER";
                                        } else {
                                            village = spVillage.getSelectedItem().toString();
                                        }
                                    } catch (Exception e) {
                                        village_id_str = "OTHER";
                                        village = edtVillage.getText().toString();

                                        e.printStackTrace();
                                    }

                                    // Position minus one gives the id from form_type_id. A blank
                                    // choice throws and leaves the earlier values.
                                    try {

                                        int i = spDataCollectionType.getSelectedItemPosition();
                                        form_type_id_str = String.valueOf(form_type_id.get(i - 1));

                                        form_type = spDataCollectionType.getSelectedItem().toString();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // getFields copies visible text fields, radio groups and
                                    // spinners into hm, overwriting what the listeners stored.
                                    getFields();

                                    new ArrayList<String>(Arrays.asList(surveyname.split(",")));


                                    // Worked example: "Forest Land" becomes "Forest_Land_", passes
                                    // through dropLastChar, and then gets "_" plus the GetDateTime
                                    // value appended.
                                    form_name = form_name.replace(" ", "_");
                                    form_name = form_name + "_";
                                    final GetDateTime dTime = new GetDateTime();
                                    String datetime = dTime.datetime();
                                    form_name = dropLastChar(form_name);
                                    form_name = form_name + "_" + datetime;

                                    ContentValues contentvalues = new ContentValues();

                                    hm.toString();

                                    // hm becomes the stored answers keyed by question id, e.g.
                                    // {"12":"Yes","15":"3"}.
                                    JSONObject jsonObject = new JSONObject(hm);

                                    next.setEnabled(false);

                                    // Full date and time for the form row; day-month-year for the
                                    // geometry row.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    String currentDateandTime = sdf.format(new Date());
                                    SimpleDateFormat df1 = new SimpleDateFormat("dd-MM-yyyy");
                                    String date1 = df1.format(new Date());


                                    // Each apostrophe becomes an underscore, since "\\_" is an
                                    // escaped underscore in the replacement. Example: "river's
                                    // bank" becomes "river_s bank".
                                    land_type = land_type.replaceAll("'", "\\_");
                                    form_name = form_name.replaceAll("'", "\\_");
                                    state = state.replaceAll("'", "\\_");
                                    district = district.replaceAll("'", "\\_");
                                    block = block.replaceAll("'", "\\_");
                                    village= village.replaceAll("'", "\\_");
                                    Label = Label.replaceAll("'", "\\_");
                                    block= block.replaceAll("'", "\\_");


                                    // form_type takes the form id land_type. The chosen data
                                    // collection type goes to data_type and data_type_id.
                                    contentvalues.put("form_type", land_type);

                                    form_name = form_name.replaceAll("'", "_");

                                    contentvalues.put("formname", form_name);
                                    contentvalues.put("state", state);
                                    contentvalues.put("state_id", st_id_str);
                                    contentvalues.put("district", district);
                                    contentvalues.put("district_id", dis_id_str);
                                    contentvalues.put("block", block);
                                    contentvalues.put("block_id", block_id_str);
                                    contentvalues.put("village", village);
                                    contentvalues.put("village_id", village_id_str);



                                    contentvalues.put("values_form", jsonObject.toString());
                                    contentvalues.put("date", currentDateandTime);
                                    contentvalues.put("category", Label);
                                    contentvalues.put("area", Area_dist);

                                    System.out.println("image path==" + image_path);

                                    contentvalues.put("photo_uri", image_path);

                                    contentvalues.put("geopoint", Points);
                                    // New form rows start with sync_flag "0".
                                    contentvalues.put("sync_flag", "0");


                                    contentvalues.put("data_type", form_type);
                                    contentvalues.put("data_type_id", form_type_id_str);


                                    // The user's id and name from registration go into the
                                    // geometry row.
                                    SharedPreferences sharedPreferences = Config.getsharedpref(getApplicationContext(), "Registration");
                                    String userid = String.valueOf(sharedPreferences.getInt("user_id", 0));
                                    String name = sharedPreferences.getString("name", "");
                                    String lastname = sharedPreferences.getString("lname", "");

                                    // Geometry row that links to the form row by formid and names
                                    // the database and table holding it.
                                    ContentValues content_filepath = new ContentValues();

                                    content_filepath.put("form_name", form_name);

                                    content_filepath.put("geopoint", Points);
                                    content_filepath.put("username", name + " " + lastname);
                                    content_filepath.put("date", date1);
                                    content_filepath.put("photo_uri", image_path);
                                    content_filepath.put("user_id", userid);
                                    content_filepath.put("dbname", Config.FORM_DB);
                                    String TABLENAME= Config.TABLE_NAME(getApplicationContext());
                                    content_filepath.put("tablename", TABLENAME);

                                    net.sqlcipher.database.SQLiteDatabase.loadLibs(getApplicationContext());
                                    File databaseFile = getDatabasePath(Config.FORM_DB);
                                    if (!databaseFile.exists()) {
                                        databaseFile.getParentFile().mkdirs();
                                    }

                                    SQLITEDATABASE = net.sqlcipher.database.SQLiteDatabase.openOrCreateDatabase(databaseFile, Config.pragma_key(getApplicationContext()), null);
                                    // insert returns -1 on failure. If it throws instead, Row_1
                                    // stays null and the geometry row's formid becomes "null".
                                    Long Row_1 = null;
                                    try {
                                        Row_1 = SQLITEDATABASE.insert(TABLENAME, null, contentvalues);
                                        System.out.println("record added + " + Row_1);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    content_filepath.put("formid", String.valueOf(Row_1));

                                    // Label is "GeoPoint" for flag 1. Every other label, including
                                    // " Polygon" with its leading space and "Polyline", reaches a
                                    // branch that inserts into the polygon table.
                                    if (Label.equals("GeoPoint")) {
                                        SQLITEDATABASE.insert("geopoint", null, content_filepath);
                                    } else if (Label.equals("Polygon")) {
                                        Long Row_2 = SQLITEDATABASE.insert("polygon", null, content_filepath);
                                        System.out.println("polygon entry inserted" + Row_2);
                                    } else {
                                        Long Row_3 = SQLITEDATABASE.insert("polygon", null, content_filepath);
                                        System.out.println("polygon entry inserted" + Row_3);
                                    }

                                    ContentValues image_description = new ContentValues();

                                    // Re-keys this session's rows: both '999' and '9999' get the
                                    // new form name as formid.
                                    image_description.put("formid", form_name);

                                    try {
                                        // The PDFs this form holds go into the pdf register that
                                        // pdf_activity lists.
                                        Cursor pdfs = SQLITEDATABASE.rawQuery("SELECT uri, description AS formname, time, question_id AS formid FROM photo_description WHERE formid='999' AND uri LIKE ?",
                                                new String[]{"%/" + IMAGE_DIRECTORY_NAME + "/PDF/%"});
                                        while (pdfs.moveToNext()) {
                                            ContentValues pdf_row = new ContentValues();
                                            DatabaseUtils.cursorRowToContentValues(pdfs, pdf_row);
                                            pdf_activity.save_pdf_data(getApplicationContext(), pdf_row);
                                        }
                                        pdfs.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    try {

                                        // From here on, rows for the next form start with no '999'
                                        // or '9999' leftovers from this one.
                                        SQLITEDATABASE.update("photo_description", image_description, "formid='999'", null);
                                        System.out.println("data updated");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    try {

                                        SQLITEDATABASE.update("photo_description", image_description, "formid='9999'", null);
                                        System.out.println("data updated");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                    // Passes "1" to Config.saveToCounter under the survey count
                                    // key in the common database.
                                    Config.saveToCounter(getApplicationContext(), Config.surveycount, "1", Config.commonDB);

                                    // The result dialog shows the final form name, and its button
                                    // moves on.
                                    mpd.dismiss();
                                    text1.setText(form_name);
                                    dialog.show();
                                }
                            }, 2000);


                        } catch (Exception e) {
                            next.setEnabled(true);
                            e.printStackTrace();
                        }
                    } else {
                        // A flag is false, so the button comes back for another attempt.
                        next.setEnabled(true);
                        Toast.makeText(context, "All * marked fields are mandatory", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    next.setEnabled(true);
                    Toast.makeText(context, "All * marked fields are mandatory", Toast.LENGTH_SHORT).show();
                    next.setEnabled(true);
                }
            }
        });

        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                // With no camera app the tap does nothing.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    // Reserve a MediaStore entry to receive the captured photo
                    String imageFileName = "temp.jpg";
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, imageFileName);
                    // A MediaStore row is reserved first and passed as EXTRA_OUTPUT, so the camera
                    // writes the full-size photo there. mCapturedImageURI keeps that row for the
                    // result returned under REQUEST_IMAGE_CAPTURE.
                    mCapturedImageURI = getContentResolver()
                            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
                    startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);


                }
            }
        });

    }



    /**
     * Language ids and names from FRA_TOOL, parallel by index. onResume fills them and getarray
     * scans them.
     */
    ArrayList lang_id = new ArrayList();
    ArrayList lang_name = new ArrayList();
    /**
     * Checks each mandatory "image" question in image_array for a stored '9999' row. Example: ids
     * [7, 9] with a row only for 7 give [true, false], so image_boolean is false. With no
     * mandatory image question it is true.
     */
    private void getImageArray() {
        if (image_array.size() > 0) {
            ArrayList arraylisttrue1 = new ArrayList();
            for (int i = 0; i < image_array.size(); i++) {
                arraylisttrue1.add(getImageStatus(String.valueOf(image_array.get(i)), "image"));

            }
            System.out.println(image_array.toString());

            boolean[] booleans = new boolean[arraylisttrue1.size()];
            for (int i = 0; i < arraylisttrue1.size(); i++) {
                booleans[i] = (boolean) arraylisttrue1.get(i);
            }
            image_boolean = areAllTrue(booleans);
        } else {
            image_boolean = true;
        }
    }

    /**
     * Offers a device-specific file manager's pick action first when it resolves, with the generic
     * openable-content picker as an extra choice; otherwise it offers only the generic picker. The
     * result returns under request code 10.
     */
    public void openFile(String mimeType) {

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        Intent sintent = new Intent("com.sec.android.app.myfiles.PICK_DATA");
        sintent.putExtra("CONTENT_TYPE", mimeType);
        sintent.addCategory(Intent.CATEGORY_DEFAULT);

        Intent chooserIntent;
        if (getPackageManager().resolveActivity(sintent, 0) != null) {
            // it is device with Samsung File Manager
            chooserIntent = Intent.createChooser(sintent, "Open file");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{ intent});
        }
        else {
            chooserIntent = Intent.createChooser(intent, "Open file");
        }

        try {
            startActivityForResult(chooserIntent, 10);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "No suitable File Manager was found.", Toast.LENGTH_SHORT).show();
        }



    }

    /**
     * Same check for mandatory multi-image and document questions in mi_array, against '999' rows,
     * so a document's PDF row counts as its answer.
     */
    private void getmultiImageArray() {

        System.out.println("multiarray size" + mi_array.size());
        if (mi_array.size() > 0) {


            ArrayList arraylisttrue = new ArrayList();
            for (int i = 0; i < mi_array.size(); i++) {
                arraylisttrue.add(getImageStatus(String.valueOf(mi_array.get(i)), "multi"));


            }

            boolean[] booleans = new boolean[arraylisttrue.size()];
            for (int i = 0; i < arraylisttrue.size(); i++) {
                booleans[i] = (boolean) arraylisttrue.get(i);
            }
            multi_image_boolean = areAllTrue(booleans);
        } else {
            multi_image_boolean = true;
        }

    }

    /**
     * An empty array gives true.
     */
    public static boolean areAllTrue(boolean[] array) {
        for (boolean b : array) if (!b) return false;
        return true;
    }


    /**
     * Answers whether question que_id has a stored photo or PDF: "image" looks under formid
     * '9999', any other type under '999'. que_id is bound as a query argument against question_id.
     */
    private boolean getImageStatus(String que_id, String type) {

        SQLiteDatabase.loadLibs(getApplicationContext());
        File databaseFile = getDatabasePath(Config.FORM_DB);
        if (!databaseFile.exists()) {
            databaseFile.getParentFile().mkdirs();
        }
        SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openOrCreateDatabase(databaseFile, Config.pragma_key(getApplicationContext()), null);

        if (type.equals("image")) {

            Cursor cursor_img = sqLiteDatabase.rawQuery("SELECT * FROM photo_description" + " WHERE  formid='9999' AND question_id=?", new String[]{que_id});
            int cursor_count = cursor_img.getCount();
            System.out.println("image id" + que_id);
            System.out.println("cursorof image==" + cursor_count);

            if (cursor_img != null) {
                if (cursor_img.getCount() > 0 && cursor_img.moveToFirst()) {
                    cursor_img.close();
                    sqLiteDatabase.close();
                    return true;
                } else {
                    cursor_img.close();
                    sqLiteDatabase.close();
                    return false;
                }
            } else {
                cursor_img.close();
                return false;
            }
        } else {
            try {
                Cursor cursor_img = sqLiteDatabase.rawQuery("SELECT * FROM photo_description" + " WHERE  formid='999' AND question_id=?", new String[]{que_id});
                int cursor_count = cursor_img.getCount();
                cursor_img.moveToFirst();
                System.out.println("image id" + que_id);
                System.out.println("cursorof multiimage==" + cursor_count);
                if (cursor_img != null) {
                    if (cursor_img.getCount() > 0) {
                        cursor_img.close();
                        sqLiteDatabase.close();
                        return true;
                    } else {

                        cursor_img.close();
                        sqLiteDatabase.close();
                        return false;
                    }
                } else {
                    cursor_img.close();
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                sqLiteDatabase.close();
                return false;
            }
        }

    }
    /**
     * Reads states from village_data.db, a plain SQLite file in the app's external files folder.
     * ORDER BY strstate names the strState column, because SQLite matches column names regardless
     * of case.
     */
    public void setState() {
        Cursor cur;
        File dbpath=new File(getApplicationContext().getExternalFilesDir("")+"/FES/data/com.fes.data/village_data.db");
        android.database.sqlite.SQLiteDatabase state_dbb = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(dbpath, null);
        cur = state_dbb.rawQuery("SELECT * FROM mst_states ORDER BY strstate ASC;", null);
        try {
            state_id.clear();
            state_arr.clear();
            if (cur.getCount() > 0) {
                cur.moveToFirst();
                // state_id and state_arr grow in step, so a picker position maps to the same index
                // in both.
                do {
                    state_id.add(cur.getString(cur.getColumnIndex("id")));
                    state_arr.add(cur.getString(cur.getColumnIndex("strState")));

                } while (cur.moveToNext());
            }
            cur.close();

        } catch (Exception e) {
        }
        state_dbb.close();
        ArrayAdapter adapterstate = new ArrayAdapter(getApplicationContext(), R.layout.dropdown, state_arr);
        adapterstate.setDropDownViewResource(R.layout.dropdown);
        spState.setAdapter(new NothingSelectedSpinnerAdapter(adapterstate, R.layout.nothing_selected, this));
        spState.setBackgroundResource(R.drawable.border_for_spinner);
    }
    /**
     * Districts of one state by intStateId, sorted by name. Ids and names stay parallel like the
     * state lists.
     */
    public void setDistrict(String state_id1) {
        Cursor cur;
        File dbpath=new File(getApplicationContext().getExternalFilesDir("")+"/FES/data/com.fes.data/village_data.db");
        android.database.sqlite.SQLiteDatabase state_dbb = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(dbpath, null);
        cur = state_dbb.rawQuery("SELECT * FROM rel_state_districts WHERE intStateId=? ORDER BY strDistrict ASC;", new String[]{String.valueOf(state_id1)});
        try {
            dis_id.clear();
            dis_arr.clear();
            if (cur.getCount() > 0) {
                cur.moveToFirst();
                do {
                    dis_id.add(cur.getString(cur.getColumnIndex("id")));
                    dis_arr.add(cur.getString(cur.getColumnIndex("strDistrict")));

                } while (cur.moveToNext());
            }
            cur.close();

        } catch (Exception e) {
        }
        state_dbb.close();
        ArrayAdapter adapterstate = new ArrayAdapter(getApplicationContext(), R.layout.dropdown, dis_arr);
        adapterstate.setDropDownViewResource(R.layout.dropdown);
        spDistrict.setAdapter(new NothingSelectedSpinnerAdapter(adapterstate, R.layout.nothing_selected, this));
        spDistrict.setBackgroundResource(R.drawable.border_for_spinner);
    }
    /**
     * Blocks of one district by intDistrictId, sorted by name, with parallel id and name lists.
     */
    public void setBlock(String dis_id1) {
        Cursor cur;
        File dbpath=new File(getApplicationContext().getExternalFilesDir("")+"/FES/data/com.fes.data/village_data.db");
        android.database.sqlite.SQLiteDatabase state_dbb = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(dbpath, null);
        cur = state_dbb.rawQuery("SELECT * FROM rel_district_blocks WHERE intDistrictId=? ORDER BY strBlock ASC;", new String[]{String.valueOf(dis_id1)});
        try {
            block_id.clear();
            block_arr.clear();
            if (cur.getCount() > 0) {
                cur.moveToFirst();
                do {
                    block_id.add(cur.getString(cur.getColumnIndex("id")));
                    block_arr.add(cur.getString(cur.getColumnIndex("strBlock")));

                } while (cur.moveToNext());
            }
            cur.close();

        } catch (Exception e) {
        }
        state_dbb.close();
        ArrayAdapter adapterstate = new ArrayAdapter(getApplicationContext(), R.layout.dropdown, block_arr);
        adapterstate.setDropDownViewResource(R.layout.dropdown);
        spBlock.setAdapter(new NothingSelectedSpinnerAdapter(adapterstate, R.layout.nothing_selected, this));
        spBlock.setBackgroundResource(R.drawable.border_for_spinner);
    }
    /**
     * Villages of one block by intBlockId, sorted by name, with parallel id and name lists.
     */
    public void setVillage(String block_id1) {
        Cursor cur;
        File dbpath=new File(getApplicationContext().getExternalFilesDir("")+"/FES/data/com.fes.data/village_data.db");
        android.database.sqlite.SQLiteDatabase state_dbb = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(dbpath, null);
        cur = state_dbb.rawQuery("SELECT * FROM rel_block_villages WHERE intBlockId=? ORDER BY strVillage ASC;", new String[]{String.valueOf(block_id1)});
        try {
            village_id.clear();
            village_arr.clear();
            if (cur.getCount() > 0) {
                cur.moveToFirst();
                do {
                    village_id.add(cur.getString(cur.getColumnIndex("id")));
                    village_arr.add(cur.getString(cur.getColumnIndex("strVillage")));

                } while (cur.moveToNext());
            }
            cur.close();

        } catch (Exception e) {
        }
        state_dbb.close();
        ArrayAdapter adapterstate = new ArrayAdapter(getApplicationContext(), R.layout.dropdown, village_arr);
        adapterstate.setDropDownViewResource(R.layout.dropdown);
        spVillage.setAdapter(new NothingSelectedSpinnerAdapter(adapterstate, R.layout.nothing_selected, getApplicationContext()));
        spVillage.setBackgroundResource(R.drawable.border_for_spinner);
    }
    /**
     * Maps a documents-provider URI to a file path. Example: document id "image:42" splits into
     * type "image" and id "42", selects the image MediaStore table and looks up _id 42 through
     * getDataColumn. Other types use the general files table.
     */
    public static String getRealPath(Uri uri, Context con) {
        String id = DocumentsContract.getDocumentId(uri);
        String[] split = id.split(":");
        String type = split[0];
        Uri contentUri = null;
        switch (type) {
            case "image":
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                break;
            case "video":
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                break;

            case "audio":
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                break;
            default:
                contentUri = MediaStore.Files.getContentUri("external");
                break;

        }
        String selection = "_id=?";
        String[] selectionArgs = new String[]{split[1]};
        String filePath = getDataColumn(con, contentUri, selection,
                selectionArgs);
        return filePath;
    }

    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {

        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {
                column
        };

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);

            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndexOrThrow(column);
                String filePath = cursor.getString(index);
                // only plain file system paths are returned
                if (!filePath.startsWith("content://") && (filePath.startsWith("/") || filePath.startsWith("file://"))) {
                    return filePath;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }
    /**
     * Picks the language id for the form picker, then loads the forms of that language into it.
     */
    private void getarray(String lang_type) {
        String language_ui = Config.getFromPreferences(getApplicationContext(), "My_Lang", "Settings");
        if (language_ui.equals("en")) {
            id_lang_select = Config.getlang_id(getApplicationContext(), "English");
        } else if (language_ui.equals("hi")) {
            id_lang_select = Config.getlang_id(getApplicationContext(), "Hindi");
        }

        try {
            // Scans the stored language names for the UI code; the last name containing it wins.
            // Example: "en" is found in "english" and "hi" in "hindi".
            for (int i = 0; i < lang_name.size(); i++) {
                String name = String.valueOf(lang_name.get(i));
                String id = String.valueOf(lang_id.get(i));
                if (name.toLowerCase().contains(language_ui)) {
                    id_lang_select = id;
                    System.out.println("selected lang id is+" + id_lang_select);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("language id" + id_lang_select);

        try {
            // A null id throws on toString and the catch picks the English id. A non-null id never
            // equals null and is kept.
            if (id_lang_select.toString().equals(null)) {
                id_lang_select = Config.getlang_id(getApplicationContext(), "English");
            }
        } catch (Exception e) {
            e.printStackTrace();
            id_lang_select = Config.getlang_id(getApplicationContext(), "English");
        }


        System.out.println("language is " + id_lang_select);
        try {
            try {
                android.database.sqlite.SQLiteDatabase sqLiteDatabase = openOrCreateDatabase("FRA_TOOL", android.content.Context.MODE_PRIVATE, null);
                // forms.position holds the form's language id.
                String query = "SELECT * FROM forms WHERE position=? ";
                Cursor cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(id_lang_select)});

                try {
                    land_type_des.clear();
                    land_type_id.clear();
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        do {
                            System.out.println("survey details" + cursor.getString(cursor.getColumnIndex("name")));
                            String desc = cursor.getString(cursor.getColumnIndex("name"));
                            // Names are wrapped in newlines for display; the form picker listener
                            // strips them.
                            land_type_des.add("\n" + desc + "\n");
                            land_type_id.add(cursor.getString(cursor.getColumnIndex("id")));
                            survey_name_id.add(cursor.getString(cursor.getColumnIndex("survey_name")));
                        } while (cursor.moveToNext());
                    }
                    cursor.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayAdapter adaptercountry = new ArrayAdapter(getApplicationContext(), R.layout.dropdown, land_type_des);
        adaptercountry.setDropDownViewResource(R.layout.dropdown);
        choose_landtype.setAdapter(new NothingSelectedSpinnerAdapter(adaptercountry, R.layout.nothing_selected, this));
        choose_landtype.setBackgroundResource(R.drawable.border_for_spinner);
        // Hides the loading indicator shown since onCreate.
        pb.setVisibility(View.GONE);
    }
    /**
     * Builds the questions of form land_type in language id_lang_select, ordered by position,
     * calling ui for each row. An empty result throws on the first read and builds nothing.
     */
    void uigeneration(String ss) {

        System.out.println("selected lang id is" + id_lang_select);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 20, 10, 20);
        String options, media;
        android.database.sqlite.SQLiteDatabase sqLiteDatabase = openOrCreateDatabase("FRA_TOOL", android.content.Context.MODE_PRIVATE, null);
        String query = "SELECT * FROM dynamic_ui where form_id = ? AND language=? ORDER BY position ASC";
        cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(land_type), String.valueOf(id_lang_select)});
        cursor.getCount();
        q.clear();
        val.clear();
        type1.clear();
        mandatory_list.clear();
        cursor.moveToFirst();
        String ques_des, value, id, type, dependency, position, value_req, true_false;
        String value1, dependency_flag, mandatory;

        try {
            do {
                ques_des = cursor.getString(cursor.getColumnIndex("question"));
                type = cursor.getString(cursor.getColumnIndex("type"));

                value = cursor.getString(cursor.getColumnIndex("value"));
                value_req = cursor.getString(cursor.getColumnIndex("value_required"));
                true_false = cursor.getString(cursor.getColumnIndex("condition_123"));
                dependency_flag = cursor.getString(cursor.getColumnIndex("dependency_flag"));

                value1 = cursor.getString(cursor.getColumnIndex("value"));
                dependency = cursor.getString(cursor.getColumnIndex("dependency"));

                position = cursor.getString(cursor.getColumnIndex("position"));
                id = cursor.getString(cursor.getColumnIndex("id"));

                options = cursor.getString(cursor.getColumnIndex("hint"));
                media = cursor.getString(cursor.getColumnIndex("value_required"));
                mandatory = cursor.getString(cursor.getColumnIndex("mandatory"));
                // One mandatory entry per row, in row order.
                mandatory_list.add(mandatory);

                // ui takes value as optn, condition_123 as conditions and hint as field.
                ui(type, value1, ques_des, id, dependency, viewProductLayout, params, dependency_flag, true_false, value_req, options, mandatory);

                // questions flagged as dependent start hidden
                switch (dependency_flag) {
                    case "1":

                        // Every view of a question carries the question id. A search from the
                        // container meets the group first, so hiding it hides the whole question.
                        // A null dependency_flag throws in the switch and ends the loop.
                        View vv = viewProductLayout.findViewById(Integer.parseInt(id));
                        vv.setVisibility(View.GONE);
                        break;
                }
            } while (cursor.moveToNext());

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }



/**
 * Ids of mandatory "image" questions, checked by getImageArray.
 */
private ArrayList image_array=new ArrayList();
/**
 * Ids of mandatory "multi-image" and "document" questions, checked by getmultiImageArray.
 */
private ArrayList mi_array=new ArrayList();
/**
 * Group under construction in ui. Listeners that need their own group copy it to a final local
 * first, because the next ui call replaces this field.
 */
LinearLayout ll;

/**
 * Question id and type of the photo or PDF being fetched. They are set before the picker opens and
 * read by onActivityResult.
 */
private String question_temp_id;
private String question_temp_type;
/**
 * Answers keyed by question id, filled by listeners and getFields and saved as JSON.
 */
HashMap<String, String> hm = new HashMap<String, String>();

/**
 * flag covers text and date questions, flag1 dropdowns, flag_number number and decimal fields, and
 * date_boolean mandatory dates. The save needs all of them true.
 */
boolean flag,flag1,flag_number,date_boolean;




String photo_question_id;
/**
 * Validity of the most recent multi-select answer.
 */
boolean checked4;


/**
 * Builds one question from a dynamic_ui row and adds its group to color. optn is the value column:
 * options joined by "#" for radio, multi-select, checkbox and spinner, or the input kind for
 * edittext. field is the hint behind the info icon; conditions and dependency name questions to
 * show or hide. Example: radio with "Yes#No#Maybe" gives three buttons.
 */
public void ui(final String type, String optn,final String question,final String que_id, final String dependency, final LinearLayout color, LinearLayout.LayoutParams params, String dependency_flag, String conditions, String value_required, String field, final String mandatory){
    ll = new LinearLayout(this);
    ll.setOrientation(LinearLayout.VERTICAL);
    // A non-numeric que_id throws here, out to uigeneration's catch, and stops the remaining rows.
    ll.setId(Integer.parseInt(que_id));
    LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    ll_params.setMargins(0, 10, 0, 10);

    switch (type) {
        // section and label build the same grey header with no input.
        case "section":
            ll.setId(Integer.parseInt(que_id));
            TextView tv_section = new TextView(this);
            tv_section.setTextSize(25);
            tv_section.setId(Integer.parseInt(que_id));
            tv_section.setTextColor(Color.WHITE);
            tv_section.setBackgroundColor(Color.parseColor("#899191"));
            tv_section.setGravity(0x04);
            if (mandatory.equals("1")) {
                tv_section.setText(question + " *");
            } else {
                tv_section.setText(question);
            }
            ll.setBackgroundResource(R.drawable.border_for_forms);
            ll.addView(tv_section);
            // ll has no parent yet, so setMargins leaves it unchanged. The group's margins come
            // from params in addView.
            setMargins(ll, 0, 0, 0, 10);
            // This background replaces the one set above.
            ll.setBackgroundResource(R.drawable.border_for_spinner);
            color.addView(ll, params);

            break;
        case "label":
            ll.setId(Integer.parseInt(que_id));
            TextView tv_label = new TextView(this);
            tv_label.setTextSize(25);
            tv_label.setId(Integer.parseInt(que_id));
            tv_label.setTextColor(Color.WHITE);
            tv_label.setBackgroundColor(Color.parseColor("#899191"));
            tv_label.setGravity(0x04);
            if (mandatory.equals("1")) {
                tv_label.setText(question + " *");
            } else {
                tv_label.setText(question);
            }
            ll.setBackgroundResource(R.drawable.border_for_forms);
            ll.addView(tv_label);
            setMargins(ll, 0, 0, 0, 10);
            ll.setBackgroundResource(R.drawable.border_for_spinner);
            color.addView(ll, params);

            break;

        case "edittext":
            ll.setId(Integer.parseInt(que_id));

            ll.setId(Integer.parseInt(que_id));
            // An empty field gives a plain label. Otherwise the label sits beside an icon that
            // calls showInfoDialog with field.
            if (field.equals("")) {
                TextView question_e = new TextView(this);
                question_e.setTextSize(25);
                question_e.setTextColor(Color.parseColor("#d35400"));
                question_e.setId(Integer.parseInt(que_id));
                question_e.setBackgroundColor(Color.WHITE);
                if (mandatory.equals("1")) {
                    question_e.setText(question + " *");
                } else {
                    question_e.setText(question);
                }
                ll.addView(question_e);
            } else {
                LinearLayout linear_elements = new LinearLayout(context);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                linear_elements.setOrientation(LinearLayout.HORIZONTAL);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                TextView question_e = new TextView(this);
                question_e.setTextSize(25);
                question_e.setTextColor(Color.parseColor("#d35400"));
                question_e.setId(Integer.parseInt(que_id));
                question_e.setBackgroundColor(Color.WHITE);
                if (mandatory.equals("1")) {
                    question_e.setText(question + " *");
                } else {
                    question_e.setText(question);

                }

                question_e.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.1));

                final ImageView img = new ImageView(context);
                img.setBackgroundResource(R.drawable.i_ic);
                LinearLayout.LayoutParams imgparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.9);

                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showInfoDialog(field);
                    }
                });

                linear_elements.addView(question_e);
                linear_elements.addView(img);
                ll.addView(linear_elements);
            }
            final EditText et = new EditText(this);
            et.setTextSize(23);
            et.setId(Integer.parseInt(que_id));
            // Any other kind keeps EditText's default input type.
            switch (optn) {
                case "number":
                    et.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case "text":
                    et.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                case "number_decimal":
                    et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    break;

                case "mobile":
                    et.setInputType(InputType.TYPE_CLASS_PHONE);
                    break;
            }
            ll.addView(et, ll_params);
            setMargins(ll, 0, 0, 0, 10);
            ll.setBackgroundResource(R.drawable.border_for_spinner);
            color.addView(ll, params);
            et.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                boolean ret = true;

                @Override
                public void afterTextChanged(Editable s) {
                    // Sets the shared flag from this field: false only while a mandatory field is
                    // empty.
                    String flag_value=et.getText().toString();
                    if( mandatory.equals("1")){
                        if(!flag_value.equals("")){
                            et.setError(null);
                            flag = true;

                        }else{
                            et.setError("Value required");
                            flag = false;
                        }
                    }else{
                        flag= true;
                    }

                    // The answer is stored on each change, with apostrophes turned into
                    // underscores.
                    String rep = et.getText().toString().replaceAll("'", "\\_");
                    hm.put(que_id, rep);
                    // show every question listed in the dependency
                    try {
                        ArrayList owr = new ArrayList();
                        // dependency lists ids joined by "delimit"; e.g. "14delimit15" shows
                        // questions 14 and 15. Clearing the text later does not hide them, and an
                        // entry that is not an id throws into the catch.
                        List items = Arrays.asList(dependency.split("delimit"));
                        owr.addAll(items);
                        for (int l = 0; l<owr.size();l++){
                            String va = owr.get(l).toString();
                            View child_v = color.findViewById(Integer.parseInt(va));
                            View ll1_child_v = child_v.findViewById(Integer.parseInt(va));
                            ll1_child_v.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
            break;


        // A plain text question with no watcher; getFields reads its value at save.
        case "text":
            ll.setId(Integer.parseInt(que_id));
            ll.setId(Integer.parseInt(que_id));

            if (field.equals("")) {
                TextView question_t = new TextView(this);
                question_t.setTextSize(25);
                question_t.setTextColor(Color.parseColor("#d35400"));
                question_t.setId(Integer.parseInt(que_id));
                question_t.setBackgroundColor(Color.WHITE);
                if (mandatory.equals("1")) {
                    question_t.setText(question + " *");
                } else {
                    question_t.setText(question);
                }
                ll.addView(question_t);
            } else {
                LinearLayout linear_elements = new LinearLayout(context);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                linear_elements.setOrientation(LinearLayout.HORIZONTAL);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                TextView question_t = new TextView(this);
                question_t.setTextSize(25);

                question_t.setTextColor(Color.parseColor("#d35400"));
                question_t.setId(Integer.parseInt(que_id));
                question_t.setBackgroundColor(Color.WHITE);
                if (mandatory.equals("1")) {
                    question_t.setText(question + " *");
                } else {
                    question_t.setText(question);

                }

                question_t.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.1));

                final ImageView img = new ImageView(context);
                img.setBackgroundResource(R.drawable.i_ic);
                LinearLayout.LayoutParams imgparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.9);

                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showInfoDialog(field);
                    }
                });

                linear_elements.addView(question_t);
                linear_elements.addView(img);
                ll.addView(linear_elements);
            }
            final EditText text_edit = new EditText(this);
            text_edit.setTextSize(25);
            text_edit.setId(Integer.parseInt(que_id));
            text_edit.setInputType(InputType.TYPE_CLASS_TEXT);
            ll.addView(text_edit);
            setMargins(ll, 0, 0, 0, 10);
            ll.setBackgroundResource(R.drawable.border_for_spinner);
            color.addView(ll, params);
            break;
        // Whole numbers. The watcher only drives flag_number, and getFields stores the value at
        // save.
        case "number":
            ll.setId(Integer.parseInt(que_id));
            ll.setId(Integer.parseInt(que_id));
            if (field.equals("")) {
                TextView question_t = new TextView(this);
                question_t.setTextSize(25);
                question_t.setTextColor(Color.parseColor("#d35400"));
                question_t.setId(Integer.parseInt(que_id));
                question_t.setBackgroundColor(Color.WHITE);
                if (mandatory.equals("1")) {
                    question_t.setText(question + " *");
                } else {
                    question_t.setText(question);

                }
                ll.addView(question_t);
            } else {

                LinearLayout linear_elements = new LinearLayout(context);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                linear_elements.setOrientation(LinearLayout.HORIZONTAL);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                TextView question_t = new TextView(this);
                question_t.setTextSize(25);
                question_t.setTextColor(Color.parseColor("#d35400"));
                question_t.setId(Integer.parseInt(que_id));
                question_t.setBackgroundColor(Color.WHITE);
                if (mandatory.equals("1")) {
                    question_t.setText(question + " *");
                } else {
                    question_t.setText(question);

                }
                question_t.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.1));

                final ImageView img = new ImageView(context);
                img.setBackgroundResource(R.drawable.i_ic);
                LinearLayout.LayoutParams imgparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.9);

                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showInfoDialog(field);
                    }
                });

                linear_elements.addView(question_t);
                linear_elements.addView(img);
                ll.addView(linear_elements);
            }
            final EditText et_num = new EditText(this);
            et_num.setTextSize(25);

            et_num.setId(Integer.parseInt(que_id));
            et_num.setInputType(InputType.TYPE_CLASS_NUMBER);

            ll.addView(et_num, ll_params);
            setMargins(ll, 0, 0, 0, 10);
            ll.setBackgroundResource(R.drawable.border_for_spinner);
            color.addView(ll, params);


            et_num.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }


                boolean ret = true;

                @Override
                public void afterTextChanged(Editable s) {
                    String flag_value=et_num.getText().toString();

                    if( mandatory.equals("1")){
                        if(!flag_value.equals("")){
                            et_num.setError(null);
                            flag_number = true;

                        }else{
                            et_num.setError("Value required");
                            flag_number = false;
                        }
                    }else{
                        flag_number= true;
                    }

                }
            });
            break;
        // Signed decimals; flag_number is shared with the number questions.
        case "decimal":
            ll.setId(Integer.parseInt(que_id));
            ll.setId(Integer.parseInt(que_id));
            if (field.equals("")) {
                TextView question_t = new TextView(this);
                question_t.setTextSize(25);
                question_t.setTextColor(Color.parseColor("#d35400"));
                question_t.setId(Integer.parseInt(que_id));
                question_t.setBackgroundColor(Color.WHITE);

                if (mandatory.equals("1")) {
                    question_t.setText(question + " *");
                } else {
                    question_t.setText(question);

                }
                ll.addView(question_t);
            } else {
                LinearLayout linear_elements = new LinearLayout(context);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                linear_elements.setOrientation(LinearLayout.HORIZONTAL);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                TextView question_t = new TextView(this);
                question_t.setTextSize(25);
                question_t.setTextColor(Color.parseColor("#d35400"));
                question_t.setId(Integer.parseInt(que_id));
                question_t.setBackgroundColor(Color.WHITE);
                if (mandatory.equals("1")) {
                    question_t.setText(question + " *");
                } else {
                    question_t.setText(question);

                }
                question_t.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.1));

                final ImageView img = new ImageView(context);
                img.setBackgroundResource(R.drawable.i_ic);
                LinearLayout.LayoutParams imgparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.9);

                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showInfoDialog(field);
                    }
                });

                linear_elements.addView(question_t);
                linear_elements.addView(img);
                ll.addView(linear_elements);
            }

            final EditText et_decimal = new EditText(this);
            et_decimal.setTextSize(25);

            et_decimal.setId(Integer.parseInt(que_id));

            et_decimal.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);


            ll.addView(et_decimal, ll_params);
            setMargins(ll, 0, 0, 0, 10);
            ll.setBackgroundResource(R.drawable.border_for_spinner);
            color.addView(ll, params);


            et_decimal.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }


                boolean ret = true;

                @Override
                public void afterTextChanged(Editable s) {
                    String flag_value=et_decimal.getText().toString();
                    if( mandatory.equals("1")){
                        if(!flag_value.equals("")){
                            et_decimal.setError(null);
                            flag_number = true;

                        }else{
                            et_decimal.setError("Value required");
                            flag_number = false;
                        }
                    }else{
                        flag_number= true;
                    }
                }
            });
            break;
        // Phone field. Its watcher marks invalid input but changes no flag, so an invalid number
        // does not block the save.
        case "mobile":
            ll.setId(Integer.parseInt(que_id));
            ll.setId(Integer.parseInt(que_id));
            if (field.equals("")) {
                TextView question_t = new TextView(this);
                question_t.setTextSize(25);
                question_t.setTextColor(Color.parseColor("#d35400"));
                question_t.setId(Integer.parseInt(que_id));
                question_t.setBackgroundColor(Color.WHITE);
                if (mandatory.equals("1")) {
                    question_t.setText(question + " *");
                } else {
                    question_t.setText(question);

                }
                ll.addView(question_t);
            } else {
                LinearLayout linear_elements = new LinearLayout(context);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                linear_elements.setOrientation(LinearLayout.HORIZONTAL);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                TextView question_t = new TextView(this);
                question_t.setTextSize(25);
                question_t.setTextColor(Color.parseColor("#d35400"));
                question_t.setId(Integer.parseInt(que_id));
                question_t.setBackgroundColor(Color.WHITE);
                if (mandatory.equals("1")) {
                    question_t.setText(question + " *");
                } else {
                    question_t.setText(question);

                }
                question_t.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.1));

                final ImageView img = new ImageView(context);
                img.setBackgroundResource(R.drawable.i_ic);
                LinearLayout.LayoutParams imgparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.9);

                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showInfoDialog(field);
                    }
                });

                linear_elements.addView(question_t);
                linear_elements.addView(img);
                ll.addView(linear_elements);
            }
            final EditText et_mobile = new EditText(this);
            et_mobile.setTextSize(25);

            et_mobile.setId(Integer.parseInt(que_id));
            et_mobile.setInputType(InputType.TYPE_CLASS_PHONE);

            ll.addView(et_mobile, ll_params);
            setMargins(ll, 0, 0, 0, 10);
            ll.setBackgroundResource(R.drawable.border_for_spinner);
            color.addView(ll, params);
            et_mobile.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }


                @Override
                public void afterTextChanged(Editable s) {
                    String number = et_mobile.getText().toString();
                    // Ten digits with the first from 2 to 9: "9876543210" passes, while
                    // "0123456789" and "98765" fail.
                    if (!number.matches("^[2-9]{1}[0-9]{1}[0-9]{8}$")) {

                        et_mobile.setError("Enter Valid Number");
                        et_mobile.requestFocus();
                    }
                }
            });
            break;
        //multi select
        case "multi-select":
            ll.setId(Integer.parseInt(que_id));
            ll.setId(Integer.parseInt(que_id));

            if (field.equals("")) {

                TextView question_ms = new TextView(this);
                question_ms.setTextSize(25);
                question_ms.setTextColor(Color.parseColor("#d35400"));
                question_ms.setId(Integer.parseInt(que_id));
                question_ms.setBackgroundColor(Color.WHITE);

                if (mandatory.equals("1")) {
                    question_ms.setText(question + " *");
                } else {
                    question_ms.setText(question);
                }

                ll.addView(question_ms);
            } else {
                LinearLayout linear_elements = new LinearLayout(context);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                linear_elements.setOrientation(LinearLayout.HORIZONTAL);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                TextView question_ms = new TextView(this);
                question_ms.setTextSize(25);
                question_ms.setTextColor(Color.parseColor("#d35400"));
                question_ms.setId(Integer.parseInt(que_id));
                question_ms.setBackgroundColor(Color.WHITE);

                if (mandatory.equals("1")) {
                    question_ms.setText(question + " *");
                } else {
                    question_ms.setText(question);
                }


                question_ms.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.1));

                final ImageView img = new ImageView(context);
                img.setBackgroundResource(R.drawable.i_ic);
                LinearLayout.LayoutParams imgparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.9);

                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showInfoDialog(field);
                    }
                });

                linear_elements.addView(question_ms);
                linear_elements.addView(img);
                ll.addView(linear_elements);
            }

            // Options for the dialog; "A#B#C" gives three choices.
            final String[] array = optn.split("#");

            RelativeLayout relativeLayout = new RelativeLayout(this);
            final TextView textView = new TextView(this);

            textView.setTop(10);
            textView.setText("Select Answer");
            textView.setTextSize(25);
            relativeLayout.addView(textView, ll_params);
            // Each tap opens a fresh dialog with nothing ticked, so the answer is chosen again
            // from scratch.
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(dynamic_form.this);
                    builder.setTitle(question);
                    builder.setMultiChoiceItems(array, new boolean[array.length],
                            new DialogInterface.OnMultiChoiceClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which,
                                                    boolean isChecked) {
                                }

                            });
                    // OK sits on the negative button. It joins the ticked texts with commas, so
                    // ticking A and C gives "A,C".
                    builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            StringBuilder selectedBuilder = new StringBuilder();
                            ListView listView = ((AlertDialog) dialog).getListView();
                            if (listView.isItemChecked(listView.getCount() - 1)) {
                                for (int i = 0; i < listView.getCount(); i++) {
                                    boolean checked = listView.isItemChecked(i);
                                    if (checked) {
                                        if (selectedBuilder.length() > 0) {
                                            selectedBuilder.append(",");
                                        }
                                        selectedBuilder.append(listView.getItemAtPosition(i));
                                    }
                                }
                            } else {
                                for (int i = 0; i < listView.getCount(); i++) {
                                    boolean checked = listView.isItemChecked(i);
                                    if (checked) {
                                        if (selectedBuilder.length() > 0) {
                                            selectedBuilder.append(",");
                                        }
                                        selectedBuilder.append(listView.getItemAtPosition(i));
                                    }
                                }
                            }
                            if( mandatory.equals("1")){
                                if(selectedBuilder.toString().trim().equals("")){
                                    textView.setText("Select Answer");
                                    selectedBuilder.setLength(0);
                                    // A mandatory question confirmed with nothing ticked clears
                                    // checked4 and any earlier hm entry but leaves the condition
                                    // target as it was.
                                    hm.remove(que_id);
                                    checked4=false;
                                }else{
                                    textView.setText(selectedBuilder);
                                    textView.setTextColor(Color.BLACK);
                                    String rep = selectedBuilder.toString().replaceAll("'", "\\_");
                                    hm.put(que_id, rep);
                                    checked4=true;
                                    String multi_selected=String.valueOf(selectedBuilder);
                                    // condition is "<question id>#<answer>": show that question when the answer is selected
                                    try {
                                        // contains matches substrings. With condition "21#B", the
                                        // answer "A,B" shows question 21, and so would any ticked
                                        // text containing "B".
                                        if(conditions.contains("#")){
                                            String[] condition_array = conditions.split("#");
                                            String p_condition= condition_array[0];
                                            String p_condition_val = condition_array[1];
                                            if(multi_selected.contains(p_condition_val)){
                                                View child = color.findViewById(Integer.parseInt(p_condition));
                                                View ll1_child = child.findViewById(Integer.parseInt(p_condition));
                                                ll1_child.setVisibility(View.VISIBLE);
                                            }else{
                                                View child = color.findViewById(Integer.parseInt(p_condition));
                                                View ll1_child = child.findViewById(Integer.parseInt(p_condition));
                                                ll1_child.setVisibility(View.GONE);
                                            }

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }else{
                                // An optional question confirmed empty drops its earlier hm entry,
                                // and checked4 stays true.
                                if(selectedBuilder.toString().trim().equals("")){
                                    textView.setText("Select Answer");
                                    selectedBuilder.setLength(0);
                                    hm.remove(que_id);
                                    checked4=true;
                                }else{
                                    textView.setText(selectedBuilder);
                                    textView.setTextColor(Color.BLACK);
                                    String rep = selectedBuilder.toString().replaceAll("'", "\\_");
                                    hm.put(que_id, rep.toString());
                                    checked4=true;
                                    String multi_selected=String.valueOf(selectedBuilder);
                                    try {
                                        if(conditions.contains("#")){
                                            String[] condition_array = conditions.split("#");
                                            String p_condition= condition_array[0];
                                            String p_condition_val = condition_array[1];
                                            if(multi_selected.contains(p_condition_val)){
                                                View child = color.findViewById(Integer.parseInt(p_condition));
                                                View ll1_child = child.findViewById(Integer.parseInt(p_condition));
                                                ll1_child.setVisibility(View.VISIBLE);
                                            }else{
                                                View child = color.findViewById(Integer.parseInt(p_condition));
                                                View ll1_child = child.findViewById(Integer.parseInt(p_condition));
                                                ll1_child.setVisibility(View.GONE);
                                            }

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                checked4=true;
                            }
                        }
                    });
                    // Cancel only resets the shown text; hm and checked4 keep their values.
                    builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            textView.setText("Select Answer");
                        }
                    });

                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });
            ll.addView(relativeLayout, ll_params);

            // A one-pixel grey line under the answer.
            LinearLayout grayUnderLine = new LinearLayout(context);
            grayUnderLine.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            grayUnderLine.setBackgroundColor(getResources().getColor(R.color.grey));
            ll.addView(grayUnderLine);

            setMargins(ll, 0, 0, 0, 10);
            ll.setBackgroundResource(R.drawable.border_for_spinner);
            color.addView(ll, params);
            break;

        // Each tick stores the ticked boxes' texts, joined by ",", as the answer in hm. The block
        // keeps the id set at the top of ui.
        case "checkbox":
            TextView question_cb = new TextView(this);
            question_cb.setTextSize(25);
            question_cb.setId(Integer.parseInt(que_id));
            question_cb.setBackgroundColor(Color.WHITE);
            if (mandatory.equals("1")) {
                question_cb.setText(question + " *");
            } else {
                question_cb.setText(question);

            }

            ll.addView(question_cb);
            // Options split on "#", one box each.
            final List items_checkbox = Arrays.asList(optn.split("#"));
            final ArrayList<String> olist = new ArrayList<String>();
            olist.addAll(items_checkbox);

            // ll is a field that the next ui call replaces, so the listener keeps this group in a
            // final local.
            final LinearLayout ll_checkbox = ll;
            for (int j = 0; j < olist.size(); j++) {
                final CheckBox chkbox = new CheckBox(this);
                chkbox.setText(String.valueOf(olist.get(j)));
                chkbox.setTextSize(25);
                chkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        StringBuilder ticked = new StringBuilder();
                        // Walks this group's children. The question label is a TextView, not a
                        // CheckBox, so it is skipped. Unticking every box stores an empty answer.
                        for (int k = 0; k < ll_checkbox.getChildCount(); k++) {
                            View box = ll_checkbox.getChildAt(k);
                            if (box instanceof CheckBox && ((CheckBox) box).isChecked()) {
                                ticked.append(ticked.length() > 0 ? "," : "").append(((CheckBox) box).getText());
                            }
                        }
                        hm.put(que_id, ticked.toString().replaceAll("'", "\\_"));
                    }
                });
                ll.addView(chkbox);
            }
            setMargins(ll, 0, 0, 0, 10);
            ll.setBackgroundResource(R.drawable.border_for_spinner);
            color.addView(ll, params);
            break;

        //yesno
        case "yesno":
            ll.setId(Integer.parseInt(que_id));
            final String optn_1 = "Yes" + "#" + "No";


            ll.setId(Integer.parseInt(que_id));
            if (field.equals("")) {
                TextView question_yesno = new TextView(this);
                question_yesno.setTextSize(25);
                question_yesno.setTextColor(Color.parseColor("#d35400"));
                question_yesno.setId(Integer.parseInt(que_id));
                question_yesno.setBackgroundColor(Color.WHITE);
                if (mandatory.equals("1")) {
                    question_yesno.setText(question + " *");
                } else {
                    question_yesno.setText(question);

                }
                ll.addView(question_yesno);
            } else {
                LinearLayout linear_elements = new LinearLayout(context);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                linear_elements.setOrientation(LinearLayout.HORIZONTAL);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                TextView question_yesno = new TextView(this);
                question_yesno.setTextSize(25);
                question_yesno.setTextColor(Color.parseColor("#d35400"));
                question_yesno.setId(Integer.parseInt(que_id));
                question_yesno.setBackgroundColor(Color.WHITE);
                question_yesno.setText(question);

                question_yesno.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.1));

                final ImageView img = new ImageView(context);
                img.setBackgroundResource(R.drawable.i_ic);
                LinearLayout.LayoutParams imgparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.9);

                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showInfoDialog(field);
                    }
                });

                linear_elements.addView(question_yesno);
                linear_elements.addView(img);
                ll.addView(linear_elements);
            }
            final RadioGroup rg_yesno = new RadioGroup(this);
            rg_yesno.setId(Integer.parseInt(que_id));
            final ArrayList<String> olist_yesno = new ArrayList<String>();
            if (optn_1.length() != 0) {
                final List items_yesno = Arrays.asList(optn_1.split("#"));
                olist_yesno.addAll(items_yesno);
                for (int j = 0; j < olist_yesno.size(); j++) {
                    RadioButton rb_yesno = new RadioButton(this);
                    rb_yesno.setText(olist_yesno.get(j).toString());
                    rb_yesno.setTextSize(25);
                    rg_yesno.addView(rb_yesno, ll_params);
                }
                // The condition takes two forms. "31,32#Yes" shows 31 and 32 on Yes and hides them
                // on No; "31#Yes" does the same for one question.
                rg_yesno.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        int radioButtonID;
                        RadioButton radioButton;
                        radioButtonID = group.getCheckedRadioButtonId();
                        radioButton = (RadioButton) group.findViewById(radioButtonID);
                        String result = radioButton.getText().toString();

                        // condition is "<question ids, comma separated>#<answer>" or "<question id>#<answer>"
                        try {
                            if(conditions.contains(",")){
                                String[] condition_array = conditions.split("#");
                                String p_condition= condition_array[0];
                                String p_condition_val = condition_array[1];
                                List items_multicondition = Arrays.asList(p_condition.split(","));
                                ArrayList<String> olist_multicondition = new ArrayList<String>();
                                olist_multicondition.addAll(items_multicondition);
                                for (int l1 = 0; l1<olist_multicondition.size();l1++){
                                    if(result.equals(p_condition_val)){
                                        for (int l = 0; l<olist_multicondition.size();l++) {
                                            String multi_condition_va = olist_multicondition.get(l).toString();
                                            View child = color.findViewById(Integer.parseInt(multi_condition_va));
                                            View ll1_child = child.findViewById(Integer.parseInt(multi_condition_va));
                                            ll1_child.setVisibility(View.VISIBLE);
                                        }
                                    }else{
                                        for (int l = 0; l<olist_multicondition.size();l++) {
                                            String multi_condition_va = olist_multicondition.get(l).toString();
                                            View child = color.findViewById(Integer.parseInt(multi_condition_va));
                                            View ll1_child = child.findViewById(Integer.parseInt(multi_condition_va));
                                            ll1_child.setVisibility(View.GONE);
                                        }

                                    }
                                }
                            }else{
                                String[] condition_array = conditions.split("#");
                                String p_condition= condition_array[0];
                                String p_condition_val = condition_array[1];
                                if(result.equals(p_condition_val)){
                                    View child = color.findViewById(Integer.parseInt(p_condition));
                                    View ll1_child = child.findViewById(Integer.parseInt(p_condition));
                                    ll1_child.setVisibility(View.VISIBLE);
                                }else{
                                    View child = color.findViewById(Integer.parseInt(p_condition));
                                    View ll1_child = child.findViewById(Integer.parseInt(p_condition));
                                    ll1_child.setVisibility(View.GONE);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Stored after the condition try, so a malformed or empty condition does
                        // not lose the answer.
                        String rep = result.replaceAll("'", "\\_");
                        hm.put(que_id, rep);

                    }


                });
            }
            setMargins(rg_yesno, 0, 0, 0, 10);
            ll.addView(rg_yesno, ll_params);

            ll.setBackgroundResource(R.drawable.border_for_spinner);
            color.addView(ll, params);
            break;


        //radio
        case "radio":
            ll.setId(Integer.parseInt(que_id));

            if (field.equals("")) {
                TextView question_r = new TextView(this);
                question_r.setTextSize(25);
                question_r.setTextColor(Color.parseColor("#d35400"));
                question_r.setId(Integer.parseInt(que_id));
                question_r.setBackgroundColor(Color.WHITE);
                if (mandatory.equals("1")) {
                    question_r.setText(question + " *");
                } else {
                    question_r.setText(question);

                }


                ll.addView(question_r);
            } else {
                LinearLayout linear_elements = new LinearLayout(context);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                linear_elements.setOrientation(LinearLayout.HORIZONTAL);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                TextView question_r = new TextView(this);
                question_r.setTextSize(25);
                question_r.setTextColor(Color.parseColor("#d35400"));
                question_r.setId(Integer.parseInt(que_id));
                question_r.setBackgroundColor(Color.WHITE);
                if (mandatory.equals("1")) {
                    question_r.setText(question + " *");
                } else {
                    question_r.setText(question);

                }
                question_r.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.1));

                final ImageView img = new ImageView(context);
                img.setBackgroundResource(R.drawable.i_ic);
                LinearLayout.LayoutParams imgparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.9);

                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showInfoDialog(field);
                    }
                });

                linear_elements.addView(question_r);
                linear_elements.addView(img);
                ll.addView(linear_elements);
            }


            final RadioGroup rg = new RadioGroup(this);
            rg.setId(Integer.parseInt(que_id));
            final ArrayList<String> olist_radio = new ArrayList<String>();
            if (optn.length() != 0) {
                final List items_radio = Arrays.asList(optn.split("#"));
                olist_radio.addAll(items_radio);
                for (int j = 0; j < olist_radio.size(); j++) {
                    RadioButton rb = new RadioButton(this);
                    rb.setText(olist_radio.get(j).toString());
                    rb.setTextSize(25);
                    rg.addView(rb, ll_params);
                }

                rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        int radioButtonID;
                        RadioButton radioButton;
                        radioButtonID = group.getCheckedRadioButtonId();
                        radioButton = (RadioButton) group.findViewById(radioButtonID);
                        String s = radioButton.getText().toString();

                        // dependency is "<answer>,<question ids separated by delimit>" entries separated by "/"
                        try {
                            // When condition_123 contains "delimit", the mapping is read from
                            // dependency. Example: dependency "Yes,40delimit41/No,42" with Yes
                            // checked shows 40 and 41 and hides 42; with No it hides 40 and 41 and
                            // shows 42.
                            if (conditions.contains("delimit")) {
                                List items_multicondition = Arrays.asList(dependency.split("/"));
                                ArrayList<String> olist_multicondition = new ArrayList<String>();
                                olist_multicondition.addAll(items_multicondition);
                                for (int l1 = 0; l1 < olist_multicondition.size(); l1++) {
                                    String multi_condition_va = olist_multicondition.get(l1).toString();
                                    String[] condition_array = multi_condition_va.split(",");
                                    String value_multicondition_parentid = condition_array[0];
                                    ArrayList<String> olist_multicondition_childids = new ArrayList<String>();
                                    String value_multicondition_childid = condition_array[1];
                                    if ((value_multicondition_childid.contains("delimit"))) {
                                        List items_multicondition_childids = Arrays.asList(value_multicondition_childid.split("delimit"));
                                        olist_multicondition_childids.addAll(items_multicondition_childids);
                                        if (s.equals(value_multicondition_parentid)) {
                                            for (int i = 0; i < olist_multicondition_childids.size(); i++) {
                                                String single_multi_condition_childids = olist_multicondition_childids.get(i).toString();
                                                View child = color.findViewById(Integer.parseInt(single_multi_condition_childids));
                                                View ll1_child = child.findViewById(Integer.parseInt(single_multi_condition_childids));
                                                ll1_child.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            for (int k = 0; k < olist_multicondition_childids.size(); k++) {
                                                String single_multi_condition_childids = olist_multicondition_childids.get(k).toString();
                                                View child = color.findViewById(Integer.parseInt(single_multi_condition_childids));
                                                View ll1_child = child.findViewById(Integer.parseInt(single_multi_condition_childids));
                                                ll1_child.setVisibility(View.GONE);
                                            }
                                        }
                                    } else {
                                        String single_multi_condition_childids = value_multicondition_childid;
                                        if (s.equals(value_multicondition_parentid)) {
                                            View child = color.findViewById(Integer.parseInt(single_multi_condition_childids));
                                            View ll1_child = child.findViewById(Integer.parseInt(single_multi_condition_childids));
                                            ll1_child.setVisibility(View.VISIBLE);
                                        } else {
                                            View child = color.findViewById(Integer.parseInt(single_multi_condition_childids));
                                            View ll1_child = child.findViewById(Integer.parseInt(single_multi_condition_childids));
                                            ll1_child.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } else {
                                // Otherwise condition_123 is "<id>#<answer>". Without "#", the
                                // indexing throws into the catch and only the answer is stored.
                                String[] condition_array = conditions.split("#");
                                String p_condition = condition_array[0];
                                String p_condition_val = condition_array[1];
                                if (s.equals(p_condition_val)) {
                                    View child = color.findViewById(Integer.parseInt(p_condition));
                                    View ll1_child = child.findViewById(Integer.parseInt(p_condition));
                                    ll1_child.setVisibility(View.VISIBLE);
                                } else {
                                    View child = color.findViewById(Integer.parseInt(p_condition));
                                    View ll1_child = child.findViewById(Integer.parseInt(p_condition));
                                    ll1_child.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        String rep = s.replaceAll("'", "\\_");
                        hm.put(que_id, rep);

                    }


                });
            }
            ll.setBackgroundResource(R.drawable.border_for_forms);
            ll.addView(rg, ll_params);
            setMargins(rg, 0, 0, 0, 10);
            ll.setBackgroundResource(R.drawable.border_for_spinner);
            color.addView(ll, params);
            break;


        //multi-image

        case "multi-image":

            // Each multi-image question gets its own five-column grid. Add photo hands it to
            // showPhotoSourceDialog, so onResume fills it after the picker returns.
            final GridView gv = new GridView(getApplicationContext());

            ll.setId(Integer.parseInt(que_id));

            TextView cam_image__mi = new TextView(this);
            cam_image__mi.setTextSize(25);
            cam_image__mi.setTextColor(Color.parseColor("#d35400"));
            cam_image__mi.setId(Integer.parseInt(que_id));
            cam_image__mi.setBackgroundColor(Color.WHITE);
            if (mandatory.equals("1")) {
                cam_image__mi.setText(question + " *");
                mi_array.add(que_id);
                System.out.println(mi_array.toString()+"added to multiarray");
            } else {
                cam_image__mi.setText(question);
            }
            ll.addView(cam_image__mi);
            gv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            gv.setNumColumns(5);
            gv.setVerticalScrollBarEnabled(true);
            try {
                ll.addView(gv);
            } catch (Exception e) {
                e.printStackTrace();
            }
            photo_question_id = que_id;
            //image capture
            ImageView imag_mi = new ImageView(getApplicationContext());

            LinearLayout.LayoutParams imgview_mi = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150);
            imag_mi.setLayoutParams(imgview_mi);

            ll.addView(imag_mi);

            Button btn_cam_mi = new Button(this);
            ll.addView(btn_cam_mi);
            btn_cam_mi.setText("Add photo");
            btn_cam_mi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Points query_for_photos at this question's '999' rows before the picker
                    // opens, so the onResume that follows shows them.
                    question_temp_id = que_id;
                    net.sqlcipher.database.SQLiteDatabase.loadLibs(getApplicationContext());
                    File databaseFile = getDatabasePath(Config.FORM_DB);
                    if (databaseFile.exists() == false) {
                        databaseFile.getParentFile().mkdirs();
                    }
                    // Opening and closing creates the database file if it does not exist yet.
                    SQLiteDatabase.openOrCreateDatabase(databaseFile, Config.pragma_key(getApplicationContext()), null).close();
                    String SQL_GET_BLOCK = "SELECT * FROM photo_description WHERE  formid='999' AND question_id='" + que_id + "'";
                    query_for_photos = SQL_GET_BLOCK;
                    showPhotoSourceDialog("From where you want to add image?", que_id, gv, type, btn_cam_mi);

                }
            });
            setMargins(btn_cam_mi, 0, 0, 0, 10);
            ll.setBackgroundResource(R.drawable.border_for_spinner);
            color.addView(ll, params);
            break;

        //image
        case "image":
            // One photo per question, stored under formid '9999' and shown in imag by
            // onActivityResult. Mandatory ones join image_array.
            ll.setId(Integer.parseInt(que_id));

            TextView cam_image_ = new TextView(this);
            cam_image_.setTextSize(25);
            cam_image_.setTextColor(Color.parseColor("#d35400"));
            cam_image_.setId(Integer.parseInt(que_id));
            cam_image_.setBackgroundColor(Color.WHITE);
            if (mandatory.equals("1")) {
                cam_image_.setText(question + " *");
            } else {
                cam_image_.setText(question);

            }
            ll.addView(cam_image_);


            photo_question_id = que_id;
            if (mandatory.equals("1")) {
                image_array.add(que_id);
            }
            //image capture
            final ImageView imag = new ImageView(getApplicationContext());



            LinearLayout.LayoutParams imgview = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150);
            imag.setLayoutParams(imgview);
            ll.addView(imag);

            Button btn_cam = new Button(this);
            ll.addView(btn_cam);
            btn_cam.setText("Add photo");
            btn_cam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    question_temp_id = que_id;
                    question_temp_type = type;
                    showPhotoSourceDialog("From where you want to add image?", que_id, imag, type, btn_cam);

                }
            });
            setMargins(btn_cam, 0, 0, 0, 10);
            ll.setBackgroundResource(R.drawable.border_for_spinner);
            color.addView(ll, params);
            break;

        //document
        //add pdf button
        case "document":

            // One PDF per question under formid '999'. A mandatory one joins mi_array, so
            // getmultiImageArray counts its PDF row.
            TextView doc_q = new TextView(this);
            doc_q.setTextSize(25);
            doc_q.setTextColor(Color.parseColor("#d35400"));
            doc_q.setId(Integer.parseInt(que_id));
            doc_q.setBackgroundColor(Color.WHITE);
            if (mandatory.equals("1")) {
                doc_q.setText(question + " *");
                mi_array.add(que_id);
                System.out.println(mi_array.toString() +"added to multiarray");
            } else {
                doc_q.setText(question);
            }
            ll.addView(doc_q);

            photo_question_id = que_id;
            //doc capture
            final TextView txt_pdf = new TextView(this);
            // txt_pdf and btn_pdf carry the question id too, like the group.
            txt_pdf.setId(Integer.parseInt(que_id));
            ll.addView(txt_pdf);
            setMargins(txt_pdf, 0, 0, 0, 10);

            final Button btn_pdf = new Button(this);
            btn_pdf.setId(Integer.parseInt(que_id));
            ll.addView(btn_pdf);
            btn_pdf.setText("Add PDF");
            btn_pdf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    question_temp_id = que_id;

                    net.sqlcipher.database.SQLiteDatabase.loadLibs(getApplicationContext());
                    File databaseFile = getDatabasePath(Config.FORM_DB);
                    if (databaseFile.exists() == false) {
                        databaseFile.getParentFile().mkdirs();
                    }
                    String SQL_GET_BLOCK = "SELECT * FROM photo_description WHERE  formid='999' AND question_id='" + que_id + "'";
                    SQLiteDatabase db_for_grid = SQLiteDatabase.openOrCreateDatabase(databaseFile, Config.pragma_key(getApplicationContext()), null);
                    db_for_grid.rawQuery(SQL_GET_BLOCK, null).close();
                    db_for_grid.close();
                    // The request code follows the button text: REQUEST_CODE_DOC while it still
                    // reads "Add PDF", REQUEST_CODE_DOC_update once the text has been changed.
                    if (btn_pdf.getText().equals("Add PDF")) {
                        browseDocuments(REQUEST_CODE_DOC,txt_pdf, btn_pdf);
                    }else{
                        browseDocuments(REQUEST_CODE_DOC_update, txt_pdf, btn_pdf);
                    }

                }

            });

            setMargins(btn_pdf, 0, 0, 0, 10);
            ll.setBackgroundResource(R.drawable.border_for_spinner);
            color.addView(ll, params);
            break;


        case "date":
            // The date starts as "Select date". A mandatory date sets date_boolean false when
            // built, and any picked date sets it true again.
            ll.setId(Integer.parseInt(que_id));

            TextView date_ll = new TextView(this);
            date_ll.setTextSize(25);
            date_ll.setTextColor(Color.parseColor("#d35400"));
            date_ll.setId(Integer.parseInt(que_id));
            date_ll.setBackgroundColor(Color.WHITE);

            if (mandatory.equals("1")) {
                date_ll.setText(question + " *");
            } else {
                date_ll.setText(question);

            }
            ll.addView(date_ll);


            LinearLayout card_date = new LinearLayout(context);
            card_date.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            card_date.setOrientation(LinearLayout.HORIZONTAL);
            card_date.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));

            final TextView date_show_ = new TextView(this);
            date_show_.setTextSize(25);

            date_show_.setTextColor(Color.parseColor("#FFFFFF"));
            date_show_.setId(Integer.parseInt(que_id));
            date_show_.setBackgroundColor(Color.parseColor("#d35400"));
            date_show_.setText("Select date");
            date_show_.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.1));

            final ImageView img_date = new ImageView(context);
            LinearLayout.LayoutParams img_for_date = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.9);

            // card_date already has LinearLayout params, so this top margin takes effect.
            setMargins(card_date, 0, 10, 0, 0);
            card_date.addView(date_show_);
            ll.addView(card_date);

            //flag check
            String val_type=date_show_.getText().toString();

            if(val_type.equals("Select date") && mandatory.equals("1")){
                date_boolean=false;
            }else{
                date_boolean=true;
            }
            final Calendar myCalendar = Calendar.getInstance();
            DialogInterface.OnCancelListener dateCancelListener =
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {

                            date_show_.setText("Select date");
                        }
                    };

            // DatePicker months are zero-based like Calendar.MONTH, and "MM" prints them
            // one-based, so day 5 of month index 2 shows "05/03/" plus the year. The shown text is
            // stored as the answer.
            final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    String myFormat = "dd/MM/yyyy";
                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                    date_show_.setText(sdf.format(myCalendar.getTime()));
                    String dte = date_show_.getText().toString();
                    hm.put(que_id,dte);
                    date_boolean=true;

                }
            };

            date_show_.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opens at today's date the first time, then at the last date picked.
                    new DatePickerDialog(dynamic_form.this, date, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();

                }
            });



            setMargins(ll, 0, 0, 0, 10);
            ll.setBackgroundResource(R.drawable.border_for_spinner);
            color.addView(ll, params);

            // Mirrors the edittext rule on the shared flag: while a mandatory date reads "Select
            // date", flag is false.
            date_show_.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if( mandatory.equals("1")){
                        String val_type=date_show_.getText().toString();
                        if(!val_type.equals("Select date")){
                            flag= true;

                        }else{
                            flag = false;
                        }
                    }else{
                        flag= true;
                    }

                }
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if( mandatory.equals("1")){
                        String val_type=date_show_.getText().toString();
                        if(!val_type.equals("Select date")){
                            flag= true;

                        }else{
                            flag = false;
                        }
                    }else{
                        flag= true;
                    }
                }
                @Override
                public void afterTextChanged(Editable s) {
                    String flag_value=date_show_.getText().toString();
                    if( mandatory.equals("1")){
                        if(!flag_value.equals("Select date")){
                            flag = true;

                        }else{
                            flag = false;
                        }
                    }else{
                        flag= true;
                    }

                }
            });




            break;
        case "spinner":
            // A dropdown of optn split on "#". Mandatory answers are stored on selection; optional
            // ones are stored by getFields at save.
            ll.setId(Integer.parseInt(que_id));
            if (field.equals("")) {
                TextView question_sp = new TextView(this);
                question_sp.setTextSize(25);
                question_sp.setTextColor(Color.parseColor("#d35400"));
                question_sp.setId(Integer.parseInt(que_id));
                question_sp.setBackgroundColor(Color.WHITE);
                if (mandatory.equals("1")) {
                    question_sp.setText(question + " *");
                } else {
                    question_sp.setText(question);

                }

                ll.addView(question_sp);
            } else {
                LinearLayout linear_elements = new LinearLayout(context);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                linear_elements.setOrientation(LinearLayout.HORIZONTAL);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

                TextView question_sp = new TextView(this);
                question_sp.setTextSize(25);
                question_sp.setTextColor(Color.parseColor("#d35400"));
                question_sp.setId(Integer.parseInt(que_id));
                question_sp.setBackgroundColor(Color.WHITE);
                if (mandatory.equals("1")) {
                    question_sp.setText(question + " *");
                } else {
                    question_sp.setText(question);

                }

                question_sp.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.1));

                final ImageView img = new ImageView(context);
                img.setBackgroundResource(R.drawable.i_ic);
                LinearLayout.LayoutParams imgparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.9);

                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showInfoDialog(field);
                    }
                });

                linear_elements.addView(question_sp);
                linear_elements.addView(img);
                ll.addView(linear_elements);
            }
            ArrayList<String> olist_sp = new ArrayList<String>(Arrays.asList(optn.split("#")));
            final ArrayAdapter aa_sp = new ArrayAdapter(this, R.layout.dropdown, olist_sp);
            aa_sp.setDropDownViewResource(R.layout.simple_dropdown_item_1line);
            final Spinner spin_sp = new Spinner(this);
            spin_sp.setId(Integer.parseInt(que_id));
            spin_sp.setBackgroundResource(R.drawable.border_for_spinner);
            spin_sp.setAdapter(new NothingSelectedSpinnerAdapter(
                    aa_sp, R.layout.nothing_selected, this));
            spin_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // For a mandatory question, a null selection sets flag1 false, and a
                        // non-empty one sets it true and stores the answer.
                        if( mandatory.equals("1")){
                            if ((spin_sp != null) && (spin_sp.getSelectedItem() != null)) {
                                String sel_spinner = spin_sp.getSelectedItem().toString();
                                if (!sel_spinner.equals("")) {
                                    flag1 = true;
                                    String rep = sel_spinner.replaceAll("'", "\\_");
                                    hm.put(que_id,rep);
                                }
                            } else {
                                flag1=false;
                            }
                        }else{
                            flag1= true;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failure skips the condition handling below.
                        return;
                    }
                    // show or hide the questions named in the condition
                    try {
                        String s_spinner = spin_sp.getSelectedItem().toString();
                        // Three condition forms. "31,32#Yes" toggles both ids on Yes. "50#Yes
                        // delimit 51#No" is a list of "<id>#<answer>" entries, so No hides 50 and
                        // shows 51. Plain "50#Yes" toggles one id. Any failure is ignored.
                        if (conditions.contains(",")) {
                            String[] condition_array = conditions.split("#");
                            String p_condition = condition_array[0];
                            String p_condition_val = condition_array[1];
                            List items_multicondition = Arrays.asList(p_condition.split(","));
                            ArrayList<String> olist_multicondition = new ArrayList<String>();
                            olist_multicondition.addAll(items_multicondition);
                            for (int l1 = 0; l1 < olist_multicondition.size(); l1++) {
                                if (s_spinner.equals(p_condition_val)) {
                                    for (int l = 0; l < olist_multicondition.size(); l++) {
                                        String multi_condition_va = olist_multicondition.get(l).toString();
                                        View child = color.findViewById(Integer.parseInt(multi_condition_va));
                                        View ll1_child = child.findViewById(Integer.parseInt(multi_condition_va));
                                        ll1_child.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    for (int l = 0; l < olist_multicondition.size(); l++) {
                                        String multi_condition_va = olist_multicondition.get(l).toString();
                                        View child = color.findViewById(Integer.parseInt(multi_condition_va));
                                        View ll1_child = child.findViewById(Integer.parseInt(multi_condition_va));
                                        ll1_child.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else if(conditions.contains(" delimit ")) {
                            final ArrayList<String> h_arrays = new ArrayList<>(Arrays.asList(conditions.split(" delimit ")));
                            {
                                for(int k=0;k<h_arrays.size();k++){
                                    final ArrayList<String> cond =new ArrayList<>(Arrays.asList(String.valueOf(h_arrays.get(k)).split("#")));

                                    String parent_id=cond.get(0).toString();
                                    String child_id=cond.get(1).toString();

                                    ArrayList<String> olist_multichild_condition =new ArrayList<String>(Arrays.asList(parent_id.split("delimit")));
                                    if (s_spinner.equals(child_id)) {

                                        View child = color.findViewById(Integer.parseInt(parent_id));
                                        View ll1_child = child.findViewById(Integer.parseInt(parent_id));
                                        ll1_child.setVisibility(View.VISIBLE);

                                    } else {
                                        View child = color.findViewById(Integer.parseInt(parent_id));
                                        View ll1_child = child.findViewById(Integer.parseInt(parent_id));
                                        ll1_child.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            String[] condition_array = conditions.split("#");
                            String p_condition = condition_array[0];
                            String p_condition_val = condition_array[1];
                            ArrayList<String> olist_multichild_condition =new ArrayList<String>(Arrays.asList(p_condition.split("delimit")));
                            if (s_spinner.equals(p_condition_val)) {
                                View child = color.findViewById(Integer.parseInt(p_condition));
                                View ll1_child = child.findViewById(Integer.parseInt(p_condition));
                                ll1_child.setVisibility(View.VISIBLE);
                            } else {
                                View child = color.findViewById(Integer.parseInt(p_condition));
                                View ll1_child = child.findViewById(Integer.parseInt(p_condition));
                                ll1_child.setVisibility(View.GONE);
                            }
                        }

                    } catch (Exception e) {
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // No selection marks the dropdown as unanswered.
                    flag1 = false;

                }
            });
            ll.addView(spin_sp, ll_params);

            setMargins(ll, 0, 0, 0, 10);
            ll.setBackgroundResource(R.drawable.border_for_spinner);

            color.addView(ll, params);
            break;


        case "signature":
            // A button opens the signature pad. The answer is the saved PNG path, set by
            // getsignature.
            ll.setId(Integer.parseInt(que_id));
            if (field.equals("")) {
                TextView question_sign = new TextView(this);
                question_sign.setTextSize(25);
                question_sign.setTextColor(Color.parseColor("#d35400"));
                question_sign.setId(Integer.parseInt(que_id));
                question_sign.setBackgroundColor(Color.WHITE);
                if (mandatory.equals("1")) {
                    question_sign.setText(question + " *");
                } else {
                    question_sign.setText(question);

                }

                ll.addView(question_sign);
            } else {
                LinearLayout linear_elements = new LinearLayout(context);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                linear_elements.setOrientation(LinearLayout.HORIZONTAL);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                TextView question_sign = new TextView(this);
                question_sign.setTextSize(25);
                question_sign.setTextColor(Color.parseColor("#d35400"));
                question_sign.setId(Integer.parseInt(que_id));
                question_sign.setBackgroundColor(Color.WHITE);
                if (mandatory.equals("1")) {
                    question_sign.setText(question + " *");
                } else {
                    question_sign.setText(question);
                }
                question_sign.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.1));

                final ImageView img = new ImageView(context);
                img.setBackgroundResource(R.drawable.i_ic);
                LinearLayout.LayoutParams imgparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.9);

                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showInfoDialog(field);
                    }
                });

                linear_elements.addView(question_sign);
                linear_elements.addView(img);
                ll.addView(linear_elements);
            }
            Button b = new Button(this);

            b.setId(Integer.parseInt(que_id));
            b.setText("Attach signature");
            if (!b.getText().equals("Attach signature")) {
                b.setEnabled(false);
            }
            if (b.getText().equals("Attach signature")) {
                b.setEnabled(true);
            }
            b.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    getsignature(b, que_id, mandatory);
                }

            });
            ll.addView(b, ll_params);
            setMargins(ll, 0, 0, 0, 10);
            ll.setBackgroundResource(R.drawable.border_for_spinner);
            color.addView(ll, params);

            break;

        //formname

        case "formname":

            // Builds no view and adds no group.
            break;
    }

}














    // answer of the "Add New Group?" dialog
    boolean a;

    /**
     * Returns the uri of the last '999' row for question qesid, or "" when there is none. On an
     * empty result the first read throws, and the catch leaves q empty.
     */
    private String checkRecord(String qesid) {

        String q = "";
        try {

            SQLiteDatabase.loadLibs(getApplicationContext());

            File database = getDatabasePath(Config.FORM_DB);

            if (!database.exists()) {
                database.getParentFile().mkdirs();
            }


            SQLiteDatabase db_fra = SQLiteDatabase.openOrCreateDatabase(database, Config.pragma_key(getApplicationContext()), null);


            Cursor cur = db_fra.rawQuery("SELECT * FROM photo_description WHERE " +
                    " formid='" + "999" + "' AND question_id=?", new String[]{qesid});

            if (cur != null) {
                cur.moveToFirst();

                do {
                    q = cur.getString(cur.getColumnIndex("uri"));
                } while (cur.moveToNext());


            }

        } catch (Exception e) {
        }


        return q;
    }


    /**
     * show() returns at once, so the method returns the false set at its start; a later tap stores
     * the answer in a. Yes is on the negative button, No on the positive.
     */
    public boolean dialog() {

        a = false;


        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(context);
        dialog.setTitle("Add New Group?");
        dialog.setCancelable(false).setNegativeButton("Yes",

                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dial, int id) {


                        a = true;


                    }
                }).setPositiveButton("No",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                        a=false;
                        dialog.cancel();
                    }

                });
        androidx.appcompat.app.AlertDialog dialog1 = dialog.create();

        dialog1.setCanceledOnTouchOutside(false);
        dialog1.setCancelable(false);

        dialog1.show();

        return a;
    }

    /**
     * Shows msg, a question's hint, in a non-cancelable dialog that its button closes.
     */
    public void showInfoDialog(String msg) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_box_info);

        ImageView image = (ImageView) dialog.findViewById(R.id.a);
        image.setImageResource(R.drawable.i_ic);

        // set the custom dialog components - text, image and button
        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText(msg);
        // if button is clicked, close the custom dialog
        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Without a network the cached reply is used. Otherwise it posts date_ as a form field and
     * reads the JSON reply. A "status" of "true" replaces the cached reply and its form-date; any
     * other status, or an unreadable reply, keeps the cache.
     */
    public void select12(String lang1, String date_) {

        if (!isNetworkAvailable()) {
            insertQuestion();

        } else {

            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            nameValuePairs.add(new BasicNameValuePair("date", date_));


            try {
                X509HostnameVerifier hostnameVerifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;

                DefaultHttpClient client = new DefaultHttpClient();

                // https on port 443 is mapped to the socket factory for this client.
                SchemeRegistry registry = new SchemeRegistry();
                SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
                socketFactory.setHostnameVerifier(hostnameVerifier);
                registry.register(new Scheme("https", socketFactory, 443));
                SingleClientConnManager mgr = new SingleClientConnManager(client.getParams(), registry);
                DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());

// Set verifier
                HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
                // Http Post
                HttpPost httpPost = new HttpPost("https://forms.example/1.0/form/list-forms.json");
                httpPost.addHeader("Content-type", "application/x-www-form-urlencoded");
                httpPost.addHeader("Accept", "application/json");
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
                HttpResponse response = httpClient.execute(httpPost);
                HttpEntity entity = response.getEntity();
                is = entity.getContent();
                Log.e("pass 1", "connection success ");
            } catch (Exception e) {
                Log.e("Fail 1", e.toString());
            }
            try {
                // Reads the reply line by line. A null stream after a failed request throws here
                // and leaves result1 as it was.
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
                StringBuilder sb = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                is.close();
                result1 = sb.toString();

                System.out.println("forms" + result1);
                Log.e("pass 2", "connection success ");
            } catch (Exception e) {
                Log.e("Fail 2", e.toString());
            }

            try {
                // Unparsable text, including "null" when no reply was read, falls back to the
                // cached reply. jsonobject keeps its earlier value, and the status read below may
                // fail into the last catch.
                jsonobject = new JSONObject(String.valueOf(result1));
            } catch (JSONException e) {
                insertQuestion();
                e.printStackTrace();
            }
            try {
                String Status = jsonobject.getString("status");
                jsonobject.getString("msg");
                switch (Status) {
                    case "true": {
                        String date = jsonobject.getString("form-date");

                        SharedPreferences shared1 = getSharedPreferences(Config.SHARED_PREF_NAME, MODE_PRIVATE);
                        SharedPreferences.Editor editor1 = shared1.edit();

                        // The whole reply is cached as "form" and its form-date as "date". Both
                        // are written before insertQuestion reads "form" back.
                        editor1.putString("form", result1.toString());
                        editor1.putString("date", date);
                        editor1.putBoolean(Config.IS_DATA_DOWNLOADED, true);
                        editor1.commit();
                        insertQuestion();

                    }
                    break;

                    default:
                        insertQuestion();

                        break;

                }

                Log.d("typerie", result1);

            } catch (Exception e1) {
                Log.e("Fail 3", e1.toString());
            }
        }


    }

    /**
     * Loads the cached reply into FRA_TOOL: languages, forms (name, language id as position,
     * survey name) and the dynamic_ui question rows. getarray then fills the form picker. An empty
     * or unparsable "form" skips getarray through the outer catch, so the picker stays empty and
     * the progress bar stays visible.
     */
    public void insertQuestion() {


        android.database.sqlite.SQLiteDatabase db = openOrCreateDatabase("FRA_TOOL", MODE_PRIVATE, null);

        // onCreate creates languages before this runs; dropping it empties the table for the
        // inserts below.
        db.execSQL("drop table languages");
        db.execSQL("CREATE TABLE IF NOT EXISTS languages(id INTEGER,language_name VARCHAR);");
        db.close();

        SharedPreferences shared1 = getSharedPreferences(Config.SHARED_PREF_NAME, MODE_PRIVATE);

        String resultform = shared1.getString("form", "");
        Log.d("form", resultform);


        try {

            String form_jsonarray = new JSONObject(resultform).getString("data");


            JSONObject object = new JSONObject(form_jsonarray);

            try {
                object.getString("languages");
            } catch (Exception e) {
                e.printStackTrace();
            }

            String forms = object.getString("forms");
            System.out.println("forms::" + forms);

            String languages_array = object.getString("languages");
            String questions_array = object.getString("questions");


            try {
                JSONArray langarray = new JSONArray(languages_array);

                for (int i = 0; i < langarray.length(); i++) {

                    JSONObject jsonObject = langarray.getJSONObject(i);

                    ContentValues cv_form = new ContentValues();


                    cv_form.put("id", jsonObject.getString("id"));
                    cv_form.put("language_name", jsonObject.getString("language_name"));


                    SQLiteDatabase.loadLibs(getApplicationContext());

                    android.database.sqlite.SQLiteDatabase db1 = openOrCreateDatabase("FRA_TOOL", MODE_PRIVATE, null);
                    db1.insert("languages", null, cv_form);
                    db1.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                JSONArray jsonArray = new JSONArray(forms);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    ContentValues cv_form = new ContentValues();


                    cv_form.put("id", jsonObject.getString("id"));
                    cv_form.put("name", jsonObject.getString("form_name"));
                    // The form's lang_id is stored as position, which getarray filters on.
                    cv_form.put("position", jsonObject.getString("lang_id"));
                    cv_form.put("survey_name", jsonObject.getString("survey_name"));

                    SQLiteDatabase.loadLibs(getApplicationContext());

                    android.database.sqlite.SQLiteDatabase db1 = openOrCreateDatabase("FRA_TOOL", MODE_PRIVATE, null);
                    db1.insert("forms", null, cv_form);
                    db1.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {

                JSONArray jsonArray = new JSONArray(questions_array);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);


                    String id = jsonObject.getString("que_id");
                    String lid = jsonObject.getString("form_id");

                    // A non-numeric position throws and ends the loop, so the remaining questions
                    // are not stored.
                    int postion = Integer.parseInt(jsonObject.getString("position"));
                    String question = jsonObject.getString("question");
                    String type = jsonObject.getString("type");
                    String value = jsonObject.getString("value");
                    String value_required = jsonObject.getString("value_required");
                    String dependency_flag = jsonObject.getString("dependency_flag");
                    String condition = jsonObject.getString("condition_123");
                    String hint = jsonObject.getString("hint");
                    String manda = jsonObject.getString("mandatory");
                    String lang_id = jsonObject.getString("language");

                    ContentValues cv_req = new ContentValues();

                    cv_req.put("id", id);
                    cv_req.put("form_id", lid);
                    cv_req.put("position", postion);
                    cv_req.put("question", question);
                    cv_req.put("type", type);
                    cv_req.put("value", value);
                    cv_req.put("value_required", value_required);
                    cv_req.put("dependency_flag", dependency_flag);
                    cv_req.put("condition_123", condition);
                    cv_req.put("hint", hint);
                    cv_req.put("mandatory", manda);
                    cv_req.put("language", lang_id);

                    SQLiteDatabase.loadLibs(getApplicationContext());

                    android.database.sqlite.SQLiteDatabase db1 = openOrCreateDatabase("FRA_TOOL", MODE_PRIVATE, null);
                    db1.insert("dynamic_ui", null, cv_req);
                    db1.close();


                    cv_req.put("formdate", shared1.getString("date", ""));

                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            getarray(lang);


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Asks the activity to rebuild its options menu.
     */
    public static void refreshMenu(Activity activity) {
        activity.invalidateOptionsMenu();
    }


    /**
     * True when a state is picked, or "OTHER" is picked and the typed state passes
     * Validation.istext, and district, block and village each have a selection or typed text that
     * passes, and a data collection type is picked. A null state selection throws into the catch
     * and gives false. The local flag hides the field of that name.
     */
    public boolean allspinnerValidation() {
        boolean flag = false;
        try {

            if (((spState != null) && (spState.getSelectedItem().toString().equals("OTHER") && Validation.istext(edtState, true)))
                    || ((spState != null) && spState.getSelectedItem() != null && !spState.getSelectedItem().toString().equals("OTHER"))) {
                // && binds tighter than ||, so each level reads as "the picker has a selection" or
                // "the typed text passes".
                if (((spDistrict != null) && spDistrict.getSelectedItem() != null || Validation.istext(edtDistrict, true))
                        && ((spBlock != null) && spBlock.getSelectedItem() != null || Validation.istext(edtBlock, true))
                        && ((spVillage != null) && spVillage.getSelectedItem() != null || Validation.istext(edtVillage, true))
                        && ((spDataCollectionType != null) && spDataCollectionType.getSelectedItem() != null)) {

                    flag = true;
                } else {
                    Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                }

            }else {
                Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
            }


        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
        } return flag;
    }


    /**
     * Checks the visible groups marked mandatory: an empty EditText gets an error, and a
     * RadioGroup with nothing checked or a Spinner with no selection fails. Photo, date,
     * multi-select and signature answers are left to the flags.
     */
    public boolean validateFields() {


        boolean flag = true;
        for (int count = 0; count < viewProductLayout.getChildCount(); count++) {

            ll = (LinearLayout) viewProductLayout.getChildAt(count);


            for (int count1 = 0; count1 < ll.getChildCount(); count1++) {
                View views = ll.getChildAt(count1);


                // Pairs the count-th group with the count-th mandatory value from uigeneration.
                String man_field = String.valueOf(mandatory_list.get(count));
                // only visible groups marked mandatory ("1") are checked
                if (viewProductLayout.getChildAt(count).getVisibility() == View.VISIBLE && man_field.equals("1")) {

                    // EditText is tested before TextView because an EditText is also a TextView.
                    if (views instanceof EditText) {
                        EditText ed = (EditText) views;

                        if (ed.getText().toString().equals("")) {
                            flag = false;
                            ed.setError("Value Required");
                        } else {
                            ed.setError(null);
                        }
                    } else if (views instanceof RadioGroup) {
                        RadioGroup rg = (RadioGroup) views;
                        // With nothing checked the id is -1, findViewById gives null and getText
                        // throws, which marks the form invalid.
                        RadioButton rb = (RadioButton) rg.findViewById(rg.getCheckedRadioButtonId());
                        try {
                            rb.getText().toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                            flag = false;
                        }
                    } else if (views instanceof TextView) {
                        TextView ed = (TextView) views;
                        ed.getText().toString();

                    } else if (views instanceof Spinner) {
                        Spinner sp = (Spinner) views;
                        try {
                            sp.getSelectedItem().toString();
                        } catch (Exception e) {
                            flag = false;
                        }
                    }


                }

            }

        }


        return flag;
    }

    /**
     * Copies the answers of visible groups into hm under each view's id, which is the question id:
     * EditText text, the checked radio text and the spinner item, with apostrophes turned into
     * underscores. It also sets the shared flag to true; the save's flag check has already run by
     * then.
     */
    public void getFields() {


        flag = true;
        for (int count = 0; count < viewProductLayout.getChildCount(); count++) {

            ll = (LinearLayout) viewProductLayout.getChildAt(count);


            for (int count1 = 0; count1 < ll.getChildCount(); count1++) {
                View views = ll.getChildAt(count1);
                if (viewProductLayout.getChildAt(count).getVisibility() == View.VISIBLE) {

                    if (views instanceof EditText) {
                        EditText ed = (EditText) views;


                        String s = "" + (ed.getText().toString().replaceAll("'", "\\_"));

                        hm.put(String.valueOf(ed.getId()), s);

                    } else if (views instanceof RadioGroup) {
                        RadioGroup rg = (RadioGroup) views;
                        RadioButton rb = (RadioButton) rg.findViewById(rg.getCheckedRadioButtonId());
                        try {
                            String selected = rb.getText().toString();
                            String ss = selected.replaceAll("'", "\\_");
                            hm.put(String.valueOf(rg.getId()), ss);
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    } else if (views instanceof Spinner) {
                        Spinner sp = (Spinner) views;
                        try {
                            String val = sp.getSelectedItem().toString();
                            String ss = val.replaceAll("'", "\\_");
                            hm.put(String.valueOf(sp.getId()), ss);
                        } catch (Exception e) {

                        }
                    }

                } else if (views instanceof Button) {
                    Button btn = (Button) views;
                    try {
                        String value = btn.getText().toString().replaceAll("'", "\\_");
                    } catch (Exception e) {

                    }
                }

            }

        }

    }

    /**
     * Drops the last character. An empty string would throw, but the save passes a name ending in
     * "_".
     */
    public String dropLastChar(String str) {
        return str.substring(0, str.length() - 1);
    }



    /**
     * Returns the saved form rows whose formname matches the LIKE pattern, e.g. "Forest%", as JSON
     * objects, with form_type under the key "id". It opens the database file FRA_TOOL.db with the
     * SQLCipher key. No match gives an empty array.
     */
    public JSONArray get_json(String formnamee) {


        String res = "SELECT * FROM " + Config.TABLE_NAME(getApplicationContext())

                + " WHERE formname LIKE ?";

        SQLiteDatabase.loadLibs(getApplicationContext());

        File database = getDatabasePath("FRA_TOOL.db");

        if (!database.exists()) {
            database.getParentFile().mkdirs();
        }


        SQLITEDATABASE = SQLiteDatabase.openOrCreateDatabase(database, Config.pragma_key(getApplicationContext()), null);


        JSONArray myarray = new JSONArray();

        try {
            cursor = SQLITEDATABASE.rawQuery(res, new String[]{formnamee});

            final int count = cursor.getCount();
            if (count != 0) {
                cursor.moveToFirst();


                do {
                    JSONObject jsonObject = new JSONObject();

                    String form_type = cursor.getString(cursor.getColumnIndex("form_type"));
                    String formname = cursor.getString(cursor.getColumnIndex("formname"));
                    String values_form = cursor.getString(cursor.getColumnIndex("values_form"));
                    String date = cursor.getString(cursor.getColumnIndex("date"));
                    String photo_uri = cursor.getString(cursor.getColumnIndex("photo_uri"));
                    String geo = cursor.getString(cursor.getColumnIndex("geopoint"));
                    String area = cursor.getString(cursor.getColumnIndex("area"));
                    String category = cursor.getString(cursor.getColumnIndex("category"));

                    String state = cursor.getString(cursor.getColumnIndex("state"));
                    String state_id = cursor.getString(cursor.getColumnIndex("state_id"));
                    String district = cursor.getString(cursor.getColumnIndex("district"));
                    String district_id = cursor.getString(cursor.getColumnIndex("district_id"));
                    String block = cursor.getString(cursor.getColumnIndex("block"));
                    String block_id = cursor.getString(cursor.getColumnIndex("block_id"));
                    String village = cursor.getString(cursor.getColumnIndex("village"));
                    String village_id = cursor.getString(cursor.getColumnIndex("village_id"));

                    try {
                        jsonObject.put("id", form_type);
                        jsonObject.put("formname", formname);
                        jsonObject.put("values_form", values_form);
                        jsonObject.put("date", date);
                        jsonObject.put("photo_uri", photo_uri);
                        jsonObject.put("geopoint", geo);
                        jsonObject.put("area", area);
                        jsonObject.put("category", category);
                        jsonObject.put("state", state);
                        jsonObject.put("state_id", state_id);
                        jsonObject.put("district", district);
                        jsonObject.put("district_id", district_id);
                        jsonObject.put("block", block);
                        jsonObject.put("block_id", block_id);
                        jsonObject.put("village", village);
                        jsonObject.put("village_id", village_id);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    myarray.put(jsonObject);


                } while (cursor.moveToNext());
                cursor.close();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return myarray;

    }

    /**
     * Asks before leaving. Yes returns to GeoTrace and ends this screen; No or the back key keeps
     * the form.
     */
    @Override
    public void onBackPressed() {


        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_box_alert);
        // set the custom dialog components - text, image and button
        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText(R.string.goback_prompt);

        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog_yes);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(dynamic_form.this, GeoTrace.class));
                finish();
                dialog.dismiss();
            }
        });
        Button dialogButton1 = (Button) dialog.findViewById(R.id.btn_dialog_no);
        dialogButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }


    /**
     * True when an active network exists and reports itself connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Makes the grid, list and adapter that onResume fills with the photos of query_for_photos.
     * The grid stands in until a "multi-image" question's Add photo hands over its own GridView.
     */
    private void create_photo_gallery() {
        images = new ArrayList<>();
        gridView = new GridView(getApplicationContext());
        // The adapter shares images and delete_array; onResume later replaces both lists and the
        // adapter.
        imageAdapter = new ImageAdapter(this, images, delete_array);
        gridView.setAdapter(imageAdapter);
    }

    /**
     * Asks whether the photo of question que_id comes from the camera or the gallery, with a
     * description. view is the ImageView of an "image" question or the GridView of a "multi-image"
     * one. The choice comes back in onClick(DialogInterface, int), the photo in onActivityResult.
     */
    public void showPhotoSourceDialog(String msg, String que_id, View view, String type, Button button) {
        question_temp_id = que_id;
        question_temp_type = type;
        btn_cam = button;
        // A GridView means a multi-image question and becomes gridView for onResume to fill.
        // Otherwise the ImageView shows the single photo.
        if (view instanceof GridView) {
            gridView = (GridView) view;
        } else {
            imag_p = (ImageView) view;
        }
        EditText edt_description = new EditText(this);
        // A fixed id lets onClick find the description field in the dialog.
        edt_description.setId(android.R.id.edit);
        edt_description.setHint("Description");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(msg);
        builder.setView(edt_description);
        builder.setPositiveButton("Camera", this);
        builder.setNegativeButton("Gallery", this);
        builder.create().show();
    }

    /**
     * The camera (positive) or gallery (negative) button of showPhotoSourceDialog. The camera writes
     * into a reserved MediaStore row, as btnCamera does, and onActivityResult copies it.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditText edt_description = (EditText) ((AlertDialog) dialog).findViewById(android.R.id.edit);
        // Read now and stored with the photo row by onActivityResult.
        description = edt_description.getText().toString();
        try {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "temp.jpg");
                common_uri_for_captured = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, common_uri_for_captured);
                startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
            } else {
                // Gallery pick of an existing image.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE);
            }
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "No suitable app was found.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a picker for the PDF of a "document" question: REQUEST_CODE_DOC adds it,
     * REQUEST_CODE_DOC_update replaces the one added before. onActivityResult shows the file's
     * name in txt and changes the text of btn.
     */
    public void browseDocuments(int requestCode, TextView txt, Button btn) {
        // Marks the fetch as a document, so onActivityResult files it under formid '999'.
        question_temp_type = "document";
        txt_pdf1 = txt;
        btn_pdf1 = btn;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, "Select PDF"), requestCode);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "No suitable File Manager was found.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keeps a local copy of each photo or PDF under FES/Images or, each in a folder of its own so
     * that same-named PDFs stay apart, under FES/PDF, and records it in photo_description for
     * question_temp_id: formid '9999' for an "image" question, '999' for the others (the save
     * re-keys both to the form name and registers the PDFs), time as "<date time>%%<question id>".
     * An "image" question and a replaced PDF keep only their newest row. The photo of btnCamera
     * (REQUEST_IMAGE_CAPTURE) becomes the form's own photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            boolean pdf = requestCode == REQUEST_CODE_DOC || requestCode == REQUEST_CODE_DOC_update;
            // PDFs keep the picked file's name; photos get "IMG_" plus the current millisecond
            // count.
            String name = "IMG_" + System.currentTimeMillis() + ".jpg";
            Uri source;
            if (pdf) {
                source = data.getData();
                pick_fle = source;
                // The URI's last segment is used when the provider returns no row.
                name = source.getLastPathSegment();
                Cursor name_cursor = getContentResolver().query(source, null, null, null, null);
                if (name_cursor != null) {
                    if (name_cursor.moveToFirst()) {
                        name = name_cursor.getString(name_cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    }
                    name_cursor.close();
                }
            } else if (requestCode == RESULT_LOAD_IMAGE) {
                source = data.getData();
            } else if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                source = common_uri_for_captured;
            } else if (requestCode == REQUEST_IMAGE_CAPTURE) {
                source = mCapturedImageURI;
            } else {
                return;
            }
            // getName strips any folder part of the display name, so "docs/plan.pdf" becomes
            // "plan.pdf".
            File local = new File(getExternalFilesDir(""), IMAGE_DIRECTORY_NAME + (pdf ? "/PDF/" + System.currentTimeMillis() + "/" : "/Images/") + new File(name).getName());
            local.getParentFile().mkdirs();
            InputStream in = getContentResolver().openInputStream(source);
            FileOutputStream out = new FileOutputStream(local);
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            fileUri = Uri.fromFile(local);
            picturePath = local.getAbsolutePath();

            if (requestCode == REQUEST_IMAGE_CAPTURE) {
                image_path = picturePath;
                imgView.setImageBitmap(BitmapFactory.decodeFile(image_path));
                return;
            }
            // question_temp_type is "image" from an image question's button, the question type
            // passed to showPhotoSourceDialog, or "document" from browseDocuments.
            String formid = "image".equals(question_temp_type) ? "9999" : "999";
            String time = new GetDateTime().datetime() + "%%" + question_temp_id;

            SQLiteDatabase.loadLibs(getApplicationContext());
            File databaseFile = getDatabasePath(Config.FORM_DB);
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(databaseFile, Config.pragma_key(getApplicationContext()), null);
            // For a single-photo question or a replaced PDF the older row is deleted first, so one
            // row remains.
            if (formid.equals("9999") || requestCode == REQUEST_CODE_DOC_update) {
                db.delete("photo_description", "formid=? AND question_id=?", new String[]{formid, question_temp_id});
            }
            ContentValues photo_row = new ContentValues();
            photo_row.put("formid", formid);
            photo_row.put("question_id", question_temp_id);
            photo_row.put("uri", fileUri.toString());
            photo_row.put("description", pdf ? local.getName() : description);
            photo_row.put("time", time);
            db.insert("photo_description", null, photo_row);

            if (pdf) {
                pdf_path = fileUri;
                // The button's new text makes its next press use REQUEST_CODE_DOC_update.
                txt_pdf1.setText(local.getName());
                btn_pdf1.setText("Change PDF");
            } else if (formid.equals("9999")) {
                // Single photos show at once; multi-image photos appear when onResume refills the
                // grid.
                imag_p.setImageBitmap(BitmapFactory.decodeFile(picturePath));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "The file could not be kept.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets the margins of a view whose layout params carry margins. A view not yet added to a
     * parent has none and is left as it is.
     */
    private void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * A pad to sign on with the finger. Save keeps the drawing as a PNG file under FES/Signature,
     * whose path becomes the answer of que_id, and the button then says so. Cancelling a mandatory
     * signature that was never saved blocks the save of the form.
     */
    public void getsignature(final Button b, final String que_id, final String mandatory) {
        // Strokes build up in one Path, drawn over white.
        final Path sign_path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        final View pad = new View(this) {
            @Override
            protected void onDraw(Canvas canvas) {
                canvas.drawColor(Color.WHITE);
                canvas.drawPath(sign_path, paint);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                // Touch down starts a new stroke; move and up extend it with straight segments.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    sign_path.moveTo(event.getX(), event.getY());
                } else {
                    sign_path.lineTo(event.getX(), event.getY());
                }
                invalidate();
                // Returning true claims the gesture, so the move events that follow reach this
                // view.
                return true;
            }
        };
        // Minimum height in pixels, so the pad has room before anything is drawn.
        pad.setMinimumHeight(400);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Sign here");
        builder.setView(pad);
        builder.setCancelable(false);
        builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // At least 1 x 1, because createBitmap rejects a zero size before the pad has
                    // been laid out.
                    Bitmap bitmap = Bitmap.createBitmap(Math.max(pad.getWidth(), 1), Math.max(pad.getHeight(), 1), Bitmap.Config.ARGB_8888);
                    pad.draw(new Canvas(bitmap));
                    File sign = new File(getExternalFilesDir(""), IMAGE_DIRECTORY_NAME + "/Signature/SIGN_" + que_id + "_" + System.currentTimeMillis() + ".png");
                    sign.getParentFile().mkdirs();
                    FileOutputStream out = new FileOutputStream(sign);
                    // PNG is lossless, so the quality value 100 is ignored.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    signature_p = sign.getAbsolutePath();
                    hm.put(que_id, signature_p);
                    sign_boolean = true;
                    b.setText("Signature attached");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling blocks the save only for a mandatory signature with no stored answer.
                if (mandatory.equals("1") && !hm.containsKey(que_id)) {
                    sign_boolean = false;
                }
            }
        });
        builder.create().show();
    }
}
