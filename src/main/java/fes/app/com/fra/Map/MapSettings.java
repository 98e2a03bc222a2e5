/*
 * An Android settings screen. It shows the app version and build, and the form-question date. It
 * opens the map tile download screen when a network is up, and switches the UI between Hindi and
 * English by saving the choice and recreating itself. It also collects feedback in a dialog and
 * hands it to an email chooser. A text-to-speech engine is created in onCreate and shut down in
 * onDestroy. Both back and the up arrow lead to GeoTrace. getListview_count counts rows flagged
 * sync_flag='0' in the encrypted form database.
 */
package fes.app.com.fra.Map;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.speech.tts.TextToSpeech;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.RequestQueue;

import fes.app.com.fra.BuildConfig;
import fes.app.com.fra.DATA.Validation;
import fes.app.com.fra.R;
import fes.app.com.fra.pointline.GeoTrace;
import fes.app.com.fra.pointline.NothingSelectedSpinnerAdapter;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

import net.sqlcipher.database.SQLiteDatabase;

public class MapSettings extends AppCompatActivity {

    public static final String KEY_online_offlinePrefernce = "online_maps_key";
    public static final String KEY_map_basemap = "map_basemap";
    public static final String KEY_offlineLayer_URL = "oflinelayers_url";

    private CheckBoxPreference online_offlinePrefernce;
    private ListPreference basemapList;
    private EditTextPreference offlineLayerUrl;

    SharedPreferences keyUSERdetails;
    private int listview_count;

    RequestQueue requestQueue;
    TextToSpeech textToSpeech;

    String versionCode = "";
    String updateURL = "";
    String systemVersionCode = "";
    String APK_FILENAME = "FRA_TOOL.apk";
    String UPDATE_TITLE = "New update for FRA tool!";
    String UPDATE_DESCRIPTION = "A new update with fixed bugs!";
    String JSON_URL = "https://updates.example/1.0/app/updates.json";


