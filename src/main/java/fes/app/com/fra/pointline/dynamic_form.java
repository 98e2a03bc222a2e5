package fes.app.com.fra.pointline;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.SubMenu;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import fes.app.com.fra.DATA.ImageAdapter;
import fes.app.com.fra.DATA.MyImage;
import fes.app.com.fra.Map.Config;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import net.sqlcipher.database.SQLiteDatabase;
import org.json.JSONArray;
import org.json.JSONObject;

public class dynamic_form extends AppCompatActivity  implements DialogInterface.OnClickListener {

    JSONObject jsonobject;
    StringBuilder sb = new StringBuilder();
    ArrayList panchayat=new ArrayList();
    HashMap<String, String> hm = new HashMap<String, String>();
    HashMap<String, String> conditionmap = new HashMap<String, String>();
    String image_location;
    Cursor cursor,cursor1;
    ArrayList delete_array=new ArrayList();
    ArrayList lang_id=new ArrayList();
    ArrayList lang_name=new ArrayList();
    final Context context=this;
    ArrayAdapter adapter5;
    ArrayList taluka=new ArrayList();
    Set<String> hs=new HashSet();
    String result1 = null;
    String line = null;
    EditText edtDistrict, edtBlock, edtVillage, edtState,edtPanchayat;
    InputStream is = null;
    String result = null;
    ArrayList q=new ArrayList();
    ArrayList type1=new ArrayList();
    ArrayList val=new ArrayList();
    ArrayList mandatory_list=new ArrayList();
    ProgressBar pb;
    private ArrayList<MyImage> images;
    TextView geoTrace;
    private String description;
    private static final String IMAGE_DIRECTORY_NAME = "FES";

    private Uri common_uri_for_captured;
    private Uri pdf_path;
    Menu menu;SubMenu sMenu;
    private String Points;
    private Uri pick_fle;
    private String question_temp_id;
    private String question_temp_type;
    Button btn_cam;
    Button next,b_image, btn_pdf1;
    TextView txtArea,txtLabel,txt_pdf1;
    private String image_path ;

    private String Label;
    private String Area_dist;
    public static final int MEDIA_TYPE_IMAGE = 1;
    int k ;
    String lang;private String query_for_photos;

    ArrayList land_type_des = new ArrayList<>();
    ArrayList land_type_id = new ArrayList<>();

    ArrayList survey_name_id = new ArrayList();
    ArrayList state_arr = new ArrayList<>();
    ArrayList state_id = new ArrayList<>();
    ArrayList dis_arr = new ArrayList<>();
    ArrayList dis_id = new ArrayList<>();
    ArrayList block_arr = new ArrayList<>();
    ArrayList block_id = new ArrayList<>();
    ArrayList village_arr = new ArrayList<>();
    ArrayList village_id = new ArrayList<>();
    ArrayList form_type_arr=new ArrayList();
    ArrayList form_type_id=new ArrayList();

    private String st_id_str;
    private String dis_id_str;
    private String village_id_str;
    private String block_id_str;
    private String form_type_id_str;
    ImageView imgView;
    private Uri fileUri;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int REQUEST_CODE_DOC_update = 1235;
    ImageView imag_p;
    ImageButton btnCamera;
    String photo_question_id,picturePath;
    boolean image_boolean=false;
    boolean multi_image_boolean=false;
    String signature_p;
    private ArrayList image_array = new ArrayList();
    private ArrayList mi_array = new ArrayList();

    private boolean gps_enabled=false;
    private boolean network_enabled=false;
    private String uiresult="";
    boolean a;
    boolean checked4;
    boolean Radioret;
    boolean spinnerret;
    boolean editret;
    boolean getImage;
    RadioButton r1;
    RadioButton r2;
    boolean  date_boolean;
    boolean flag;boolean flag1;
    boolean flag_number;
    boolean sign_boolean;
    ImageAdapter imageAdapter;
    private static final int RESULT_LOAD_IMAGE = 1;
    SQLiteDatabase SQLITEDATABASE,SQLITEDATABASE1;
    GridView gridView;
    private static final int REQUEST_CODE_DOC = 1234;
    RadioGroup rg;LinearLayout ll;
    LinearLayout viewProductLayout;
    LinearLayout viewSection;
    LayoutInflater inflater;
    SharedPreferences keyUSERdetails;

    private static final int REQUEST_IMAGE_CAPTURE = 2;
    private LocationManager locManager;
    EditText editTextShowLocation;
    private Uri mCapturedImageURI;
    private static final int CAMERA_REQUEST = 1888;
    private String district;
    private String state;
    private String block;
    private String village;
    private String form_name;
    private String form_type;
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
    private int userid;

