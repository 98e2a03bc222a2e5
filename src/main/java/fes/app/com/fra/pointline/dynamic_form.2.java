package fes.app.com.fra.pointline;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import fes.app.com.fra.DATA.GetDateTime;
import fes.app.com.fra.DATA.MyImage;
import fes.app.com.fra.Map.Config;
import fes.app.com.fra.Map.User_Registration;
import fes.app.com.fra.R;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import net.sqlcipher.database.SQLiteDatabase;
import org.json.JSONObject;

/**
 * Questionnaire screen for a captured point, polygon or polyline. The user picks the location
 * hierarchy and a form, the questions are built, and the answers are saved with the geometry into
 * the SQLCipher database dynamic_question_fra_tool.db.
 */
public class dynamic_form extends AppCompatActivity implements DialogInterface.OnClickListener {
    SQLiteDatabase SQLITEDATABASE, SQLITEDATABASE1;
    private Uri mCapturedImageURI;
    HashMap<String, String> hm = new HashMap<>();
    final Context context = this;
    boolean checked4, flag, flag1, flag_number, sign_boolean, image_boolean, multi_image_boolean, date_boolean, Radioret, spinnerret, editret;
    private String Label, Area_dist, Points;
    private String village, block, disname, blockname, villagename, district, state, surveyname, getdevice_id, land_type, form_name, mydate, image_path, form_type, form_type_id_str;
    private String villageID, blockID, dis_id_str, block_id_str, village_id_str, st_id_str;
    private int userid;
    private ArrayList image_array = new ArrayList<>();
    private ArrayList mi_array = new ArrayList<>();
    Spinner spState, spDistrict, spBlock, spVillage, spDataCollectionType;
    String lang;
    private String id_lang_select;
    ArrayList land_type_des = new ArrayList<>();
    ArrayList land_type_id = new ArrayList<>();
    ArrayList survey_name_id = new ArrayList<>();
    ArrayList state_id = new ArrayList<>();
    ArrayList dis_arr = new ArrayList<>();
    ArrayList dis_id = new ArrayList<>();
    ArrayList block_arr = new ArrayList<>();
    ArrayList block_id = new ArrayList<>();
    ArrayList village_arr = new ArrayList<>();
    ArrayList village_id = new ArrayList<>();
    LinearLayout viewProductLayout;
    TextView geoTrace,txtArea;
    Spinner choose_landtype;
    Button next;
    ImageButton btnCamera;
    ImageView imgView;
    TextView  txtLabel;
    private ArrayList<MyImage> images;

    SharedPreferences keyUSERdetails;

    RadioGroup rg;
    ProgressBar pb;

    EditText edtState,edtDistrict,edtBlock,edtVillage,editTextShowLocation;
    LayoutInflater inflater;
    ArrayList form_type_arr = new ArrayList<>();
    ArrayList form_type_id = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar abar = getSupportActionBar();
        abar.show();
        abar.setTitle("Questionnaire");
        abar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The locale is set before setContentView so that the layout inflates with the chosen
        // language's resources.
        lang = Config.getFromPreferences(getApplicationContext(), "My_Lang", "Settings");

        setLocale(lang);

        // Only "en" and "hi" are mapped; any other value leaves id_lang_select null.
        if (lang.equals("en")) {
            id_lang_select = Config.getlang_id(getApplicationContext(), "English");
        } else if (lang.equals("hi")) {
            id_lang_select = Config.getlang_id(getApplicationContext(), "Hindi");
        }

        form_type_arr.add("Testing");
        form_type_arr.add("Training");
        form_type_arr.add("Actual");

        // These ids run parallel to form_type_arr and are not in ascending order. Choosing
        // "Training" gives spinner position 2, list index 1 and id "0". Reordering one list
        // without the other saves the wrong data_type_id.
        form_type_id.add("1");
        form_type_id.add("0");
        form_type_id.add("2");