    /**
     * Back does not return to the previous screen: it starts GeoTrace and finishes this activity,
     * so this screen is removed from the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(MapSettings.this, GeoTrace.class);
        startActivity(i);
        finish();

    }

@Override
public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
        // The action bar up arrow, enabled in onCreate, takes the same route as the back key, so
        // both lead to GeoTrace.
        case android.R.id.home:
            onBackPressed();
            return true;
        default:
            return super.onOptionsItemSelected(item);
    }

}

    private AppCompatDelegate mDelegate;

    /**
     * Picks the speak overload that exists on the running API level. Both paths use QUEUE_FLUSH,
     * so new text cuts off whatever is being spoken.
     */
    @SuppressLint("NewApi")
    private void loadSpeakingLanguages(final String txt) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            ttsGreater21(txt);
        else
            ttsUnder20(txt);
    }

    @SuppressWarnings("deprecation")
    private void ttsUnder20(final String txt) {
        HashMap<String, String> map = new HashMap<String, String>();
        // Before Lollipop the utterance id can only be passed through the params map, here with a
        // fixed value.
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        textToSpeech.speak(txt, TextToSpeech.QUEUE_FLUSH, map);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(final String txt) {
        // The utterance id is the activity's hashCode as a decimal string, so every call from one
        // instance reuses the same id.
        String utteranceId = this.hashCode() + "";
        textToSpeech.speak(txt, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before setContentView so the layout's strings resolve in the saved
        // language. The code is read from the My_Lang key that setLocale writes, and setLocale
        // stores it again.
        setLocale(Config.getFromPreferences(getApplicationContext(), "My_Lang", "Settings"));
        setContentView(R.layout.activity_map_setting);

        ActionBar actionBar = getSupportActionBar();
        // The up arrow enabled here arrives as android.R.id.home in onOptionsItemSelected.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // The engine starts asynchronously. Locale.UK is set only from the callback, and only when
        // the status is not ERROR, so speaking before that uses the engine's own language.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {

            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.UK);
                }

            }
        });
        setTitle(getString(R.string.map_preferences));

        TextView btnPrefs_new = (TextView) findViewById(R.id.et1);
        TextView feedbackDemo = (TextView) findViewById(R.id.et2);
        TextView changeLang = (TextView) findViewById(R.id.change_lang);
        TextView feedbackVoice = (TextView) findViewById(R.id.et3);
        TextView formQuestionVersion = (TextView) findViewById(R.id.et4);
        TextView versioninfo = (TextView) findViewById(R.id.et5);
        TextView buildVersion = (TextView) findViewById(R.id.txt_build);
        versioninfo.setText(getString(R.string.pref_app_version) + BuildConfig.VERSION_NAME);
        // The build label joins the version name and code. For example, VERSION_NAME "2.1" with
        // VERSION_CODE 14 shows "2.1+build.14".
        buildVersion.setText(BuildConfig.VERSION_NAME + "+build." + BuildConfig.VERSION_CODE);
        buildVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        changeLang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChangeLanguageDialog();

            }
        });
        btnPrefs_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tile download screen opens only with a connected network. Otherwise only a
                // toast appears.
                if(isNetworkAvailable()) {
                    Intent in = new Intent(getApplicationContext(), fes.app.com.fra.Map.Mbtile_Download.class);
                    startActivity(in);
                }
                else
                    Toast.makeText(MapSettings.this, "Internet Connection Required",Toast.LENGTH_LONG).show();
            }
        });

        SharedPreferences preferences = this.getSharedPreferences(Config.SHARED_PREF_NAME,
                Context.MODE_PRIVATE);
        // The date stored under "date" in Config.SHARED_PREF_NAME is appended to the form_question
        // label. When the key is missing, nothing is appended.
        String date = preferences.getString("date", "");

        formQuestionVersion.setText(getString(R.string.form_question) + date);

        feedbackVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedback_prompt();
            }
        });


        feedbackDemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The speech engine bound in onCreate is let go with the screen (also on recreate()).
        textToSpeech.shutdown();
        super.onDestroy();
    }

    private void showChangeLanguageDialog() {
        final String[] listItems = {"हिन्दी ", "English"};
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(MapSettings.this);
        mBuilder.setTitle("Choose Language...");
        // Passing -1 leaves no item preselected. Tapping index 0 picks Hindi and index 1 picks
        // English, and either tap also dismisses the dialog.
        mBuilder.setSingleChoiceItems(listItems, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (i == 0) {
                    setLocale("hi");
                    // recreate() destroys this instance, which shuts down the speech engine in
                    // onDestroy. It then runs onCreate again, which reads back the language just
                    // saved.
                    recreate();
                } else if (i == 1) {
                    setLocale("en");
                    recreate();
                }
                dialogInterface.dismiss();
            }
        });


        AlertDialog mDialog = mBuilder.create();
        mDialog.show();
    }

    /**
     * Changes the process-wide default Locale and the base context's resource configuration, then
     * saves the code under My_Lang in the Settings preferences. apply() writes asynchronously, so
     * the value is in memory at once but may reach disk later.
     */
    private void setLocale(String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        SharedPreferences.Editor editor = Config.getsharedpref(getApplicationContext(), "Settings").edit();
        editor.putString("My_Lang", lang);
        editor.apply();
    }

 /**
  * Reapplies the stored My_Lang code through setLocale, which also writes the same value back.
  */
 public void loadLocale(){
        String language = Config.getsharedpref(getApplicationContext(), "Settings").getString("My_Lang", "");
        setLocale(language);
    }

/**
 * True only when there is an active network and it reports connected. With no active network it
 * returns false, not an exception.
 */
