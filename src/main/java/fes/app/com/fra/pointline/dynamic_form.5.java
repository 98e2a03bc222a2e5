package fes.app.com.fra.pointline;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import fes.app.com.fra.DATA.Validation;
import fes.app.com.fra.Map.Config;
import fes.app.com.fra.R;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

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

public class dynamic_form extends AppCompatActivity implements DialogInterface.OnClickListener {

    EditText edtState;
    EditText edtDistrict;
    EditText edtBlock;

    EditText edtVillage;

    JSONObject jsonobject;

    HashMap<String, String> hm = new HashMap<>();

    Cursor cursor, cursor1;

    SQLiteDatabase SQLITEDATABASE;


    String lang;

    Spinner spState, spDistrict, spBlock, spVillage,spDataCollectionType;

    boolean flag;

    final Context context = this;

    LinearLayout ll;

    String result1 = null;
    String line = null;
    InputStream is = null;

    // answer of the "Add New Group?" dialog
    boolean a;

    /**
     * Returns the uri of the last photo_description row for form 999 and this question. With no
     * row, the read throws inside the try and "" is returned.
     */
    private String checkRecord(String qesid) {

        String q = "";
        try {

            SQLiteDatabase.loadLibs(getApplicationContext());

            File database = getDatabasePath("dynamic_question_fra_tool.db");

            if (!database.exists()) {
                database.mkdirs();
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

    ArrayList mandatory_list = new ArrayList();

    /**
     * show() does not wait for a tap, so this returns the value of a before any button is pressed.
     * The tap sets a later. The negative button is labelled "Yes" and sets a to true.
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
     * The dialog cannot be cancelled, so only its button closes it.
     */
    public void showInternetDialog(String msg) {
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
     * Offline, the tables are rebuilt from the cached form. Online, the date is posted, and the
     * reply is cached when status is "true". Every handled outcome ends in insertQuestion.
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

                SchemeRegistry registry = new SchemeRegistry();
                SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
                socketFactory.setHostnameVerifier((X509HostnameVerifier) hostnameVerifier);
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
                // Each line read gets "\n" added back, so the text keeps its line breaks.
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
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
                // If no body was read, result1 is null and String.valueOf gives "null". JSONObject
                // rejects that text, so the cached form is used instead.
                jsonobject = new JSONObject(String.valueOf(result1));
            } catch (JSONException e) {
                insertQuestion();
                e.printStackTrace();
            }
            try {
                // Both status and msg must be present. A missing key throws, and then neither the
                // cache update nor insertQuestion runs from this block.
                String Status = jsonobject.getString("status");
                jsonobject.getString("msg");
                switch (Status) {
                    case "true": {
                        String date = jsonobject.getString("form-date");

                        SharedPreferences shared1 = getSharedPreferences("questiondata", MODE_PRIVATE);
                        SharedPreferences.Editor editor1 = shared1.edit();

                        // The whole reply is cached so insertQuestion can rebuild the tables
                        // offline from the last good download.
                        editor1.putString("form", result1.toString());
                        editor1.putString("date", date);
                        editor1.putBoolean("isdatadownloaded", true);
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

    public void insertQuestion() {


        // This is the platform SQLite file named FRA_TOOL, a different file from the SQLCipher
        // FRA_TOOL.db opened in get_json.
        android.database.sqlite.SQLiteDatabase db = openOrCreateDatabase("FRA_TOOL", MODE_PRIVATE, null);

        // languages is dropped and rebuilt on every call. Rows for forms and dynamic_ui are only
        // appended.
        db.execSQL("drop table languages");
        db.execSQL("CREATE TABLE IF NOT EXISTS languages(id INTEGER,language_name VARCHAR);");

        SharedPreferences shared1 = getSharedPreferences("questiondata", MODE_PRIVATE);

        String resultform = shared1.getString("form", "");
        Log.d("form", resultform);


        try {

            // The cached reply holds "data", and getString returns it as text whether it is a JSON
            // object or a string of JSON. It is then parsed again below.
            String form_jsonarray = new JSONObject(resultform).getString("data");


            JSONObject object = new JSONObject(form_jsonarray);

            try {
                object.getString("languages");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // forms, languages and questions are all required here. If any is missing, the outer
            // catch ends the method and nothing is stored, including the languages table that was
            // just emptied.
            String forms = object.getString("forms");
            System.out.println("forms::" + forms);

            String languages_array = object.getString("languages");
            String questions_array = object.getString("questions");


            // Each list has its own try, so a bad entry stops only the rest of that list.
            // Languages stored before the failure stay.
            try {
                JSONArray langarray = new JSONArray(languages_array);

                for (int i = 0; i < langarray.length(); i++) {

                    JSONObject jsonObject = langarray.getJSONObject(i);

                    ContentValues cv_form = new ContentValues();


                    cv_form.put("id", jsonObject.getString("id"));
                    cv_form.put("language_name", jsonObject.getString("language_name"));


                    // The SQLCipher libraries are loaded on every entry, but the insert itself
                    // goes through the platform database.
                    SQLiteDatabase.loadLibs(getApplicationContext());

                    android.database.sqlite.SQLiteDatabase db1 = openOrCreateDatabase("FRA_TOOL", MODE_PRIVATE, null);
                    db1.insert("languages", null, cv_form);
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
                    // The form's lang_id is stored in the position column.
                    cv_form.put("position", jsonObject.getString("lang_id"));
                    cv_form.put("survey_name", jsonObject.getString("survey_name"));

                    SQLiteDatabase.loadLibs(getApplicationContext());

                    android.database.sqlite.SQLiteDatabase db1 = openOrCreateDatabase("FRA_TOOL", MODE_PRIVATE, null);
                    db1.insert("forms", null, cv_form);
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

                    // A non-numeric position throws NumberFormatException, which ends the question
                    // loop for every entry after it.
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


    public static void refreshMenu(Activity activity) {
        activity.invalidateOptionsMenu();
    }


    /**
     * Needs a state spinner. "OTHER" also needs text in edtState. District, block and village each
     * need a selected item or text in their edit field, and the collection type spinner needs a
     * selection. Any exception, such as a null state selection reaching toString, shows the toast
     * and returns false.
     */
    public boolean allspinnerValidation() {
        boolean flag = false;
        try {

            if (((spState != null) && (spState.getSelectedItem().toString().equals("OTHER") && Validation.istext(edtState, true)))
                    || ((spState != null) && spState.getSelectedItem() != null && !spState.getSelectedItem().toString().equals("OTHER"))) {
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
     * Each child of viewProductLayout is a LinearLayout holding one question's views. Returns
     * false if any visible mandatory group has an empty EditText, an unchecked RadioGroup (rb is
     * null, so getText throws) or a Spinner with no selection.
     */
    public boolean validateFields() {


        boolean flag = true;
        for (int count = 0; count < viewProductLayout.getChildCount(); count++) {

            int co1 = viewProductLayout.getChildCount();
            ll = (LinearLayout) viewProductLayout.getChildAt(count);
            int co2 = ll.getChildCount();


            for (int count1 = 0; count1 < ll.getChildCount(); count1++) {
                View views = ll.getChildAt(count1);


                // mandatory_list is read by group index, so it needs an entry for every child of
                // viewProductLayout or get() throws. A value of "1" marks the group mandatory.
                String man_field = String.valueOf(mandatory_list.get(count));
                // only visible groups marked mandatory ("1") are checked
                if (viewProductLayout.getChildAt(count).getVisibility() == View.VISIBLE && man_field.equals("1")) {

                    // EditText is tested before TextView because EditText is a TextView; swapping
                    // the branches would skip the empty-value check.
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
     * Collects the answers of visible groups into hm, keyed by the view id as a string.
     * Apostrophes become underscores, so "it's" is stored as "it_s". hm is never cleared, so an
     * answer from an earlier call stays unless the same id is written again.
     */
    public void getFields() {


        flag = true;
        for (int count = 0; count < viewProductLayout.getChildCount(); count++) {

            int co1 = viewProductLayout.getChildCount();
            ll = (LinearLayout) viewProductLayout.getChildAt(count);
            int co2 = ll.getChildCount();


            for (int count1 = 0; count1 < ll.getChildCount(); count1++) {
                View views = ll.getChildAt(count1);
                if (viewProductLayout.getChildAt(count).getVisibility() == View.VISIBLE) {

                    if (views instanceof EditText) {
                        EditText ed = (EditText) views;
                        int chilid = ed.getId();


                        // The same underscore replacement is used for all answer types so they are
                        // stored alike.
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
                        int id = sp.getId();
                        try {
                            String val = sp.getSelectedItem().toString();
                            String ss = val.replaceAll("'", "\\_");
                            hm.put(String.valueOf(sp.getId()), ss);
                        } catch (Exception e) {

                        }
                    }

                } else if (views instanceof Button) {
                    Button btn = (Button) views;
                    int id = btn.getId();
                    try {
                        String value = btn.getText().toString().replaceAll("'", "\\_");
                    } catch (Exception e) {

                    }
                }

            }

        }

    }

    /**
     * Drops the last character, for example "1,2," becomes "1,2". An empty string throws
     * StringIndexOutOfBoundsException.
     */
    public String method(String str) {
        return str.substring(0, str.length() - 1);
    }

    LinearLayout viewProductLayout;


    /**
     * Returns one JSON object per saved row whose formname matches. LIKE treats % and _ in
     * formnamee as wildcards. form_type is placed under "id". If there are no rows or an error
     * occurs, the array is empty.
     */
    public JSONArray get_json(String formnamee) {


        String res = "SELECT * FROM " + Config.TABLE_NAME(getApplicationContext())

                + " WHERE formname LIKE ?";

        SQLiteDatabase.loadLibs(getApplicationContext());

        File database = getDatabasePath("FRA_TOOL.db");

        if (!database.exists()) {
            database.mkdirs();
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
                // The cursor is closed only when rows were found.
                cursor.close();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return myarray;

    }

    /**
     * Back asks for confirmation. Yes opens GeoTrace and finishes this screen. The dialog is
     * cancelable, so pressing back again only closes it.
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
     * True when the active network reports connected. The server may still be unreachable, and
     * that case is handled by the fallbacks in select12.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