    @Override
    public void onResume() {
        super.onResume();
        // Both the photo list and the language lists are rebuilt from storage on every resume, so
        // they are emptied first to avoid duplicate entries.
        images.clear();
        lang_id.clear();
        lang_name.clear();

        try {
            // Redraws the grid so the emptied list shows at once, even if the photo query below
            // fails.
            gridView.invalidateViews();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            String query = query_for_photos;

            SQLiteDatabase.loadLibs(getApplicationContext());
            File databaseFile = getDatabasePath("dynamic_question_fra_tool.db");

            if (!databaseFile.exists()) {
                databaseFile.mkdirs();
            }
            SQLiteDatabase photoDatabase = SQLiteDatabase.openOrCreateDatabase(databaseFile,  Config.pragma_key(getApplicationContext()), null);
            Cursor curs =  photoDatabase.rawQuery(query, null);
            // The do/while reads the first row without checking it. On an empty result the first
            // getString throws, so the catch leaves the previous adapter on the grid while its
            // list is already cleared.
            curs.moveToFirst();
            final int cou = curs.getCount();

            do{
                Uri uri = Uri.parse(curs.getString(curs.getColumnIndex("uri")));
                String path = new File(uri.getPath()).getAbsolutePath().toString();
                MyImage myImage = new MyImage();
                myImage.setDescription(curs.getString(curs.getColumnIndex("description")));
                // Each photo's question_id goes to the adapter through delete_array.
                delete_array.add(curs.getString(curs.getColumnIndex("question_id")));
                myImage.setPath(path );
                images.add(myImage);
            }while (curs.moveToNext());
            curs.close();
            // The adapter holds this activity's images list itself, so later changes to images
            // show after notifyDataSetChanged.
            imageAdapter = new ImageAdapter(this, this.images,delete_array);
// Notify the adapter about the changes
            imageAdapter.notifyDataSetChanged();
            gridView.setAdapter(imageAdapter);
            // more than five photos: one column per photo
            if(cou>5)
            {
                gridView.setNumColumns(cou);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        // FRA_TOOL is a plain Android SQLite database, separate from the encrypted one above.
        android.database.sqlite.SQLiteDatabase languageDatabase = openOrCreateDatabase("FRA_TOOL", 0, null);
        // Dropping the table each time means it holds only the languages in the current cached
        // form. On first run there is no table, and the catch absorbs that error.
        try {
            languageDatabase.execSQL("drop table languages");
        }catch (Exception e){
            e.printStackTrace();
        }

        languageDatabase.execSQL("CREATE TABLE IF NOT EXISTS languages(id INTEGER,language_name VARCHAR);");
        String question="";
        SharedPreferences questionpref;
        questionpref = getSharedPreferences("questiondata", 0); // 0 - for private mode
        // The empty default is not valid JSON. The JSONObject constructor then throws, the table
        // stays empty, and both language lists stay empty.
        question = questionpref.getString("form", "");
        Log.d("form",question);
        try {
            JSONObject myObject = new JSONObject(question);
            String datapart=myObject.getString("data");
            // "data" holds JSON text, not a nested object, so it is parsed a second time.
            JSONObject object1=new JSONObject(datapart);
            String text=null;
            try {
                text = object1.getString("languages");
            }catch (Exception e){
                e.printStackTrace();
            }
            // Missing "forms", "languages" or "questions" throws here and skips all language
            // inserts.
            String forms=object1.getString("forms");
            System.out.println("forms::"+forms);
            String questions1=object1.getString("languages");
            String questions=object1.getString("questions");

            try
            {
                // If a row lacks id or language_name, the inner catch stops the loop. Rows already
                // inserted stay, and later ones are lost.
                JSONArray jarray   = new JSONArray(questions1);
                for(int i = 0; i < jarray.length(); i++)
                {
                    JSONObject questionobject   = jarray.getJSONObject(i);

                    ContentValues values = new ContentValues();
                    values.put("id", questionobject.getString("id"));
                    values.put("language_name", questionobject.getString("language_name"));
                    // 2nd arg is String
                    // containing nullColumnHack
                    SQLiteDatabase.loadLibs(getApplicationContext());
                    android.database.sqlite.SQLiteDatabase db11 = openOrCreateDatabase("FRA_TOOL", 0, null);
                    db11.insert("languages", null, values);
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
            Cursor cd = openOrCreateDatabase("FRA_TOOL", 0, null).rawQuery("SELECT * FROM languages", null);
            cd.moveToFirst();
            // As above, an empty table makes the first getString throw, which leaves both lists
            // empty.
            do {
                String  TempId=cd.getString(cd.getColumnIndex("id"));
                String TempName=cd.getString(cd.getColumnIndex("language_name"));
                // lang_id and lang_name are filled together, so the same index gives a language's
                // id and its name.
                lang_id.add(TempId);
                lang_name.add(TempName);
            } while (cd.moveToNext());
            cd.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Switches the app's default locale and this context's resources to lang. Views that are
     * already inflated keep their current text until they are re-created.
     */
    private void setLocale(String lang) {

        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        // The choice is stored under "My_Lang" in the "Settings" preferences, so it can be applied
        // again on a later start. apply() writes it asynchronously.
        SharedPreferences.Editor editor = Config.getsharedpref(getApplicationContext(), "Settings").edit();
        editor.putString("My_Lang", lang);
        editor.apply();
    }
}