private boolean isNetworkAvailable(){
    ConnectivityManager connectivityManager
            = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
}

    /**
     * Builds a plain-text ACTION_SEND with a fixed recipient, a subject from feedback_mail_subject
     * filled with the app label, and the given body. Config.createEmailOnlyChooserIntent wraps it
     * under the send_feedback_two title before it is started.
     */
    public void sendEmail(String text) {
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                getString(R.string.feedback_mail_subject,
                        getAppLabel()));
        emailIntent.putExtra(Intent.EXTRA_TEXT,text);
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivity(Config.createEmailOnlyChooserIntent(this, emailIntent, getString(R.string.send_feedback_two)));
    }

    public String getAppLabel() {
        return getResources().getString(R.string.app_name);
    }

    /**
     * Shows the feedback dialog only when online, otherwise a toast. The dialog is not cancelable,
     * so only its submit and cancel buttons close it.
     */
    void feedback_prompt() {
        if (isNetworkAvailable()) {


            final Dialog dialog = new Dialog(MapSettings.this);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_box_suggestion);

            final Spinner suggestion_type = (Spinner) dialog.findViewById(R.id.type_suggestion);
            final EditText feedback = (EditText) dialog.findViewById(R.id.et1);

            Button submit1 = (Button) dialog.findViewById(R.id.btn_dialog);
            Button cancel1 = (Button) dialog.findViewById(R.id.btn_dialog2);
            ArrayAdapter<CharSequence> adapter = ArrayAdapter
                    .createFromResource(this, R.array.suggestion,
                            R.layout.dropdown);
            adapter.setDropDownViewResource(R.layout.dropdown);

            // The suggestion array adapter is wrapped in NothingSelectedSpinnerAdapter with the
            // nothing_selected_feedback layout, and the spinner shows the wrapper.
            suggestion_type.setAdapter(new NothingSelectedSpinnerAdapter(
                    adapter, R.layout.nothing_selected_feedback,
                    this));


            submit1.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    // "0" means no suggestion type has been chosen
                    String dropdown_selection = "0";


                    // If getSelectedItem() returns null, toString() throws NullPointerException.
                    // The empty catch then keeps the "0" value, and submission is refused.
                    try {
                        dropdown_selection = suggestion_type.getSelectedItem()
                                .toString();

                    } catch (Exception e) {
                    }
                    // The mail is sent only if Validation.istext_1 accepts the comment field and a
                    // type was read. Both buttons are disabled first, so a second tap cannot send
                    // a second mail before the dialog closes.
                    if (Validation.istext_1(feedback, true) && !dropdown_selection.equals("0")) {

                        submit1.setEnabled(false);
                        cancel1.setEnabled(false);

                        // The body lists the type, the comment, the user_id and the first and last
                        // name read from the Registration preferences, each on its own line.
                        String data = "Feedback/Suggestion Type: " + suggestion_type.getSelectedItem().toString()
                                + "\nComment: " + feedback.getText().toString() +
                                "\nFeedback from :" +
                                Config.getFromPreferences_int(getApplicationContext(), "user_id", "Registration") +
                                "\nUsername:" +
                                Config.getFromPreferences(getApplicationContext(), "name", "Registration") +
                                " " +
                                Config.getFromPreferences(getApplicationContext(), "lname", "Registration");
                        sendEmail(data);

                        dialog.dismiss();

                    } else if (!Validation.istext_1(feedback, true) || dropdown_selection.equals("0")) {

                        Toast.makeText(getApplicationContext(),
                                "Both are mendatory fields.",
                                Toast.LENGTH_SHORT).show();

                    }

                }

            });

            cancel1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {


                    dialog.dismiss();

                }
            });


            dialog.show();
        } else {
            Toast.makeText(MapSettings.this, "Internet Required!!!", Toast.LENGTH_LONG).show();
        }

    }
    public int getListview_count() {
        int count_final = 0;
        try {
            // SQLCipher's native libraries must be loaded before any database is opened.
            SQLiteDatabase.loadLibs(getApplicationContext());
            File dbFile = getDatabasePath(Config.FORM_DB);
            if (!dbFile.exists()) {
                // The parent directory is created so openOrCreateDatabase can create the file on
                // first use.
                dbFile.getParentFile().mkdirs();
            }
            SQLiteDatabase SQLITEDATABASE = SQLiteDatabase.openOrCreateDatabase(dbFile, Config.pragma_key(getApplicationContext()), null);
            String query_ = "SELECT * FROM " + Config.TABLE_NAME(getApplicationContext()) + " WHERE " + "sync_flag='0'";


            Cursor cursor_ = SQLITEDATABASE.rawQuery(query_, null);
            if (cursor_.moveToFirst()) {
                if ((cursor_ != null)) {
                    count_final = cursor_.getCount();

                }
            }
            cursor_.close();
            SQLITEDATABASE.close();

            return count_final;
        } catch (Exception e) {
            return count_final;
        }
    }
}
