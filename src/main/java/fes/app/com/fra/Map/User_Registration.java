/*
 * Registers a user with a central server: first and last name, a ten-digit phone number, state,
 * district and organization, gated on a terms checkbox. State and district choices come from a
 * local SQLite file; when it is missing, downloadDB asks a server for a zip, DownloadDBService
 * fetches it, and DownloadReceiver hands the finished file to unpackZip, which extracts it and
 * fills the state spinner. Choosing a state loads its districts, choosing a district fetches
 * organizations, and choosing an organization prefetches the terms and policy text. Submitting
 * posts the form, and a success reply saves the details to preferences and opens GeoTrace.
 */
package fes.app.com.fra.Map;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ResultReceiver;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import fes.app.com.fra.BuildConfig;
import fes.app.com.fra.DATA.Validation;
import fes.app.com.fra.R;
import fes.app.com.fra.pointline.GeoTrace;
import fes.app.com.fra.pointline.NothingSelectedSpinnerAdapter;

import info.isuru.sheriff.enums.SheriffPermission;
import info.isuru.sheriff.helper.Sheriff;
import info.isuru.sheriff.interfaces.PermissionListener;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class User_Registration extends AppCompatActivity implements PermissionListener {

    private String url = "https://registry.example/mapping/api/register-user";
    /**
     * Starts at 1, and the submit handler sets it to 2 before posting; Shared_Details stores
     * whatever it holds as user_flag, so a successful registration writes 2.
     */
    private int flag = 1;

    /**
     * Holds the most recent parsed reply, written by insert_data and by the UI-thread step of
     * select; being static, it outlives this activity instance and any recreate.
     */
    static JSONObject json_data;
    EditText edt_name, edt_lname, edt_phone, district_other, state_other, edt_org;
    Spinner state, org_spin, district;
    Button btn_submit;
    /**
     * successStatus is the exact status text insert_data treats as a successful registration;
     * termsContent and policiesContent hold the last fetched texts, or empty after a reply whose
     * status is not true.
     */
    String successStatus = "success", termsContent, policiesContent;
    /**
     * inputStream, result and line are shared by insert_data's three steps; as fields, a failed
     * step leaves the next one working on whatever they last held, and select also writes result.
     */
    InputStream inputStream = null;
    String result = null;
    String line = null;
    /**
     * Parsed from the registration reply; zero counts as failure even when the status says
     * success.
     */
    private int user_id;
    /**
     * Null until insert_data parses a reply, then true for success and false otherwise; send_data1
     * opens GeoTrace only when it is true.
     */
    Boolean Flag;
    SharedPreferences keyUserDetails;
    /**
     * Scratch result of whichever TextWatcher ran last; Validate runs its own checks and never
     * reads it.
     */
    boolean nameValidation;
    /**
     * policy and termsofuse record the button last pressed in showappTerms, holding Agree or
     * Disagree, and stay null if the dialog was closed another way.
     */
    private String name, last_name, phone, organization, policy, termsofuse;
    /**
     * The download-success dialog, kept so unpackZip can check isShowing and avoid stacking a
     * second one.
     */
    Dialog dialog_db;
    /**
     * Each id list runs parallel to its name list: index i of org_id identifies the name at index
     * i of org_arr, and likewise for states and districts. The spinner listeners subtract one from
     * the position to index these lists, so position 0 has no entry and its lookup throws.
     */
    ArrayList org_id = new ArrayList();
    ArrayList org_arr = new ArrayList();
    ArrayList state_id = new ArrayList();
    ArrayList state_arr = new ArrayList();
    ArrayList dis_id = new ArrayList();
    ArrayList district_arr = new ArrayList();
    private String ngo_name;
    private String ngo_id;
    /**
     * Device details sent with the registration, filled in onCreate from the secure Android ID,
     * BuildConfig, the Build manufacturer and model, and the release plus versionCodeName.
     */
    private String deviceid, msg, app_status, device_name, build_name;
    private String app_version;
    private String districtname;
    /**
     * The IDs are the database or server IDs of the current choices, or the text OTHER when a
     * free-text value was typed; statename and districtname hold the text actually sent.
     */
    private String stateID, districtID, statename, status;
    /**
     * result1 keeps the raw body of the last Volley reply, or empty after an error; url_link and
     * db_version come from the update check, and db_version names both the zip that is unpacked
     * and the stored version preference.
     */
    private String result1 = null, url_link, db_version;
    /**
     * Horizontal bar shown while DownloadDBService runs; DownloadReceiver sets its progress and
     * dismisses it.
     */
    ProgressDialog mProgressDialog;
    private static final int REQUEST_MULTIPLE_PERMISSION = 101;
    private static final int REQUEST_SINGLE_PERMISSION = 102;
    /**
     * Set by requestMultiplePermission in onCreate; onRequestPermissionsResult forwards to it, so
     * it must exist before any permission result arrives.
     */
    private Sheriff sheriffPermission;
    CheckBox checkBox_terms;
    /**
     * Cached terms and policy HTML; while null, tapping the matching link fetches it and the reply
     * opens the dialog.
     */
    String terms,policies;
    TextView terms_of_use;

    @Override
    protected void onStart() {
        super.onStart();
        // Checked in both onStart and onResume, so returning to the screen without a network shows
        // the blocking dialog again, whose button restarts this activity.
        if (!Config.isNetworkAvailable(getApplicationContext())) {
            showInternetDialog("Internet Required");

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!Config.isNetworkAvailable(getApplicationContext())) {
            showInternetDialog("Internet Required");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout inflates with the saved language's resources.
        loadLocale();
        setContentView(R.layout.user_registration);
        checkBox_terms=(CheckBox)findViewById(R.id.checkBox_terms);
        terms_of_use=(TextView)findViewById(R.id.termsofuse);

        TextView fes_txt=(TextView)findViewById(R.id.fes_txt);
        // From API 24 the flagged fromHtml overload is used; older releases only have the
        // single-argument form, which parses the same markup.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            fes_txt.setText(Html.fromHtml("<font color='white'>Developed by </font><font color='#66CE42'><a href='https://atlasproject.example'>Atlas Project</a></font>"+"<font color='white'> an initiative of </font><font color='#66CE42'><br> <a href='https://greencommons.example'>Green Commons Trust</a></font>",Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
        }else {
            fes_txt.setText(Html.fromHtml("<font color='white'>Developed by </font><font color='#66CE42'><a href='https://atlasproject.example'>Atlas Project</a></font>"+"<font color='white'> an initiative of </font><font color='#66CE42'><br> <a href='https://greencommons.example'>Green Commons Trust</a></font>"), TextView.BufferType.SPANNABLE);
        }
        // Being clickable and using LinkMovementMethod lets the two anchors open their links when
        // tapped.
        fes_txt.setClickable(true);
        fes_txt.setMovementMethod(LinkMovementMethod.getInstance());

        //changing language
        Button b = findViewById(R.id.changeMyLang);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChangeLanguageDialog();
            }
        });

        // The span offsets below are character indices into this exact text, so changing the
        // wording means recounting them.
        SpannableString ss = new SpannableString("I have read and agree to the terms of use and policies");
        ClickableSpan termofuse = new ClickableSpan() {
            @Override
            public void onClick(View textView) {

                // An organization must be chosen first; ngo_name is set by the organization
                // listener or the submit handler. Cached terms open at once, otherwise the fetch
                // is passed type 1 so its reply opens the dialog.
                if(ngo_name!=null) {

                        if (terms != null) {
                            System.out.println("terms111" + terms);
                            showappTerms("1", terms.toString());
                        } else {
                            getStringfromServer(Config.get_terms, "1");
                        }

                }else{
                    Toast.makeText(User_Registration.this,"Please select Organization first!",Toast.LENGTH_SHORT).show();
                }
            }
        };

        ClickableSpan policy = new ClickableSpan() {
            @Override
            public void onClick(View textView) {

                // Same flow as the terms link, with type 2 so the dialog's agree button records
                // into policy instead of termsofuse.
                if(ngo_name!=null){
                        if (policies != null) {
                            System.out.println("policies111" + policies);
                            showappTerms("2", policies.toString());
                        } else {
                            getStringfromServerpolicy(Config.get_policy, "2");
                        }
                }else{
                    Toast.makeText(User_Registration.this,"Please select Organization first!",Toast.LENGTH_SHORT).show();
                }
            }
        };

        ss.setSpan(termofuse, 29, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.BLUE), 29, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(policy, 46, 54, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.BLUE), 46, 54, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        terms_of_use.setText(ss);
        terms_of_use.setMovementMethod(LinkMovementMethod.getInstance());

        // Asks for storage, camera and coarse location; once granted, onPermissionsGranted creates
        // the app's folders.
        requestMultiplePermission();
        btn_submit = (Button) findViewById(R.id.btn_next);
        edt_name = (EditText) findViewById(R.id.edt_name);
        edt_lname = (EditText) findViewById(R.id.edt_lname);
        edt_phone = (EditText) findViewById(R.id.edt_phone);
        edt_org = (EditText) findViewById(R.id.edt_orgname);
        state_other = (EditText) findViewById(R.id.state_other);
        district_other = (EditText) findViewById(R.id.district_other);
        state = (Spinner) findViewById(R.id.state);
        district = (Spinner) findViewById(R.id.district);
        org_spin = ((Spinner) findViewById(R.id.org_spinner));

        // Only warns; the branch below decides what the screen actually does offline.
        if (!isOnline()) {
            Toast.makeText(getApplicationContext(), "Internet Connection Required", Toast.LENGTH_LONG).show();
        }

        if (Config.isNetworkAvailable(getApplicationContext())) {

            // Resets four counters in the common preferences to 0 each time this screen is created
            // with a network.
            Config.saveToPreferences(getApplicationContext(), Config.count, "0", Config.commonDB);
            Config.saveToPreferences(getApplicationContext(), Config.surveycount, "0", Config.commonDB);
            Config.saveToPreferences(getApplicationContext(), Config.synccount, "0", Config.commonDB);
            Config.saveToPreferences(getApplicationContext(), Config.MBtileDownload_total, "0", Config.commonDB);
            File dbFile = new File(getApplicationContext().getExternalFilesDir("") + "/FES/data/com.fes.data/village_data.db");
            // The db flag mirrors whether the extracted database file is present; the branch below
            // uses it to choose between downloading and reading states.
            if (dbFile.exists()) {
                SharedPreferences sh_Pref = getSharedPreferences(Config.commonDB, MODE_PRIVATE);
                SharedPreferences.Editor toEdit_sh_Pref = sh_Pref.edit();
                toEdit_sh_Pref.putBoolean("db", true);
                // db_version is still null here, since no update check has replied yet, and
                // putString with a null value removes the version key.
                toEdit_sh_Pref.putString("version", db_version);
                toEdit_sh_Pref.commit();
            } else {
                SharedPreferences sh_Pref = getSharedPreferences(Config.commonDB, MODE_PRIVATE);
                SharedPreferences.Editor toEdit_sh_Pref = sh_Pref.edit();
                toEdit_sh_Pref.putBoolean("db", false);
                toEdit_sh_Pref.putString("version", "");
                toEdit_sh_Pref.commit();
            }

            SharedPreferences sh_Pref1 = getSharedPreferences(Config.commonDB, MODE_PRIVATE);
            // With no database, download it; unpackZip fills the states once extraction is done.
            if (sh_Pref1.getBoolean("db", false) == false) {
                downloadDB("https://db-updates.example/api/check-db-update");

            } else {
                // setstate throws when the file exists but lacks the states table, and the catch
                // falls back to a fresh download.
                try {
                    setstate();
                } catch (Exception e) {
                    downloadDB("https://db-updates.example/api/check-db-update");
                    e.printStackTrace();
                }
            }
        } else {
            showInternetDialog("Internet Required");
        }

        // ANDROID_ID identifies the device to the server and is also saved with the registration.
        deviceid = Settings.Secure.getString(User_Registration.this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        app_version=BuildConfig.VERSION_NAME;
        app_status="3";
        device_name= Build.MANUFACTURER + " " + Build.MODEL;
        // For example, a device on release 13 at SDK level 33 gives 13 TIRAMISU.
        build_name=Build.VERSION.RELEASE + " " + versionCodeName();

        Log.i("req- deviceid", deviceid);
        Log.i("req-appversion", app_version);
        Log.i("device name", device_name);
        Log.i("build name", build_name);

        if (!isOnline()) {
            Toast.makeText(getApplicationContext(), "Internet Connection Required", Toast.LENGTH_LONG).show();
        }

        deviceid = Settings.Secure.getString(User_Registration.this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        app_version=BuildConfig.VERSION_NAME;
        app_status="3";
        device_name= Build.MANUFACTURER + " " + Build.MODEL;
        build_name=Build.VERSION.RELEASE + " " + versionCodeName();

        Log.i("req- deviceid", deviceid);
        Log.i("req-appversion", app_version);
        Log.i("device name", device_name);
        Log.i("build name", build_name);

        // Keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // permitAll lets insert_data run its blocking HTTP post on the UI thread from the submit
        // handler; without it the platform throws NetworkOnMainThreadException for that call.
        StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(threadPolicy);

        btn_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty or 0 saved language switches to English and stores en, so later reads
                // see a set value.
                String lang=Config.getFromPreferences(getApplicationContext(),"My_Lang","Settings");
                if (lang.equals("") || lang.equals(null) || lang.equals("0")) {
                    setLocale("en");
                }

                // Submission is gated on this checkbox, not on the dialog choices held in
                // termsofuse and policy.
                boolean checked=checkBox_terms.isChecked();


                // All three must hold; otherwise nothing is sent and a single mandatory-fields
                // toast appears.
                if (Validate()==true && allspinnerValidation()==true && checked==true) {

                    statename=state.getSelectedItem().toString();

                    // Choosing OTHER for the state means both names come from the free-text fields
                    // and both IDs are sent as OTHER.
                    if (statename.equals("OTHER")) {
                        statename = state_other.getText().toString();
                        districtname = district_other.getText().toString();
                        districtID = "OTHER";
                        stateID ="OTHER";
                    }else{
                        statename=state.getSelectedItem().toString();

                    }

                    // If the district spinner has no selection, toString on the null item throws
                    // and the catch takes the typed district with ID OTHER.
                    try {
                        districtname=district.getSelectedItem().toString();

                        if(districtname.equals("OTHER")){
                            districtname=district_other.getText().toString();
                            districtID = "OTHER";
                        }else{
                            districtname=district.getSelectedItem().toString();
                        }

                    } catch (Exception e) {

                        districtname=district_other.getText().toString();
                        districtID = "OTHER";
                        e.printStackTrace();

                    }

                    // Same pattern for the organization: a null selection lands in the catch,
                    // which uses the typed name with ID OTHER.
                    try {
                        ngo_name = org_spin.getSelectedItem().toString();

                        if (ngo_name.equals("OTHER")) {
                            ngo_name = edt_org.getText().toString();
                            ngo_id = "OTHER";
                        }else{
                            ngo_name = org_spin.getSelectedItem().toString();

                        }

                    } catch (Exception e) {

                        ngo_name=edt_org.getText().toString();
                        ngo_id = "OTHER";
                        e.printStackTrace();

                    }

                    // flag must change before send_data, because a successful post ends in
                    // Shared_Details, which saves it; GetText must also run first, since
                    // insert_data reads name, last_name and phone.
                    flag=2;
                    GetText();
                    send_data();

                } else {
                    Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                }
            }
        });

        edt_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                String text = edt_name.getText().toString();
                // Accepts letters and whitespace, then at most one dot or backslash, then letters
                // with no whitespace: Ana Maria and J.Smith match, while J. Smith fails at the
                // space after the dot and Ana2 fails at the digit. An empty field also fails, so
                // clearing it shows the error.
                nameValidation = text.matches("^[A-Za-z\\\\s\\s]{1,}[\\\\.]{0,1}[A-Za-z\\\\s]{0,}$");
                if (nameValidation == false) {
                    edt_name.setError("Enter Valid User Name");

                } else {
                    edt_name.setError(null);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edt_lname.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                String text = edt_lname.getText().toString();
                // Uses the same pattern as the first name, so the same examples pass and fail.
                nameValidation = text.matches("^[A-Za-z\\\\s\\s]{1,}[\\\\.]{0,1}[A-Za-z\\\\s]{0,}$");
                if (nameValidation == false) {
                    edt_lname.setError("Enter Valid Last Name");

                } else {
                    edt_lname.setError(null);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edt_phone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                String text = edt_phone.getText().toString();
                // matches needs the whole text to be exactly ten digits: 9876543210 passes, while
                // a leading plus sign, a space, or nine digits fails.
                nameValidation = text.matches("^[0-9]{10}");
                if (nameValidation == false) {
                    edt_phone.setError("Enter Valid Mobile number");

                } else {
                    edt_phone.setError(null);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edt_org.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                String text = edt_org.getText().toString();
                // The organization name uses the first-name pattern, so a digit or a hyphen in it
                // is rejected.
                nameValidation = text.matches("^[A-Za-z\\\\s\\s]{1,}[\\\\.]{0,1}[A-Za-z\\\\s]{0,}$");
                if (nameValidation == false) {
                    edt_org.setError("Enter Valid Organization Name");

                } else {
                    edt_org.setError(null);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                try {

                    // Row 0 has no list entry, so get(-1) throws and stateID keeps its previous
                    // value.
                    stateID = String.valueOf(state_id.get(pos - 1));


                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // A null selected item makes toString throw and leaves statename as it was;
                    // while statename has never been set, the null checks below skip both
                    // branches.
                    statename=state.getSelectedItem().toString();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A real state hides and clears the free-text fields and reloads the district list
                // for stateID.
                if (statename != null && !statename.equals("OTHER")) {
                    state_other.setVisibility(View.GONE);
                    district_other.setVisibility(View.GONE);
                    state_other.setText("");
                    district_other.setText("");
                    district.setVisibility(View.VISIBLE);

                    setdistrict(stateID);

                } else if (statename != null && statename.equals("OTHER")) {
                    // OTHER swaps the district spinner for typed state and district fields.
                    state_other.setVisibility(View.VISIBLE);
                    district_other.setVisibility(View.VISIBLE);
                    district.setVisibility(View.GONE);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                try {
                    // The organization fetch sits after this lookup in the same try, so row 0's
                    // failed get(-1) also skips it and the error is dropped silently.
                    districtID = String.valueOf(dis_id.get(pos - 1));
                    select(Config.live_get_ngo_list);

                    try {
                        districtname=district.getSelectedItem().toString();

                        // Only an OTHER district shows the typed field; any other choice clears
                        // and hides it.
                        if(districtname.equals("OTHER")){
                            district_other.setVisibility(View.VISIBLE);

                        }else{
                            district_other.setText("");
                            district_other.setVisibility(View.GONE);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                }
            }


            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        org_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                try {
                    // Every organization selection restarts both text fetches with a null type, so
                    // the replies refresh the caches without opening a dialog; they run before the
                    // index lookup, so even row 0 triggers them.
                    if (Config.isNetworkAvailable(getApplicationContext())) {
                        getStringfromServer(Config.get_terms, null);
                        getStringfromServerpolicy(Config.get_policy, null);
                    }
                    // Row 0 throws here and leaves ngo_id unchanged.
                    ngo_id = String.valueOf(org_id.get(pos - 1));

                    try {
                        ngo_name=org_spin.getSelectedItem().toString() ;

                        // OTHER reveals the typed organization field; the spinner itself stays
                        // visible in both cases.
                        if(ngo_name.equals("OTHER")){
                            edt_org.setVisibility(View.VISIBLE);
                            org_spin.setVisibility(View.VISIBLE);

                        }else{
                            org_spin.setVisibility(View.VISIBLE);
                            edt_org.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                }
            }


            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    // the name of the VERSION_CODES field whose value is this device's SDK level, "" if none is
    private static String versionCodeName() {
        // getInt on a static field ignores the null receiver, and the catch skips any public field
        // that cannot be read as an int.
        for (java.lang.reflect.Field f : Build.VERSION_CODES.class.getFields()) {
            try {
                if (f.getInt(null) == Build.VERSION.SDK_INT) return f.getName();
            } catch (Exception e) {
            }
        }
        // Returned when no constant equals SDK_INT, so build_name then ends in a space.
        return "";
    }

    private void showChangeLanguageDialog() {
        // Index 0 is Hindi and index 1 English; the click handler maps them to hi and en.
        final String[] listItems = {"हिन्दी ", "English"};
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        mBuilder.setTitle("Choose Language...");
        mBuilder.setSingleChoiceItems(listItems, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // recreate reruns onCreate, whose loadLocale applies the language just stored.
                if (i == 0) {
                    //Hindi
                    setLocale("hi");
                    recreate();
                } else if (i == 1) {
                    //English
                    setLocale("en");
                    recreate();
                }
                dialogInterface.dismiss();
            }
        });

        AlertDialog mDialog = mBuilder.create();
        //show alert dialog box
        mDialog.show();
    }

    //set language for locale
    private void setLocale(String lang) {
        // An empty code, as loadLocale passes when nothing is saved, gives the root locale, so
        // resources fall back to their defaults.
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.locale = locale;
        // updateConfiguration changes the base context's resources, which is why loadLocale runs
        // before the layout is inflated.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        SharedPreferences.Editor editor = Config.getsharedpref(getApplicationContext(), "Settings").edit();
        // apply updates the in-memory preferences at once and writes to disk later, so the
        // recreate that follows already reads the new code.
        editor.putString("My_Lang", lang);
        editor.apply();
    }

    //load language saved in shared preferences
    public void loadLocale(){
        // Reads My_Lang from the Settings preferences, defaulting to an empty code.
        SharedPreferences prefs=Config.getsharedpref(getApplicationContext(), "Settings");
        String lang = prefs.getString("My_Lang", "");
        setLocale(lang);
    }



    /**
     * Starts an asynchronous GET for the terms and returns termsContent before the reply arrives,
     * so the value returned is whatever an earlier reply stored, null before any. A non-null type
     * asks the reply handler to open the dialog.
     */
    private String getStringfromServer(String server_url, String type) {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...PLease wait");
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                server_url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        result1 = response;

                        pDialog.hide();
                        try {
                            JSONObject user_data = new JSONObject(result1);

                            // A reply counts only when its status field is the text true; content
                            // then becomes both the cache read by the link and termsContent.
                            if (user_data.getString("status").equals ("true")) {
                                terms = termsContent = user_data.getString("content");
                                System.out.println(termsContent);
                                // a link asked for it (type given): show it now it has come
                                if (type != null) showappTerms(type, terms);
                            }else{
                                // Any other status clears termsContent but leaves an earlier
                                // cached terms value in place.
                                termsContent = "";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();

                        result1 = "";
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();

                return params;
            }
        };
        // Volley delivers the listener callbacks on the main thread, so the dialog and toast calls
        // in them need no hand-off.
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
        return termsContent;
    }

        /**
         * Policy counterpart of getStringfromServer: fills policies and policiesContent under the
         * same status rule and returns the earlier policiesContent.
         */
        private String getStringfromServerpolicy(String server_url, String type) {
            final ProgressDialog pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading...PLease wait");
            pDialog.show();
            StringRequest stringRequest = new StringRequest(Request.Method.GET,
                    server_url,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            result1 = response;

                            pDialog.hide();
                            try {
                                JSONObject user_data = new JSONObject(result1);

                                if (user_data.getString("status").equals ("true")) {
                                    policies = policiesContent = user_data.getString("content");
                                    System.out.println(termsContent);
                                    if (type != null) showappTerms(type, policies);
                                }else{
                                    policiesContent = "";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();

                            result1 = "";
                        }
                    }
            ) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    HashMap<String, String> params = new HashMap<String, String>();

                    return params;
                }
            };
            VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
            return policiesContent;
        }

    /**
     * Loads every row of mst_states, sorted by name, into state_id and state_arr and installs them
     * in the state spinner.
     */
    public void setstate() {

        SQLiteDatabase.openOrCreateDatabase(new File(getApplicationContext().getExternalFilesDir("") + "/FES/data/com.fes.data/village_data.db"), null).close();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(getApplicationContext().getExternalFilesDir("") + "/FES/data/com.fes.data/village_data.db"), null);
        // openOrCreateDatabase makes an empty file when none exists, so a missing or empty
        // database surfaces as an exception from this query, outside the try; onCreate and
        // unpackZip catch it and start a download.
        Cursor c1 = db.rawQuery("SELECT * FROM mst_states ORDER BY strstate ASC;", null);


        try {
            // Clearing first keeps the id and name lists aligned when the states are reloaded.
            state_id.clear();
            state_arr.clear();
            if (c1.getCount() > 0) {
                c1.moveToFirst();
                do {
                    state_id.add(c1.getString(c1.getColumnIndex("id")));
                    state_arr.add(c1.getString(c1.getColumnIndex("strState")));
                }
                while (c1.moveToNext());
            }


        } catch (Exception e) {

        }
        c1.close();
        db.close();

        // The adapter gets only the names; the state listener matches positions to state_id by
        // index.
        ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(),R.layout.dropdown, state_arr);
        adapter.setDropDownViewResource(R.layout.dropdown);
        state.setAdapter(new NothingSelectedSpinnerAdapter(
                adapter,
                R.layout.nothing_selected_state,
                this));

    }

    /**
     * Loads the districts whose intStateId equals state_code, bound as a query argument; a null
     * code becomes the text null and matches no rows.
     */
    private void setdistrict(String state_code) {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(getApplicationContext().getExternalFilesDir("") + "/FES/data/com.fes.data/village_data.db"), null);

        Cursor c1 = db.rawQuery("SELECT * FROM rel_state_districts WHERE intStateId=? ORDER BY strDistrict ASC;", new String[]{String.valueOf(state_code)});
        try {
            // Cleared before reading, so a state with no districts empties the spinner instead of
            // keeping the last state's list.
            dis_id.clear();
            district_arr.clear();

            if (c1.getCount() > 0) {
                c1.moveToFirst();
                do {
                    dis_id.add(c1.getString(c1.getColumnIndex("id")));
                    district_arr.add(c1.getString(c1.getColumnIndex("strDistrict")));


                }
                while (c1.moveToNext());
            }
        } catch (Exception e) {
        }
        c1.close();
        db.close();
        ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(),R.layout.dropdown, district_arr);
        adapter.setDropDownViewResource(R.layout.dropdown);
        district.setAdapter(new NothingSelectedSpinnerAdapter(
                adapter,
                R.layout.nothing_selected_district,
                this));

    }



    /**
     * Copies the three text fields into the values insert_data sends; the organization and place
     * values are set by the submit handler instead.
     */
    private void GetText() {

        name = edt_name.getText().toString();
        last_name = edt_lname.getText().toString();
        phone = edt_phone.getText().toString();

    }

    /**
     * commit writes synchronously, so the details are stored before send_data1 starts GeoTrace.
     */
    private void Shared_Details() {

        keyUserDetails = Config.getsharedpref(getApplicationContext(), "Registration");
        SharedPreferences.Editor toEdit_userDistrict = keyUserDetails.edit();
        toEdit_userDistrict.putString("name",name);
        toEdit_userDistrict.putString("lname",last_name);
        toEdit_userDistrict.putString("phone",phone);
        toEdit_userDistrict.putString("org",ngo_name);
        toEdit_userDistrict.putString("org_id",ngo_id);

        toEdit_userDistrict.putInt("user_id", user_id);
        toEdit_userDistrict.putInt("user_flag",flag);
        toEdit_userDistrict.putString("device_id", deviceid);
        toEdit_userDistrict.commit();

    }

    /**
     * Posts only when a network is up; insert_data then runs synchronously on this thread.
     */
    public void send_data() {

        if (isOnline()) {
            insert_data();
        } else {
            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Reached only after a successful post. When the database flag is false, it starts the
     * download instead and does not open GeoTrace in that call.
     */
    public void send_data1() {

        SharedPreferences sh_Pref1 = getSharedPreferences(Config.commonDB, MODE_PRIVATE);
        if (sh_Pref1.getBoolean("db", false) == false) {
            downloadDB("https://db-updates.example/api/check-db-update");

        } else {
            try {

                if(Flag == true) {

                    Config.saveToCounter(getApplicationContext(), Config.count, "1", Config.commonDB);
                    Shared_Details();
                    Intent i = new Intent(getApplicationContext(), GeoTrace.class);
                    startActivity(i);
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "Please Try Again", Toast.LENGTH_LONG).show();
                }


            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * getActiveNetworkInfo returns null with no network; a network still connecting also counts as
     * online.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo()
                .isConnectedOrConnecting();
    }

    /**
     * State passes when OTHER is chosen and Validation.istext accepts state_other, or when a
     * non-OTHER item is selected; district passes with a selection or accepted district_other
     * text; organization likewise with edt_org. With no state selected, toString on the null item
     * throws before the other clauses, and the catch returns false.
     */
    public boolean allspinnerValidation() {
        try {
            return (((state != null && state.getSelectedItem().toString().equals("OTHER") && Validation.istext(state_other, true))
                    || (state != null && state.getSelectedItem() != null && !state.getSelectedItem().toString().equals("OTHER")))
                    && (district != null && district.getSelectedItem() != null ||Validation.istext(district_other, true)))
                    &&((org_spin != null && org_spin.getSelectedItem() != null) || (Validation.istext(edt_org, true)));

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Fails when any of the three fields is blank or does not match its pattern. Only blank fields
     * get an error set here; a filled but invalid field, say phone 12345, makes it return false
     * with the watcher's message left as it was.
     */
    private boolean Validate() {

        boolean valid = true;

        if (edt_name.getText().toString().trim().equals("") || !edt_name.getText().toString().matches("^[A-Za-z\\\\s\\s]{1,}[\\\\.]{0,1}[A-Za-z\\\\s]{0,}$")|| edt_lname.getText().toString().trim().equals("") || !edt_lname.getText().toString().matches("^[A-Za-z\\\\s\\s]{1,}[\\\\.]{0,1}[A-Za-z\\\\s]{0,}$")|| edt_phone.getText().toString().trim().equals("") || !edt_phone.getText().toString().matches("^[0-9]{10}")) {

            if (edt_name.getText().toString().trim().equals("")) {

                edt_name.setError("First Name is mandatory");
            }
            if (edt_lname.getText().toString().trim().equals("")) {

                edt_lname.setError("Last Name is mandatory");
            }
            if (edt_phone.getText().toString().trim().equals("")) {

                edt_phone.setError("Mobile Number is mandatory");
            }
            System.out.println("validatefalse");
            return false;
        }
        System.out.println("validatetrue");
        return valid;
    }

    // ====================== Connection with central server=============
    public void insert_data() {

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

        nameValuePairs.add(new BasicNameValuePair("fname",name));
        nameValuePairs.add(new BasicNameValuePair("lname",last_name));
        nameValuePairs.add(new BasicNameValuePair("phone",phone));
        nameValuePairs.add(new BasicNameValuePair("orgname",ngo_name));
        nameValuePairs.add(new BasicNameValuePair("org_id",ngo_id));
        nameValuePairs.add(new BasicNameValuePair("state",statename));
        nameValuePairs.add(new BasicNameValuePair("state_id",stateID));
        nameValuePairs.add(new BasicNameValuePair("district",districtname));
        nameValuePairs.add(new BasicNameValuePair("district_id",districtID));
        nameValuePairs.add(new BasicNameValuePair("device_id",deviceid));
        nameValuePairs.add(new BasicNameValuePair("version",app_version));
        nameValuePairs.add(new BasicNameValuePair("app_status",app_status));
        nameValuePairs.add(new BasicNameValuePair("devicename",device_name));
        nameValuePairs.add(new BasicNameValuePair("buildname",build_name));


        // Http post
        try {

            X509HostnameVerifier hostnameVerifier = org.apache.http.conn.ssl.SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;

            DefaultHttpClient client = new DefaultHttpClient();

            SchemeRegistry registry = new SchemeRegistry();
            org.apache.http.conn.ssl.SSLSocketFactory socketFactory = org.apache.http.conn.ssl.SSLSocketFactory.getSocketFactory();
            socketFactory.setHostnameVerifier(hostnameVerifier);
            registry.register(new Scheme("https", socketFactory, 443));
            SingleClientConnManager mgr = new SingleClientConnManager(client.getParams(), registry);
            // Only https on port 443 is registered for this client, and the call after it sets the
            // default verifier for every HttpsURLConnection in the process, not just this request.
            DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());

            // Set verifier
            HttpsURLConnection
                    .setDefaultHostnameVerifier(hostnameVerifier);

            HttpPost httppost = new HttpPost("https://app-users.example/1.0/app-user/create.json");
            httppost.addHeader("Content-type", "application/x-www-form-urlencoded");
            httppost.addHeader("Accept", "application/json");


            // Form fields are URL-encoded as UTF-8, matching the Content-type header.
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpResponse responseFor_app = httpClient.execute(httppost);

            HttpEntity entity = responseFor_app.getEntity();
            // If execute throws, inputStream keeps its previous value, null on the first attempt,
            // and the read below fails into Fail 2.
            inputStream = entity.getContent();

            Log.e("pass 1", "connection success ");

        } catch (Exception e) {

            Log.e("Fail 1", e.toString());
            Toast.makeText(getApplicationContext(), "Invalid IP Address", Toast.LENGTH_LONG).show();

        }
        try {

            // Uses a reader buffer of 8 characters; each line is rejoined with a newline.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
            StringBuilder sb = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            inputStream.close();

            result = sb.toString();

            Log.e("pass 2", "connection success ");
        } catch (Exception e) {
            Log.e("Fail 2", e.toString());
        }

        try {

            // result is shared with select, so after a failed read this can parse an earlier
            // reply; a body without status throws into Fail 3 with no toast.
            json_data = new JSONObject(result);


            status= json_data.getString("status");
            // user_id arrives as a string; a non-numeric value throws NumberFormatException and
            // also ends in Fail 3 with no toast.
            user_id= Integer.parseInt(json_data.getString("user_id"));

            msg=json_data.getString("msg");

            // Example: status success with user_id 42 goes on to send_data1; status success with
            // user_id 0, or any other status, toasts the server's msg and sets Flag false.
            if ((status.equals(successStatus)) && user_id!=0) {



                Toast.makeText(getBaseContext(), msg, Toast.LENGTH_LONG).show();
                Flag=true;
                System.out.println("flag is "+Flag);
                send_data1();



            } else {
                Toast.makeText(getBaseContext(), msg, Toast.LENGTH_LONG).show();
                Flag=false;
                System.out.println("flag is "+Flag);


            }


        } catch (Exception e) {
            Log.e("Fail 3", e.toString());
        }

    }

    /**
     * Posts to the current thread's looper after 5000 ms, then extracts path plus zipname on that
     * same thread while the non-cancelable spinner shows.
     */
    public void unpackZip(final String path, final String zipname) {
        final ProgressDialog myPd_ring = ProgressDialog.show(this, "Please wait", "Unzipping the file...", true);
        myPd_ring.setCancelable(false);
        myPd_ring.show();
        new Handler().postDelayed(new Runnable() {

            // Using handler with postDelayed called runnable run method

            @Override
            public void run() {

                InputStream is;
                ZipInputStream zis;
                try
                {
                    String filename;
                    is = new FileInputStream(path + zipname);
                    zis = new ZipInputStream(new BufferedInputStream(is));
                    ZipEntry ze;
                    // Each entry is copied in 1024-byte chunks until read returns -1 at the
                    // entry's end.
                    byte[] buffer = new byte[1024];
                    int count;

                    while ((ze = zis.getNextEntry()) != null)
                    {
                        filename = ze.getName();
                        // Need to create directories if not exists, or it will generate an Exception...
                        if (ze.isDirectory()) {
                            // Directory entries are created under path, and only when their
                            // canonical location stays inside it.
                            File fmd = new File(path + filename);
                            if (isInsideFolder(new File(path), fmd)) {
                                fmd.mkdirs();
                            }
                            continue;
                        }
                        // File entries are written under the data folder rather than under path,
                        // keeping any folders named in the entry.
                        final File dir = new File(getApplicationContext().getExternalFilesDir("") + "/FES/data/com.fes.data/");
                        if (!dir.exists())
                            dir.mkdirs();
                        try {
                            File outFile = new File(getApplicationContext().getExternalFilesDir("") + "/FES/data/com.fes.data/" + filename);
                            // An entry such as ../x resolves outside the data folder and is
                            // skipped unwritten.
                            if (!isInsideFolder(dir, outFile)) {
                                zis.closeEntry();
                                continue;
                            }
                            FileOutputStream fout = new FileOutputStream(outFile);
                            while ((count = zis.read(buffer)) != -1){
                                fout.write(buffer, 0, count);
                            }
                            fout.close();
                        }catch(Exception e){
                            e.printStackTrace();
                        }

                        zis.closeEntry();

                    }

                    zis.close();
                }
                catch(IOException e)
                {
                    e.printStackTrace();
                }


                // Marks the database present with db_version whether or not extraction succeeded,
                // so the stored version matches the TEMP_ zip that was opened.
                SharedPreferences sh_Pref = getSharedPreferences(Config.commonDB, MODE_PRIVATE);
                SharedPreferences.Editor toEdit_sh_Pref = sh_Pref.edit();
                toEdit_sh_Pref.putBoolean("db", true);
                toEdit_sh_Pref.putString("version", db_version);
                toEdit_sh_Pref.commit();
                // If the states cannot be read, the catch starts another download.
                try {
                    setstate();
                } catch (Exception e) {
                    downloadDB("https://db-updates.example/api/check-db-update");
                    e.printStackTrace();
                }

                // Skipped while an earlier success dialog is still open.
                if (!(dialog_db != null && dialog_db.isShowing())) {
                    showInternetDialogDownload("DB file downloaded successfully");
                }
                myPd_ring.dismiss();


            }
        }, 5000);
    }

    /**
     * Compares canonical paths, which resolve .. and symlinks, and appends a separator to the base
     * so a sibling such as base2/x does not pass as inside base. An IOException counts as outside.
     */
    private static boolean isInsideFolder(File base, File target) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    public void showInternetDialogDownload(String message) {
        dialog_db = new Dialog(this);
        dialog_db.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so its button is the only way to close it.
        dialog_db.setCancelable(false);
        dialog_db.setContentView(R.layout.dialog_box);
        ImageView i = (ImageView) dialog_db.findViewById(R.id.a);
        i.setImageResource(R.drawable.ic_ok);
        TextView text = (TextView) dialog_db.findViewById(R.id.text_dialog);
        text.setText(message);
        Button dialogButton = (Button) dialog_db.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog_db.dismiss();
                dialog_db.dismiss();
            }
        });
        dialog_db.show();
    }


    /**
     * Asks the server for the current database; a status of true carries url and version, which go
     * to DownloadDBService along with a DownloadReceiver for progress. The version is passed as
     * filename, and DownloadReceiver later opens TEMP_ plus that version plus .zip.
     */
    private void downloadDB(String server_url) {

        StringRequest str = new StringRequest(Request.Method.GET, server_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        result1 = response;

                        try {
                            JSONObject user_data = new JSONObject(result1);

                            if (user_data.getString("status").equals("true")) {
                                url_link = user_data.getString("url");
                                db_version = user_data.getString("version");
                                mProgressDialog = new ProgressDialog(User_Registration.this);
                                mProgressDialog.setMessage("Downloading");
                                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                mProgressDialog.setCancelable(false);
                                mProgressDialog.setCancelable(false);

                                // The Handler given to DownloadReceiver is created inside this
                                // Volley callback on the main thread, so its results arrive there
                                // and may touch the dialog.
                                Intent i = new Intent(User_Registration.this, DownloadDBService.class);

                                i.putExtra("url", url_link);
                                i.putExtra("filename", db_version);

                                // registering the result receiver
                                i.putExtra("receiver", new DownloadReceiver(new Handler()));

                                // starting the service
                                startService(i);

                                // Shown after startService and non-cancelable, so it stays until
                                // DownloadReceiver reports 100 or 999.
                                mProgressDialog.show();

                            } else {
                                Toast.makeText(User_Registration.this, "Sorry \n DB is not available.", Toast.LENGTH_SHORT).show();

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();

                        result1 = "";
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                return params;
            }

        };

        VolleySingleton.getInstance(this).addToRequestQueue(str);
    }

    @Override
    public void onPermissionsGranted(int requestCode, ArrayList<String> list) {

        // Creates the app's working folders once storage is granted; existing folders are left
        // alone, and failures other than the first are ignored.
        String dir = getApplicationContext().getExternalFilesDir("") + "/FES_CLART";
        File folder = new File(dir);
        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                Log.d("App", "failed to create directory");
            }
        }

        folder = new File(getApplicationContext().getExternalFilesDir("") + "/FES_CLART", "OfflineLayers");
        if (!folder.exists()) {
            folder.mkdirs();
        }

        String dir1 = getApplicationContext().getExternalFilesDir("") + "/Download/FES/data";
        File dbfolder = new File(dir1, "com.fes.data");
        if (!dbfolder.exists()) {
            dbfolder.mkdirs();
        }

        File folderimg = new File(getApplicationContext().getExternalFilesDir("") + "/", "Pictures/");
        if (!folderimg.exists()) {
            folderimg.mkdirs();
        }


        folder = new File(getApplicationContext().getExternalFilesDir("") + "/", "FES_CLART/OfflineLayers/");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // This folder sits under the shared external storage root rather than the app's own files
        // directory.
        File photo = new File(Environment.getExternalStorageDirectory().getAbsoluteFile(),
                "FES/Photos/");
        if(!photo.exists()) {
            photo.mkdirs();
        }


    }

    /**
     * Denial is ignored; the folders are not created and the screen carries on.
     */
    @Override
    public void onPermissionsDenied(int requestCode, ArrayList<String> list) {


    }
    /**
     * Shows msg as HTML with a single agree button; value 1 records into termsofuse, and any other
     * value into policy.
     */
    private void showappTerms(String value,String msg) {
        System.out.println("msg"+msg);
        final Dialog dialog = new Dialog(User_Registration.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable, so back or an outside tap closes it without recording anything.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_box_alert);

        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText(Html.fromHtml(msg));

        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog_yes);
        dialogButton.setText("I agree");

        // if button is clicked, record the choice and close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(value.equals("1")) {
                    termsofuse="Agree";
                }else{
                    policy="Agree";
                }

                dialog.dismiss();
            }
        });
        Button dialogButton1 = (Button) dialog.findViewById(R.id.btn_dialog_no);
        // The Disagree button is hidden, so its handler below cannot be reached through this
        // dialog.
        dialogButton1.setVisibility(View.GONE);
        dialogButton1.setText("Disagree");

        // if button is clicked, record the choice and close the custom dialog
        dialogButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(value.equals("1")) {
                    termsofuse="Disagree";
                }else{
                    policy="Disagree";
                }
                dialog.dismiss();
            }
        });
        dialog.show();


    }

    /**
     * Back is swallowed, so the user cannot leave this screen with it.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,  String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets Sheriff deliver the outcome to the callback set in
        // requestMultiplePermission, which is this activity.
        sheriffPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Blocks the screen until tapped; the button finishes this activity and starts it again with
     * the same intent, rerunning every network check.
     */
    public void  showInternetDialog(String message){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_box);

        ImageView i=(ImageView)dialog.findViewById(R.id.a);
        i.setImageResource(R.drawable.ic_error);

        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText(message);

        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(getIntent());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void requestSinglePermission() {

        sheriffPermission = Sheriff.Builder()
                .with(this)
                .requestCode(REQUEST_SINGLE_PERMISSION)
                .setPermissionResultCallback(this)
                .askFor(SheriffPermission.CONTACTS)
                .build();

        sheriffPermission.requestPermissions();
    }

    // MULTIPLE PERMISSION REQUEST
    private void requestMultiplePermission() {

        // The rationale text is handed to Sheriff together with the three permissions; results
        // come back through onRequestPermissionsResult.
        sheriffPermission = Sheriff.Builder()
                .with(this)
                .requestCode(REQUEST_MULTIPLE_PERMISSION)
                .setPermissionResultCallback(this)
                .askFor(SheriffPermission.STORAGE,SheriffPermission.CAMERA,SheriffPermission.COARSE_LOCATION)
                .rationalMessage("These Permissions are required to work app with all functions.")
                .build();

        sheriffPermission.requestPermissions();
    }
    /**
     * POSTs fixed username and password fields to URL from a background thread, then on the UI
     * thread turns the reply into the organization spinner.
     */
    public void select(String URL) {
        final ProgressDialog pDialog = new ProgressDialog(this);

        pDialog.setMessage("Loading...PLease wait");
        pDialog.show();
        System.out.println("district id=="+districtID);
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("username", "YOUR_API_USERNAME"));
        nameValuePairs.add(new BasicNameValuePair("password","YOUR_API_PASSWORD"));

        // the request runs off the UI thread; what it shows goes back onto the UI thread
        new Thread(new Runnable() {
            @Override
            public void run() {
        // this request's own stream and line, as the submit reads and writes those fields on the UI thread
        InputStream inputStream = null;
        String line;
        try {

            // Any URL containing https gets the custom SSL setup; anything else uses a plain
            // default client.
            if (URL.contains("https")) {

                X509HostnameVerifier hostnameVerifier = org.apache.http.conn.ssl.SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;

                DefaultHttpClient client = new DefaultHttpClient();

                SchemeRegistry registry = new SchemeRegistry();
                org.apache.http.conn.ssl.SSLSocketFactory socketFactory = org.apache.http.conn.ssl.SSLSocketFactory.getSocketFactory();
                socketFactory.setHostnameVerifier(hostnameVerifier);
                registry.register(new Scheme("https", socketFactory, 443));
                SingleClientConnManager mgr = new SingleClientConnManager(client.getParams(), registry);
                DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());

                // Set verifier
                HttpsURLConnection
                        .setDefaultHostnameVerifier(hostnameVerifier);

                HttpPost httppost = new HttpPost(URL);
                httppost.addHeader("Content-type", "application/x-www-form-urlencoded");
                httppost.addHeader("Accept", "application/json");


                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
                HttpResponse response = httpClient.execute(httppost);

                HttpEntity entity = response.getEntity();
                inputStream = entity.getContent();

                Log.e("pass 1", "connection success ");
            }else{
                HttpClient httpclient = new DefaultHttpClient();

                HttpPost httppost = new HttpPost(URL);

                // Execute HTTP Post Request

                httppost.addHeader("Content-type", "application/x-www-form-urlencoded");
                httppost.addHeader("Accept", "application/json");
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
                HttpResponse response = httpclient.execute(httppost);

                HttpEntity entity = response.getEntity();
                inputStream = entity.getContent();

                Log.e("pass 1", "connection success ");
            }


        } catch (Exception e) {
            Log.e("Fail 1", e.toString());
            // Toasts have to be posted to the UI thread from this worker.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
            Toast.makeText(getApplicationContext(), "Invalid IP Address", Toast.LENGTH_LONG).show();
                }
            });

        }

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
            StringBuilder sb = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            inputStream.close();

            // result is written before runOnUiThread is called, so the posted step reads this
            // reply unless another request overwrites the field first.
            result = sb.toString();
            System.out.println("RESULT" + result);
            Log.e("pass 2", "connection success ");
        } catch (Exception e) {
            Log.e("Fail 2", e.toString());
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
        try {
            json_data = new JSONObject(result);
            System.out.println("RESULT" + json_data);
            // responseType 1 means text holds a JSON array string of objects with name and id.
            // Example: one object with id 7 and name A gives org_arr A, OTHER and org_id 7, OTHER,
            // so position 1 maps to 7 and position 2 to OTHER.
            if (json_data.getString("responseType").equals("1")) {
                String server_response = json_data.getString("text");
                JSONArray json_rp_server = null;
                try {
                    // If text is not an array this stays null, and the length call below throws
                    // into Fail 3 after the lists are cleared, leaving the old adapter on the
                    // spinner.
                    json_rp_server = new JSONArray(server_response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                org_id.clear(); org_arr.clear();
                for (int i = 0; i < json_rp_server.length(); i++) {
                    JSONObject c = (JSONObject) json_rp_server.get(i);
                    System.out.println("jsonobject" + c.toString());
                    org_arr.add(String.valueOf(c.getString("name")));
                    org_id.add(String.valueOf(c.getString("id")));
                }
                // OTHER is appended last, so the typed-name option ends the list.
                org_id.add("OTHER");
                org_arr.add("OTHER");
                ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(),R.layout.dropdown, org_arr);
                adapter.setDropDownViewResource(R.layout.dropdown);
                org_spin.setAdapter(new NothingSelectedSpinnerAdapter(
                        adapter,
                        R.layout.nothing_selected_ngo,
                        User_Registration.this));

            } else {
                // Any other responseType hides the spinner and shows the typed organization field
                // instead.
                Toast.makeText(User_Registration.this, "Organization list not found", Toast.LENGTH_LONG).show();
                org_spin.setVisibility(View.GONE);
                edt_org.setVisibility(View.VISIBLE);


            }

        } catch (Exception e) {
            Log.e("Fail 3", e.toString());
        }
        // Placed after the try, so the dialog closes whether or not parsing worked.
        pDialog.dismiss();
            }
        });
            }
        }).start();
    }

    /**
     * Receives DownloadDBService's results on the Handler it was built with and drives the
     * download dialog.
     */
    private class DownloadReceiver extends ResultReceiver {

        public DownloadReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);

            // progress update sent by DownloadDBService
            if (resultCode == DownloadDBService.UPDATE_PROGRESS) {
                // 100 means the download finished, so the dialog closes and the zip is unpacked;
                // 999 is handled as a missing database and shows the restart dialog.
                int progress = resultData.getInt("progress");

                System.out.println("result progress is" + progress);
                mProgressDialog.setProgress(progress);

                if (progress == 100) {
                    mProgressDialog.dismiss();

                    // With db_version 12, this unpacks TEMP_12.zip from the Download folder under
                    // the app's external files directory.
                    unpackZip(getApplicationContext().getExternalFilesDir("") + "/Download/FES/", "TEMP_" + db_version + ".zip");
                }
                if (progress == 999) {
                    mProgressDialog.dismiss();
                    showInternetDialog("DB was not found on server.");
                }
            }
        }
    }

}