        setContentView(R.layout.result_1);
        // permitAll lifts StrictMode's default ban on network and disk access from the main
        // thread. select12 and the save below both run on the main thread through Handler
        // callbacks. The policy takes effect only once it is set further down.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();


        image_array.clear();
        mi_array.clear();

        spDataCollectionType = (Spinner) findViewById(R.id.select_form_data_type);

        ArrayAdapter adapter_form_type = new ArrayAdapter<>(getApplicationContext(),
                R.layout.dropdown,
                form_type_arr);

        adapter_form_type.setDropDownViewResource(R.layout.dropdown);
        // NothingSelectedSpinnerAdapter puts a placeholder row at position 0, so each real row
        // sits one above its index in the backing lists. Every spinner handler here reads its id
        // list at position - 1.
        spDataCollectionType.setAdapter(new NothingSelectedSpinnerAdapter(
                adapter_form_type,
                R.layout.nothing_selected,
                this));

        create_photo_gallery();

        StrictMode.setThreadPolicy(policy);
        // These flags start true and are cleared by validation. image_boolean and
        // multi_image_boolean keep their default false here, so the save check passes only after
        // they have been set true elsewhere.
        checked4 = true;
        flag = true;
        flag_number = true;
        flag1 = true;
        date_boolean = true;

        try{

            //Opening or creating database
            net.sqlcipher.database.SQLiteDatabase.loadLibs(getApplicationContext());
            File databaseFile = getDatabasePath("dynamic_question_fra_tool.db");
            if (!databaseFile.exists()) {
                databaseFile.mkdirs();
            }

            net.sqlcipher.database.SQLiteDatabase db = net.sqlcipher.database.SQLiteDatabase.openOrCreateDatabase(databaseFile, Config.pragma_key(getApplicationContext()), null);
            // photo_description rows with formid '999' or '9999' are re-keyed to a form name only
            // when a form is saved. Any such rows still present at start belong to no saved form
            // and are removed here.
            db.execSQL("DELETE FROM photo_description WHERE  formid='999';");
        }catch (Exception e){
            e.printStackTrace();
        }

        try{

            //Opening or creating database
            net.sqlcipher.database.SQLiteDatabase.loadLibs(getApplicationContext());
            File databaseFile = getDatabasePath("dynamic_question_fra_tool.db");
            if (!databaseFile.exists()) {
                databaseFile.mkdirs();
            }

            net.sqlcipher.database.SQLiteDatabase db = net.sqlcipher.database.SQLiteDatabase.openOrCreateDatabase(databaseFile, Config.pragma_key(getApplicationContext()), null);
            db.execSQL("DELETE FROM photo_description WHERE  formid='9999';");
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

        setState();

        spState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long selected_id) {

                // Changing state invalidates every lower level, so the district, block and village
                // lists and adapters are emptied before new districts load. Without this, a stale
                // lower id could be saved with the new state.
                dis_id.clear();
                dis_arr.clear();
                block_id.clear();
                block_arr.clear();
                village_arr.clear();
                village_id.clear();
                // With no adapter, getSelectedItem returns null. The save step depends on that to
                // fall back to the edit fields.
                spDistrict.setAdapter(null);
                spBlock.setAdapter(null);
                spVillage.setAdapter(null);

                try {

                    int i=position;

                    // Position 0 is the placeholder, so get(-1) throws and the outer catch skips
                    // the rest. The lower levels have already been cleared above, and st_id_str
                    // keeps its old value.
                    st_id_str=String.valueOf(state_id.get(i-1));

                    try{

                        state = spState.getSelectedItem().toString();


                        // "OTHER" switches every lower level to free-text entry, and no district
                        // list is loaded for it.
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
                    int i=position;
                    dis_id_str=String.valueOf(dis_id.get(i-1));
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

        spBlock.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long selected_id) {

                village_arr.clear();
                village_id.clear();
                spVillage.setAdapter(null);

                try {
                    int i=position;
                    blockID=String.valueOf(block_id.get(i-1));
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

        spVillage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long selected_id) {

                try {
                    int i=position;
                    villageID=String.valueOf(village_id.get(i-1));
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



        keyUSERdetails = Config.getsharedpref(getApplicationContext(), "Registration");
        userid=keyUSERdetails.getInt("user_id", 0);
        // Registration is opened, but onCreate carries on, so the form still builds with userid 0.
        if(userid == 0) {
            startActivity(new Intent(getApplicationContext(), User_Registration.class));
            Toast.makeText(getApplicationContext(), "User Registration Required", Toast.LENGTH_LONG).show();
        }

        String TABLENAME= Config.TABLE_NAME(getApplicationContext());

        // This is the record table for saved forms. Its name comes from Config.TABLE_NAME, and the
        // save step writes to the same table.
        String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLENAME +

                "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," + "form_type VARCHAR,"+"date VARCHAR," + "formname VARCHAR," + "values_form TEXT," + "photo_uri VARCHAR,"+ "geopoint TEXT," + "category VARCHAR," + "area TEXT,"
                + "state TEXT," + "state_id TEXT," + "district TEXT," + "district_id TEXT," + "block TEXT," + "block_id TEXT,"
                + "village TEXT," + "village_id TEXT," + "sync_flag VARCHAR,"+"data_type VARCHAR,"+"data_type_id VARCHAR);";

        //Opening or creating database
        net.sqlcipher.database.SQLiteDatabase.loadLibs(getApplicationContext());
        File databaseFile = getDatabasePath("dynamic_question_fra_tool.db");
        if (!databaseFile.exists()) {
            databaseFile.mkdirs();
        }

        try{

            SQLITEDATABASE1 = net.sqlcipher.database.SQLiteDatabase.openOrCreateDatabase(databaseFile, Config.pragma_key(getApplicationContext()), null);

            SQLITEDATABASE1.execSQL(CREATE_TABLE);
        }catch (Exception e){
            e.printStackTrace();
        }


        editTextShowLocation = new EditText(this);
        pb.setVisibility(View.VISIBLE);

        // The question tables in the plain FRA_TOOL database are dropped and recreated on every
        // open, so their contents start empty each time. Both drops share one try: if dynamic_ui
        // is missing, forms is not dropped, and CREATE IF NOT EXISTS keeps it.
        android.database.sqlite.SQLiteDatabase myDB = openOrCreateDatabase("FRA_TOOL", MODE_PRIVATE, null);
        try {
            myDB.execSQL("drop table dynamic_ui");
            myDB.execSQL("drop table forms");

        }catch (Exception e) {
            e.printStackTrace();
        }
        myDB.execSQL("CREATE TABLE IF NOT EXISTS forms(id INTEGER,"+"name VARCHAR,"+"position VARCHAR,"+"survey_name VARCHAR);");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS dynamic_ui(id INTEGER,"+"position INTEGER,"+"question VARCHAR," + "type VARCHAR," + "value VARCHAR," + "dependency VARCHAR,"
                + "value_required VARCHAR," + "dependency_flag VARCHAR,"+ "condition_123 VARCHAR,"+"hint VARCHAR,"+"form_id VARCHAR,"+"mandatory VARCHAR,"+"language VARCHAR);");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS languages(id INTEGER,"+"language_name VARCHAR);");

        SharedPreferences pref;
        pref = getSharedPreferences("questiondata", MODE_PRIVATE);
        // This is empty when no date has been stored yet.
        final String date = pref.getString("date", "");

        // ProgressDialog.show already displays the dialog, so the extra show() changes nothing.
        final ProgressDialog myPd_ring = ProgressDialog.show(dynamic_form.this, "Please wait", "Preparing questions...", true);
        myPd_ring.setCancelable(false);
        myPd_ring.show();
        // After a 2 second delay on the main thread, the form list is requested with the stored
        // date. Any exception falls back to insertQuestion. The progress dialog is dismissed on
        // both paths.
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

        try {
            // getDeviceId throws SecurityException without the phone-state permission. The empty
            // catch then leaves getdevice_id null, and it is only logged.
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            getdevice_id = telephonyManager.getDeviceId();

        } catch (Exception e) {
        }

        DateFormat dateFormat = DateFormat.getDateTimeInstance();
        Calendar cal = Calendar.getInstance();
        mydate = dateFormat.format(cal.getTime());
        Log.i("DATE & ID", mydate + "  " + getdevice_id);

        String GeoTrace = getIntent().getStringExtra("GeoTrace");
        String GeoPoint = getIntent().getStringExtra("GeoPoint");
        image_path = getIntent().getStringExtra("imagePath");
        // decodeFile returns null when the path is missing or unreadable, which leaves the image
        // view empty.
        imgView.setImageBitmap(BitmapFactory.decodeFile(image_path));
        String Polygon_Area = getIntent().getStringExtra("polygon_area");
        String Polyline_distance = getIntent().getStringExtra("polyline_distance");

        // 1 is a point, 2 a polygon and 3 a polyline. Any other value leaves Label, Points and
        // Area_dist null.
        int geometryFlag = getIntent().getIntExtra("Flag", 0);

        switch (geometryFlag) {

            case 1:
                txtLabel.setText("GeoPoint : ");
                geoTrace.setText(GeoPoint);

                Points = (String) geoTrace.getText();

                Label = "GeoPoint";
                txtArea.setText("");


                Area_dist = (String) txtArea.getText();

                break;

            case 2:
                txtLabel.setText("Polygon Points : ");
                geoTrace.setText(GeoTrace);
                // Area is shown in hectares and distance (below) in metres. The raw extra string,
                // without the unit, is what gets saved to the area column.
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


        choose_landtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long selected_id) {

                // Switching form discards the images and pending photo descriptions collected for
                // the previous form.
                image_array.clear();
                mi_array.clear();

                try{

                    //Opening or creating database
                    net.sqlcipher.database.SQLiteDatabase.loadLibs(getApplicationContext());
                    File databaseFile = getDatabasePath("dynamic_question_fra_tool.db");
                    if (!databaseFile.exists()) {
                        databaseFile.mkdirs();
                    }

                    net.sqlcipher.database.SQLiteDatabase db = net.sqlcipher.database.SQLiteDatabase.openOrCreateDatabase(databaseFile, Config.pragma_key(getApplicationContext()), null);
                    db.execSQL("DELETE FROM photo_description WHERE  formid='999';");
                }catch (Exception e){
                    e.printStackTrace();
                }


                try{

                    //Opening or creating database
                    net.sqlcipher.database.SQLiteDatabase.loadLibs(getApplicationContext());
                    File databaseFile = getDatabasePath("dynamic_question_fra_tool.db");
                    if (!databaseFile.exists()) {
                        databaseFile.mkdirs();
                    }

                    try{

                        net.sqlcipher.database.SQLiteDatabase db = net.sqlcipher.database.SQLiteDatabase.openOrCreateDatabase(databaseFile, Config.pragma_key(getApplicationContext()), null);
                        db.execSQL("DELETE FROM photo_description WHERE  formid='9999';");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                try {

                    viewProductLayout.removeAllViews();
                    // The value is not used. At the placeholder position 0 this throws, and the
                    // empty catch leaves the question area cleared.
                    String.valueOf(land_type_des.get(position-1));

                    try {
                        int i = choose_landtype.getSelectedItemPosition();
                        // land_type_id, survey_name_id and land_type_des are parallel lists with
                        // one entry per real spinner row, read at i - 1.
                        land_type = String.valueOf(land_type_id.get(i-1));

                        surveyname = String.valueOf(survey_name_id.get(i-1));

                        form_name = String.valueOf(land_type_des.get(i-1));

                        // Line breaks in a form description would otherwise end up in the saved
                        // form name.
                        form_name = form_name.replace("\n", "");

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



        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Next is disabled at once so repeated taps cannot start a second save. Every
                // failure path and the dialog button enable it again.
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

                // && short-circuits, so allspinnerValidation runs only when validateFields passes.
                if (validateFields() && allspinnerValidation())
                {
                    if (checked4 && flag && flag1 && flag_number && sign_boolean && multi_image_boolean && image_boolean && date_boolean) {

                        try {

                            final ProgressDialog mpd = ProgressDialog.show(dynamic_form.this, "", "Form saving...", true);
                            mpd.setCancelable(false);
                            mpd.show();
                            // The save runs on the main thread 2 seconds after the tap, behind the
                            // non-cancelable "Form saving..." dialog. The result dialog below is
                            // built and shown straight away, before this runs.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {


                                    // Each level that is OTHER overwrites its own name and all
                                    // lower names with the edit fields and sets their ids to
                                    // "OTHER". Lower levels are then read again below.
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
                                    try {

                                        // When a higher level is OTHER, the district spinner has
                                        // no adapter, so getSelectedItem returns null and toString
                                        // throws. The catch then takes the free-text fields and
                                        // marks the ids "OTHER". The block and village steps below
                                        // work the same way.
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

                                    try {

                                        int i = spDataCollectionType.getSelectedItemPosition();
                                        // This uses the same placeholder offset as the location
                                        // spinners. With nothing chosen, the catch leaves
                                        // form_type and form_type_id_str as they were, which is
                                        // null on the first save.
                                        form_type_id_str = String.valueOf(form_type_id.get(i - 1));

                                        form_type = spDataCollectionType.getSelectedItem().toString();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    getFields();

                                    new ArrayList<String>(Arrays.asList(surveyname.split(",")));


                                    // Worked example: "Forest Land" becomes "Forest_Land_", passes
                                    // through method, and then gets "_" plus the GetDateTime value
                                    // appended.
                                    form_name = form_name.replace(" ", "_");
                                    form_name = form_name + "_";
                                    final GetDateTime dTime = new GetDateTime();
                                    String datetime = null;
                                    datetime = dTime.datetime();
                                    form_name = method(form_name);
                                    form_name = form_name + "_" + datetime;

                                    ContentValues contentvalues = new ContentValues();

                                    hm.toString();

                                    // hm, as left by getFields, is stored as a single JSON object
                                    // in values_form.
                                    JSONObject jsonObject = new JSONObject(hm);

                                    next.setEnabled(false);

                                    // The main table gets a full "yyyy-MM-dd HH:mm:ss" timestamp,
                                    // while the geometry table gets only the day as "dd-MM-yyyy".
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    String currentDateandTime = sdf.format(new Date());
                                    SimpleDateFormat df1 = new SimpleDateFormat("dd-MM-yyyy");
                                    String date1 = df1.format(new Date());


                                    // In a replacement string a backslash escapes the next
                                    // character, so "\\_" yields a plain underscore. For example,
                                    // "river's edge" is stored as "river_s edge".
                                    land_type = land_type.replaceAll("'", "\\_");
                                    form_name = form_name.replaceAll("'", "\\_");
                                    state = state.replaceAll("'", "\\_");
                                    district = district.replaceAll("'", "\\_");
                                    block = block.replaceAll("'", "\\_");
                                    village= village.replaceAll("'", "\\_");
                                    Label = Label.replaceAll("'", "\\_");
                                    block= block.replaceAll("'", "\\_");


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
                                    // New records start with sync_flag "0".
                                    contentvalues.put("sync_flag", "0");


                                    contentvalues.put("data_type", form_type);
                                    contentvalues.put("data_type_id", form_type_id_str);


                                    SharedPreferences sharedPreferences = Config.getsharedpref(getApplicationContext(), "Registration");
                                    // This falls back to "0" when no user id is stored.
                                    String userid = String.valueOf(sharedPreferences.getInt("user_id", 0));
                                    String name = sharedPreferences.getString("name", "");
                                    String lastname = sharedPreferences.getString("lname", "");

                                    ContentValues content_filepath = new ContentValues();

                                    content_filepath.put("form_name", form_name);

                                    content_filepath.put("geopoint", Points);
                                    content_filepath.put("username", name + " " + lastname);
                                    content_filepath.put("date", date1);
                                    content_filepath.put("photo_uri", image_path);
                                    content_filepath.put("user_id", userid);
                                    content_filepath.put("dbname", "dynamic_question_fra_tool.db");
                                    String TABLENAME= Config.TABLE_NAME(getApplicationContext());
                                    content_filepath.put("tablename", TABLENAME);

                                    net.sqlcipher.database.SQLiteDatabase.loadLibs(getApplicationContext());
                                    File databaseFile = getDatabasePath("dynamic_question_fra_tool.db");
                                    if (!databaseFile.exists()) {
                                        databaseFile.mkdirs();
                                    }

                                    SQLITEDATABASE = net.sqlcipher.database.SQLiteDatabase.openOrCreateDatabase(databaseFile, Config.pragma_key(getApplicationContext()), null);
                                    String TABLENAME1= Config.TABLE_NAME(getApplicationContext());
                                    Long Row_1 = null;
                                    try {
                                        Row_1 = SQLITEDATABASE.insert(TABLENAME1, null, contentvalues);
                                        System.out.println("record added + " + Row_1);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // insert returns -1 on failure, and Row_1 stays null if it
                                    // throws. In those cases the geometry row carries formid "-1"
                                    // or "null".
                                    content_filepath.put("formid", String.valueOf(Row_1));

                                    // A polygon's Label is " Polygon" with a leading space, so it
                                    // does not equal "Polygon" and reaches the last branch. That
                                    // branch also writes to the polygon table, as it does for
                                    // polylines.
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

                                    image_description.put("formid", form_name);

                                    try {

                                        // Attaches the photo descriptions gathered for this form
                                        // by moving them from formid '999' and '9999' to the
                                        // generated form name. Each update has its own catch, so a
                                        // failure in one does not skip the other.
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


                                    int countns = 1;
                                    Config.saveToCounter(getApplicationContext(), "survey_counter", "" + countns, "commonDB");

                                    mpd.dismiss();
                                }
                            }, 2000);

                            final Dialog dialog = new Dialog(dynamic_form.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCancelable(false);
                            dialog.setContentView(R.layout.dialog_box);
                            TextView text = (TextView) dialog.findViewById(R.id.text_formname);
                            text.setText("Form name saved as :");
                            TextView text1 = (TextView) dialog.findViewById(R.id.text_dialog);
                            text1.setText(form_name);
                            Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);


                            dialogButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog button moves on to GeoTrace and closes this
                                    // screen.
                                    startActivity(new Intent(dynamic_form.this, GeoTrace.class));
                                    finish();
                                    dialog.dismiss();
                                    next.setEnabled(true);


                                }
                            });
                            dialog.show();

                        } catch (Exception e) {
                            next.setEnabled(true);
                            e.printStackTrace();
                        }
                    } else {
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

                // resolveActivity returns null when no camera app is installed, and the tap then
                // does nothing.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                if (intent.resolveActivity(getPackageManager()) != null) {
                    // Reserve a MediaStore entry to receive the captured photo
                    String imageFileName = "temp.jpg";
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, imageFileName);
                    // A MediaStore row is reserved first and passed as EXTRA_OUTPUT, so the camera
                    // writes the full-size photo there. mCapturedImageURI keeps that row for the
                    // result returned under request code 2.
                    mCapturedImageURI = getContentResolver()
                            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
                    startActivityForResult(intent, 2);


                }
            }
        });

    }



}
