/*
 * Shows a launch screen for two seconds, seeds a bundled form catalogue into preferences on first
 * run, makes the app's storage folders and then opens the next screen. onCreate calls
 * isStoragePermissionGranted, which either creates the folders or asks for the write-storage
 * permission. It then writes the catalogue JSON into the Config.SHARED_PREF_NAME preferences, but
 * only while Config.IS_DATA_DOWNLOADED is false. Next it reads user_flag from the "Registration"
 * preferences and posts a Runnable on the handler field. When the Runnable runs, a flag of 2 opens
 * GeoTrace, any other value opens User_Registration, and the splash finishes. onDestroy clears
 * that same handler.
 */
package fes.app.com.fra.Map;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import fes.app.com.fra.R;
import fes.app.com.fra.pointline.GeoTrace;

import java.io.File;

/**
 * Holds state for one launch only: every field belongs to the instance. An instance that the
 * system recreates (for example after rotation) therefore runs onCreate again. It repeats the
 * permission check, rereads both preference sets and starts its own timer rather than continuing
 * the old one.
 */
public class SplashScreen extends AppCompatActivity {

    /**
     * Copy of the "user_flag" int from the Registration preferences, read once in onCreate before
     * the timer is posted. The Runnable reads this field, not the preferences, so a new value
     * stored during the two-second wait is not seen until the next launch.
     */
    private int user_flag;

    /**
     * Log tag for the permission messages in isStoragePermissionGranted. The message for a failed
     * first directory uses its own literal tag, so a log filter on this tag alone does not show
     * that message.
     */
    private static final String TAG = "FRA";
    /**
     * Wait in milliseconds between posting and running the navigation Runnable. It is static and
     * not final, so an assignment anywhere in the process would change the wait for every later
     * launch of this screen. Its value is read only at the moment postDelayed is called, so a
     * change after that does not affect a timer already posted.
     */
    private static int SPLASH_TIME_OUT = 2000;

    /**
     * Preferences handle returned by Config.getsharedpref for "Registration". It is kept as a
     * field but is read only once in onCreate, to fill user_flag.
     */
    SharedPreferences keyUSERdetails;
    private String  name,lname,userid;
    /**
     * Built while the activity is constructed on the main thread, so it is bound to that thread's
     * Looper. The Runnable posted to it may therefore start activities and call finish directly.
     * The handler is private to this instance, so clearing it in onDestroy removes only this
     * screen's pending work.
     */
    private final Handler handler = new Handler();


    /**
     * The order of steps matters. The layout is set and the bar hidden first, so the splash is
     * visible at once. The storage check and the preference seeding then run on the main thread
     * before the timer is posted. The two-second wait therefore starts only after the catalogue
     * has been committed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first so the AppCompat delegate is in place before setContentView and
        // getSupportActionBar use it.
        super.onCreate(savedInstanceState);
        // Inflates the splash layout. No view in it is looked up by this class, so it only decides
        // what is shown during the wait.
        setContentView(R.layout.activity_splash);
        // Needs a theme that supplies an action bar. getSupportActionBar returns null otherwise,
        // and hide would then throw before the timer is posted, so the screen would never move on.
        getSupportActionBar().hide();

        // The boolean result is not used here: navigation is scheduled the same way whether the
        // folders were made or a permission dialog was shown. While that dialog is up the activity
        // is paused, but the handler's delay keeps counting, because it depends on elapsed time
        // and not on the activity being resumed.
        isStoragePermissionGranted();

        // A separate preference file from the Registration one read further down. This one holds
        // the bundled catalogue, a date string and the flag that marks the catalogue as present.
        SharedPreferences questionPreference = getSharedPreferences(Config.SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // The editor is taken before the check but used only in the first-run branch. Nothing put
        // into it becomes visible to readers until commit runs, and on later launches it is simply
        // dropped.
        SharedPreferences.Editor editor = questionPreference.edit();
        // Defaults to false when the key is missing, so a fresh install, or one whose app data was
        // cleared, takes the seeding branch. Once the flag is true, the stored "form" string is
        // left untouched on every later launch, whatever other code has written there.
        boolean isdatadownloaded = questionPreference.getBoolean(Config.IS_DATA_DOWNLOADED,false);
        // Example: on the first launch the flag is absent, reads as false, and the catalogue, date
        // and flag are written. On the second launch the flag is true, this block is skipped, and
        // only the user_flag read and the timer follow.
        if(isdatadownloaded==false) {
            // The catalogue is shaped like a server reply with status, msg and data. data.forms
            // has 24 entries: stage ids 1 to 12, each once with lang_id 1 and once with lang_id 2.
            // data.questions has 72 entries, 36 per language, each keyed by que_id and tied to a
            // stage through form_id. data.languages maps id 1 to English and id 2 to Hindi. A
            // question keeps the same que_id, form_id and position in both languages, so
            // translations pair by those keys.
            String jsonString =
                    "{\n" +
                            "    \"status\": \"true\",\n" +
                            "    \"msg\": \"Data has been successfully retrieved\",\n" +
                            "    \"data\": {\n" +
                            "        \"forms\": [\n" +
                            "            {\n" +
                            "                \"id\": 1,\n" +
                            "                \"form_name\": \"Stage 1. - Preparatory meeting with Gram Panchayat for initiation of CFR claim process\",\n" +
                            "                \"position\": 1,\n" +
                            "                \"lang_id\": 1,\n" +
                            "                \"survey_name\": \"\"\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"id\": 1,\n" +
                            "                \"form_name\": \"चरण 1. - सीएफआर दावा प्रक्रिया शुरू करने के लिए ग्राम पंचायत के साथ बैठक की तैयारी\",\n" +
                            "                \"position\": 1,\n" +
                            "                \"lang_id\": 2,\n" +
                            "                \"survey_name\": \"\"\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"id\": 2,\n" +
                            "                \"form_name\": \"Stage 2. - Notice by Sarpanch for conducting Gram Sabha for reconstitution of FRC and performing all formalities relating to claim\",\n" +
                            "                \"position\": 2,\n" +
                            "                \"lang_id\": 1,\n" +
                            "                \"survey_name\": \"\"\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"id\": 2,\n" +
                            "                \"form_name\": \"चरण 2. - एफआरसी के पुनर्गठन के लिए ग्राम सभा आयोजित करने और दावे से संबंधित सभी औपचारिकताओं को पूरा करने के लिए सरपंच द्वारा नोटिस\",\n" +
                            "                \"position\": 2,\n" +
                            "                \"lang_id\": 2,\n" +
                            "                \"survey_name\": \"\"\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"id\": 3,\n" +
                            "                \"form_name\": \"Stage 3. - Palli Sabha meeting(ensuring the quorum) for reconstitution of FRC and assessment of forest resources\",\n" +
                            "                \"position\": 3,\n" +
                            "                \"lang_id\": 1,\n" +
                            "                \"survey_name\": \"\"\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"id\": 3,\n" +
                            "                \"form_name\": \"चरण 3. - एफआरसी के पुनर्गठन और वन संसाधनों के आकलन के लिए ग्राम पल्ली की बैठक (कोरम सुनिश्चित करना)\",\n" +
                            "                \"position\": 3,\n" +
                            "                \"lang_id\": 2,\n" +
                            "                \"survey_name\": \"\"\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"id\": 4,\n" +
                            "                \"form_name\": \"Stage 4. - Assessment of forest resources and filling up of form B & C\",\n" +
                            "                \"position\": 4,\n" +
                            "                \"lang_id\": 1,\n" +
                            "                \"survey_name\": \"\"\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"id\": 4,\n" +
                            "                \"form_name\": \"चरण 4. - वन संसाधनों का आकलन और फॉर्म बी और सी भरना\",\n" +
                            "                \"position\": 4,\n" +
                            "                \"lang_id\": 2,\n" +
                            "                \"survey_name\": \"\"\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"id\": 5,\n" +
                            "                \"form_name\": \"चरण 5. - पूर्व, पश्चिम, उत्तर, दक्षिण का उल्लेख करते हुए पारंपरिक सीमाओं के साथ दावा किए गए वन क्षेत्र का स्केच मैप (पैमाने तक नहीं) तैयार करना और सीमा सीमांकन बिंदुओं को मापना और दावा किए गए जंगल का स्थानीय नाम भी लिखना\",\n" +
                            "                \"position\": 5,\n" +
                            "                \"lang_id\": 2,\n" +
                            "                \"survey_name\": \"\"\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"id\": 5,\n" +
                            "                \"form_name\": \"Stage 5. - Preparation of sketch map (not up to the scale) of the claimed forest area with traditional boundaries mentioning East, West, North, South and measure boundary demarcation points and local name of the claimed forest\",\n" +
                            "                \"position\": 5,\n" +
                            "                \"lang_id\": 1,\n" +
                            "                \"survey_name\": \"\"\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"id\": 6,\n" +
                            "                \"form_name\": \"Stage 6. - Compilation of minimum two evidences for claiming the rights under CFR (refer for possible evidences, Section 13.1&2 of amendment rules 2012 of FRA)\",\n" +
                            "                \"position\": 6,\n" +
                            "                \"lang_id\": 1,\n" +
                            "                \"survey_name\": \"\"\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"id\": 6,\n" +
                            "                \"form_name\": \"चरण 6. - सीएफआर के तहत अधिकारों का दावा करने के लिए कम से कम दो साक्ष्यों का संकलन (संभावित साक्ष्य के लिए देखें, एफआरए के संशोधन नियम 2012 की धारा 13.1 और 2)\",\n" +
                            "                \"position\": 6,\n" +
                            "                \"lang_id\": 2,\n" +
                            "                \"survey_name\": \"\"\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"id\": 7,\n" +
                            "                \"form_name\": \"Stage 7. - Joint meeting with FRCs of neighbouring habitations, whose boundaries are adjoined to the forest boundary claimed by the habitation.\",\n" +
                            "                \"position\": 7,\n" +
                            "                \"lang_id\": 1,\n" +
                            "                \"survey_name\": \"\"\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"id\": 7,\n" +
                            "                \"form_name\": \"चरण 7. - पड़ोसी बसावटों( बस्तियों) के एफआरसी के साथ संयुक्त बैठक, जिनकी सीमा वन सीमा से सटी हुई है, जिसका दावा बस्ती द्वारा किया गया है।\",\n" +
                            "                \"position\": 7,\n" +
                            "                \"lang_id\": 2,\n" +
                            "                \"survey_name\": \"\"\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"id\": 8,\n" +
                            "                \"form_name\": \"Stage 8. - Notice from FRC to the forest and revenue departmental officers (Ranger&Tahasildar) for verification of claims\",\n" +
                            "                \"position\": 8,\n" +
                            "                \"lang_id\": 1,\n" +
                            "                \"survey_name\": \"\"\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"id\": 8,\n" +
                            "                \"form_name\": \"चरण 8. - दावों के सत्यापन के लिए एफआरसी द्वारा तहसीलदार और वन रेंज अधिकारी को सूचना\",\n" +
                            "                \"position\": 8,\n" +
                            "                \"lang_id\": 2,\n" +
                            "                \"survey_name\": \"\"\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"id\": 9,\n" +
                            "                \"form_name\": \"Stage 9. - Verification of claims by FRC members jointly with government representatives from forest and revenue department\",\n" +
                            "                \"position\": 9,\n" +
                            "                \"lang_id\": 1,\n" +
                            "                \"survey_name\": \"\"\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"id\": 9,\n" +
                            "                \"form_name\": \"चरण 9. - वन एवं राजस्व विभाग के सरकारी प्रतिनिधियों के साथ संयुक्त रूप से एफआरसी सदस्यों द्वारा दावों का सत्यापन\",\n" +
                            "                \"position\": 9,\n" +
                            "                \"lang_id\": 2,\n" +
                            "                \"survey_name\": \"\"\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"id\": 10,\n" +
                            "                \"form_name\": \"Stage 10. - Notice by Sarpanch for special Gram Sabha for final approval of the documents prepared by FRC for submission to SDLC\",\n" +
                            "                \"position\": 10,\n" +
                            "                \"lang_id\": 1,\n" +
                            "                \"survey_name\": \"\"\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"id\": 10,\n" +
                            "                \"form_name\": \"चरण 10. - एसडीएलसी को प्रस्तुत करने के लिए एफआरसी द्वारा तैयार किए गए दस्तावेजों के अंतिम अनुमोदन के लिए विशेष ग्राम सभा के लिए सरपंच द्वारा नोटिस\",\n" +
                            "                \"position\": 10,\n" +
                            "                \"lang_id\": 2,\n" +
                            "                \"survey_name\": \"\"\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"id\": 11,\n" +
                            "                \"form_name\": \"Stage 11. - Special Gram Sabha meeting for approval of claim process\",\n" +
                            "                \"position\": 11,\n" +
                            "                \"lang_id\": 1,\n" +
                            "                \"survey_name\": \"\"\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"id\": 11,\n" +
                            "                \"form_name\": \"चरण 11. - दावा प्रक्रिया के अनुमोदन के लिए विशेष ग्राम सभा बैठक\",\n" +
                            "                \"position\": 11,\n" +
                            "                \"lang_id\": 2,\n" +
                            "                \"survey_name\": \"\"\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"id\": 12,\n" +
                            "                \"form_name\": \"Stage 12. - Submission of claim documents to the SDLC with a cover letter from FRC\",\n" +
                            "                \"position\": 12,\n" +
                            "                \"lang_id\": 1,\n" +
                            "                \"survey_name\": \"\"\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"id\": 12,\n" +
                            "                \"form_name\": \"चरण 12. - एफआरसी से कवर लेटर के साथ एसडीएलसी को दावा दस्तावेज जमा करना\",\n" +
                            "                \"position\": 12,\n" +
                            "                \"lang_id\": 2,\n" +
                            "                \"survey_name\": \"\"\n" +
                            "            }\n" +
                            "        ],\n" +
                            "        \"questions\": [\n" +
                            "            {\n" +
                            "                \"que_id\": 32,\n" +
                            "                \"form_id\": 1,\n" +
                            "                \"position\": 1,\n" +
                            "                \"question\": \"Select Date:\",\n" +
                            "                \"type\": \"date\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"0\",\n" +
                            "                \"language\": 1\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 1,\n" +
                            "                \"form_id\": 1,\n" +
                            "                \"position\": 2,\n" +
                            "                \"question\": \"Copy of resolution of Gram Panchayat meeting about discussion on CFR. The resolution should contain date and seal and signature of Sarpanch\",\n" +
                            "                \"type\": \"image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"0\",\n" +
                            "                \"language\": 1\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 2,\n" +
                            "                \"form_id\": 1,\n" +
                            "                \"position\": 3,\n" +
                            "                \"question\": \"Photograph of the GP meeting\",\n" +
                            "                \"type\": \"image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"0\",\n" +
                            "                \"language\": 1\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 27,\n" +
                            "                \"form_id\": 2,\n" +
                            "                \"position\": 1,\n" +
                            "                \"question\": \"Select Date:\",\n" +
                            "                \"type\": \"date\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 1\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 56,\n" +
                            "                \"form_id\": 2,\n" +
                            "                \"position\": 2,\n" +
                            "                \"question\": \"Copy of the notice from Sarpanch to Gram Sabha with date, time of the meeting, venue of the meeting with seal and signature.\",\n" +
                            "                \"type\": \"multi-image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 1\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 30,\n" +
                            "                \"form_id\": 3,\n" +
                            "                \"position\": 1,\n" +
                            "                \"question\": \"Select Date:\",\n" +
                            "                \"type\": \"date\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 1\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 55,\n" +
                            "                \"form_id\": 3,\n" +
                            "                \"position\": 2,\n" +
                            "                \"question\": \"Copy of resolution of the Gram Sabha\",\n" +
                            "                \"type\": \"multi-image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 1\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 6,\n" +
                            "                \"form_id\": 3,\n" +
                            "                \"position\": 3,\n" +
                            "                \"question\": \"Copy of the letter sent to SDLC regarding reconstitution of the FRC\",\n" +
                            "                \"type\": \"multi-image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 1\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 7,\n" +
                            "                \"form_id\": 3,\n" +
                            "                \"position\": 4,\n" +
                            "                \"question\": \"Copy of the acknowledgement of letter received/ sent\",\n" +
                            "                \"type\": \"image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 1\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 8,\n" +
                            "                \"form_id\": 3,\n" +
                            "                \"position\": 5,\n" +
                            "                \"question\": \"Photographs of the Gram Sabha (Optional)\",\n" +
                            "                \"type\": \"multi-image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"0\",\n" +
                            "                \"language\": 1\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 24,\n" +
                            "                \"form_id\": 4,\n" +
                            "                \"position\": 1,\n" +
                            "                \"question\": \"Select Date:\",\n" +
                            "                \"type\": \"date\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 1\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 62,\n" +
                            "                \"form_id\": 4,\n" +
                            "                \"position\": 3,\n" +
                            "                \"question\": \"Copy of the filled in Form B (Images)\",\n" +
                            "                \"type\": \"multi-image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 1\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 46,\n" +
                            "                \"form_id\": 4,\n" +
                            "                \"position\": 4,\n" +
                            "                \"question\": \"Signature of claimants for form B\",\n" +
                            "                \"type\": \"multi-image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"0\",\n" +
                            "                \"language\": 1\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 61,\n" +
                            "                \"form_id\": 4,\n" +
                            "                \"position\": 6,\n" +
                            "                \"question\": \"Copy of the filled in Form C (Images)\",\n" +
                            "                \"type\": \"multi-image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 1\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 49,\n" +
                            "                \"form_id\": 4,\n" +
                            "                \"position\": 7,\n" +
                            "                \"question\": \"Signature of claimants for form C\",\n" +
                            "                \"type\": \"multi-image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"0\",\n" +
                            "                \"language\": 1\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 31,\n" +
                            "                \"form_id\": 5,\n" +
                            "                \"position\": 1,\n" +
                            "                \"question\": \"Select Date:\",\n" +
                            "                \"type\": \"date\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 1\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 10,\n" +
                            "                \"form_id\": 5,\n" +
                            "                \"position\": 2,\n" +
                            "                \"question\": \"Copy of the sketch map prepared by the community\",\n" +
                            "                \"type\": \"multi-image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"0\",\n" +
                            "                \"language\": 1\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 25,\n" +
                            "                \"form_id\": 6,\n" +
                            "                \"position\": 1,\n" +
                            "                \"question\": \"Select Date:\",\n" +
                            "                \"type\": \"date\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 1\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 11,\n" +
                            "                \"form_id\": 6,\n" +
                            "                \"position\": 2,\n" +
                            "                \"question\": \"Copy of minimum 2 evidences used in the claim document\",\n" +
                            "                \"type\": \"multi-image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"0\",\n" +
                            "                \"language\": 1\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 26,\n" +
                            "                \"form_id\": 7,\n" +
                            "                \"position\": 1,\n" +
                            "                \"question\": \"Select Date:\",\n" +
                            "                \"type\": \"date\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 1\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 50,\n" +
                            "                \"form_id\": 7,\n" +
                            "                \"position\": 2,\n" +
                            "                \"question\": \"Copy of intimation served to the FRCs\",\n" +
                            "                \"type\": \"multi-image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 1\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 13,\n" +
                            "                \"form_id\": 7,\n" +
                            "                \"position\": 3,\n" +
                            "                \"question\": \"Copy of resolution of joint meeting of FRCs with signature of FRC members participated with names, designation and name of the habitation\",\n" +
                            "                \"type\": \"multi-image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 1\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 14,\n" +
                            "                \"form_id\": 7,\n" +
                            "                \"position\": 4,\n" +
                            "                \"question\": \"Photograph of the meeting (Optional)\",\n" +
                            "                \"type\": \"image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"0\",\n" +
                            "                \"language\": 1\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 29,\n" +
                            "                \"form_id\": 8,\n" +
                            "                \"position\": 1,\n" +
                            "                \"question\": \"Select Date:\",\n" +
                            "                \"type\": \"date\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 1\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 51,\n" +
                            "                \"form_id\": 8,\n" +
                            "                \"position\": 2,\n" +
                            "                \"question\": \"Copy of intimation to the Tahasildar and Forest Range Officer by FRC\",\n" +
                            "                \"type\": \"multi-image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 1\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 35,\n" +
                            "                \"form_id\": 9,\n" +
                            "                \"position\": 1,\n" +
                            "                \"question\": \"Select Date:\",\n" +
                            "                \"type\": \"date\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 1\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 16,\n" +
                            "                \"form_id\": 9,\n" +
                            "                \"position\": 2,\n" +
                            "                \"question\": \"Copy of report of verification (with the signature of the Secretary and president of FRC and officials participated from the government)\",\n" +
                            "                \"type\": \"multi-image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 1\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 28,\n" +
                            "                \"form_id\": 10,\n" +
                            "                \"position\": 1,\n" +
                            "                \"question\": \"Select Date:\",\n" +
                            "                \"type\": \"date\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 1\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 57,\n" +
                            "                \"form_id\": 10,\n" +
                            "                \"position\": 2,\n" +
                            "                \"question\": \"Copy of the notice from Sarpanch to Gram Sabha with date, time of the meeting, venue of the meeting with seal and signature.\",\n" +
                            "                \"type\": \"multi-image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 1\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 33,\n" +
                            "                \"form_id\": 11,\n" +
                            "                \"position\": 1,\n" +
                            "                \"question\": \"Select Date:\",\n" +
                            "                \"type\": \"date\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 1\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 53,\n" +
                            "                \"form_id\": 11,\n" +
                            "                \"position\": 2,\n" +
                            "                \"question\": \"Copy of resolution of the Gram Sabha\",\n" +
                            "                \"type\": \"multi-image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 1\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 20,\n" +
                            "                \"form_id\": 11,\n" +
                            "                \"position\": 3,\n" +
                            "                \"question\": \"Photographs of the Gram Sabha (Optional)\",\n" +
                            "                \"type\": \"multi-image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"0\",\n" +
                            "                \"language\": 1\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 34,\n" +
                            "                \"form_id\": 12,\n" +
                            "                \"position\": 1,\n" +
                            "                \"question\": \"Select Date:\",\n" +
                            "                \"type\": \"date\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 1\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 22,\n" +
                            "                \"form_id\": 12,\n" +
                            "                \"position\": 2,\n" +
                            "                \"question\": \"Copy of the letter sent to SDLC\",\n" +
                            "                \"type\": \"multi-image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 1\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 23,\n" +
                            "                \"form_id\": 12,\n" +
                            "                \"position\": 3,\n" +
                            "                \"question\": \"Documents to be submitted to SDLC\",\n" +
                            "                \"type\": \"multi-select\",\n" +
                            "                \"value\": \"Filled in B&C form (original)#Sketch map of forest resource (original)#Evidences (original)#Copy of notice for conducting Gram Sabhas#Copy of Quorum certificate#Copy of resolution of 2 Gram Sabhas#Copy of resolution of joint meeting of FRCs of neighbouring habitations#Copy of verification notice and report\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 1\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 21,\n" +
                            "                \"form_id\": 12,\n" +
                            "                \"position\": 4,\n" +
                            "                \"question\": \"Copy of the acknowledgement of letter received/ sent\",\n" +
                            "                \"type\": \"image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 1\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 32,\n" +
                            "                \"form_id\": 1,\n" +
                            "                \"position\": 1,\n" +
                            "                \"question\": \"तारीख:\",\n" +
                            "                \"type\": \"date\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"0\",\n" +
                            "                \"language\": 2\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 1,\n" +
                            "                \"form_id\": 1,\n" +
                            "                \"position\": 2,\n" +
                            "                \"question\": \"सीएफआर पर चर्चा के संबंध में ग्राम पंचायत की बैठक के संकल्प की प्रति। संकल्प में सरपंच की तारीख और मुहर और हस्ताक्षर के साथ\",\n" +
                            "                \"type\": \"image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"0\",\n" +
                            "                \"language\": 2\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 2,\n" +
                            "                \"form_id\": 1,\n" +
                            "                \"position\": 3,\n" +
                            "                \"question\": \"ग्राम पंचायत की बैठक की फोटो\",\n" +
                            "                \"type\": \"image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"0\",\n" +
                            "                \"language\": 2\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 27,\n" +
                            "                \"form_id\": 2,\n" +
                            "                \"position\": 1,\n" +
                            "                \"question\": \"तारीख:\",\n" +
                            "                \"type\": \"date\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 2\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 56,\n" +
                            "                \"form_id\": 2,\n" +
                            "                \"position\": 2,\n" +
                            "                \"question\": \"सरपंच के द्वारा ग्राम सभा को दिनांक, बैठक का समय, बैठक का स्थान मुहर और हस्ताक्षर के साथ दिये गए नोटिस की प्रति।\",\n" +
                            "                \"type\": \"multi-image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 2\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 30,\n" +
                            "                \"form_id\": 3,\n" +
                            "                \"position\": 1,\n" +
                            "                \"question\": \"तारीख:\",\n" +
                            "                \"type\": \"date\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 2\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 55,\n" +
                            "                \"form_id\": 3,\n" +
                            "                \"position\": 2,\n" +
                            "                \"question\": \"ग्राम सभा के संकल्प की प्रति\",\n" +
                            "                \"type\": \"multi-image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 2\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 6,\n" +
                            "                \"form_id\": 3,\n" +
                            "                \"position\": 3,\n" +
                            "                \"question\": \"एफआरसी के पुनर्गठन के संबंध में एसडीएलसी को भेजे गए पत्र की प्रति\",\n" +
                            "                \"type\": \"multi-image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 2\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 7,\n" +
                            "                \"form_id\": 3,\n" +
                            "                \"position\": 4,\n" +
                            "                \"question\": \"प्राप्त/भेजे गए पत्र की पावती की प्रति\",\n" +
                            "                \"type\": \"image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 2\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 8,\n" +
                            "                \"form_id\": 3,\n" +
                            "                \"position\": 5,\n" +
                            "                \"question\": \"ग्राम सभा की तस्वीरें (वैकल्पिक)\",\n" +
                            "                \"type\": \"multi-image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"0\",\n" +
                            "                \"language\": 2\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 24,\n" +
                            "                \"form_id\": 4,\n" +
                            "                \"position\": 1,\n" +
                            "                \"question\": \"तारीख:\",\n" +
                            "                \"type\": \"date\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 2\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 62,\n" +
                            "                \"form_id\": 4,\n" +
                            "                \"position\": 3,\n" +
                            "                \"question\": \"भरे हुए फॉर्म बी की कॉपी\",\n" +
                            "                \"type\": \"multi-image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 2\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 46,\n" +
                            "                \"form_id\": 4,\n" +
                            "                \"position\": 4,\n" +
                            "                \"question\": \"फॉर्म बी के लिए दावेदारों के हस्ताक्षर\",\n" +
                            "                \"type\": \"multi-image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"0\",\n" +
                            "                \"language\": 2\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 61,\n" +
                            "                \"form_id\": 4,\n" +
                            "                \"position\": 6,\n" +
                            "                \"question\": \"भरे हुए फॉर्म सी की कॉपी\",\n" +
                            "                \"type\": \"multi-image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 2\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 49,\n" +
                            "                \"form_id\": 4,\n" +
                            "                \"position\": 7,\n" +
                            "                \"question\": \"फॉर्म सी के लिए दावेदारों के हस्ताक्षर\",\n" +
                            "                \"type\": \"multi-image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"0\",\n" +
                            "                \"language\": 2\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 31,\n" +
                            "                \"form_id\": 5,\n" +
                            "                \"position\": 1,\n" +
                            "                \"question\": \"तारीख:\",\n" +
                            "                \"type\": \"date\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 2\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 10,\n" +
                            "                \"form_id\": 5,\n" +
                            "                \"position\": 2,\n" +
                            "                \"question\": \"समुदाय द्वारा तैयार किए गए स्केच मैप की कॉपी\",\n" +
                            "                \"type\": \"multi-image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"0\",\n" +
                            "                \"language\": 2\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 25,\n" +
                            "                \"form_id\": 6,\n" +
                            "                \"position\": 1,\n" +
                            "                \"question\": \"तारीख:\",\n" +
                            "                \"type\": \"date\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 2\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 11,\n" +
                            "                \"form_id\": 6,\n" +
                            "                \"position\": 2,\n" +
                            "                \"question\": \"दावा दस्तावेज़ में लिखे गए कम से कम दो सबूतो की प्रति\",\n" +
                            "                \"type\": \"multi-image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"0\",\n" +
                            "                \"language\": 2\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 26,\n" +
                            "                \"form_id\": 7,\n" +
                            "                \"position\": 1,\n" +
                            "                \"question\": \"तारीख:\",\n" +
                            "                \"type\": \"date\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 2\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 50,\n" +
                            "                \"form_id\": 7,\n" +
                            "                \"position\": 2,\n" +
                            "                \"question\": \"एफआरसी को दी गई सूचना की प्रति\",\n" +
                            "                \"type\": \"multi-image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 2\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 13,\n" +
                            "                \"form_id\": 7,\n" +
                            "                \"position\": 3,\n" +
                            "                \"question\": \"एफआरसी सदस्यों  ने मीटिंग मे भाग लिए उनके हस्ताक्षर के साथ एफआरसी की संयुक्त बैठक के संकल्प की प्रति, नाम, पदनाम और निवास के साथ |\",\n" +
                            "                \"type\": \"multi-image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 2\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 14,\n" +
                            "                \"form_id\": 7,\n" +
                            "                \"position\": 4,\n" +
                            "                \"question\": \"मीटिंग की तस्वीरें (वैकल्पिक)\",\n" +
                            "                \"type\": \"image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"0\",\n" +
                            "                \"language\": 2\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 29,\n" +
                            "                \"form_id\": 8,\n" +
                            "                \"position\": 1,\n" +
                            "                \"question\": \"तारीख:\",\n" +
                            "                \"type\": \"date\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 2\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 51,\n" +
                            "                \"form_id\": 8,\n" +
                            "                \"position\": 2,\n" +
                            "                \"question\": \"एफआरसी द्वारा तहसीलदार और वन रेंज अधिकारी को दी गई सूचना की प्रति\",\n" +
                            "                \"type\": \"multi-image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 2\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 35,\n" +
                            "                \"form_id\": 9,\n" +
                            "                \"position\": 1,\n" +
                            "                \"question\": \"तारीख:\",\n" +
                            "                \"type\": \"date\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 2\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 16,\n" +
                            "                \"form_id\": 9,\n" +
                            "                \"position\": 2,\n" +
                            "                \"question\": \"सत्यापन की रिपोर्ट की प्रति (एफआरसी के सचिव और अध्यक्ष और सरकार से भाग लेने वाले अधिकारियों के हस्ताक्षर के साथ)\",\n" +
                            "                \"type\": \"multi-image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 2\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 28,\n" +
                            "                \"form_id\": 10,\n" +
                            "                \"position\": 1,\n" +
                            "                \"question\": \"तारीख:\",\n" +
                            "                \"type\": \"date\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 2\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 57,\n" +
                            "                \"form_id\": 10,\n" +
                            "                \"position\": 2,\n" +
                            "                \"question\": \"सरपंच के द्वारा ग्राम सभा को दिनांक, बैठक का समय, बैठक का स्थान मुहर और हस्ताक्षर के साथ दिये गए नोटिस की प्रति।\",\n" +
                            "                \"type\": \"multi-image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 2\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 33,\n" +
                            "                \"form_id\": 11,\n" +
                            "                \"position\": 1,\n" +
                            "                \"question\": \"तारीख:\",\n" +
                            "                \"type\": \"date\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 2\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 53,\n" +
                            "                \"form_id\": 11,\n" +
                            "                \"position\": 2,\n" +
                            "                \"question\": \"ग्राम सभा के संकल्प की प्रति\",\n" +
                            "                \"type\": \"multi-image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 2\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 20,\n" +
                            "                \"form_id\": 11,\n" +
                            "                \"position\": 3,\n" +
                            "                \"question\": \"ग्राम सभा की तस्वीरें (वैकल्पिक)\",\n" +
                            "                \"type\": \"multi-image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"0\",\n" +
                            "                \"language\": 2\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 34,\n" +
                            "                \"form_id\": 12,\n" +
                            "                \"position\": 1,\n" +
                            "                \"question\": \"तारीख:\",\n" +
                            "                \"type\": \"date\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 2\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 22,\n" +
                            "                \"form_id\": 12,\n" +
                            "                \"position\": 2,\n" +
                            "                \"question\": \"एसडीएलसी को भेजे गए पत्र की कॉपी\",\n" +
                            "                \"type\": \"multi-image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 2\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 23,\n" +
                            "                \"form_id\": 12,\n" +
                            "                \"position\": 3,\n" +
                            "                \"question\": \"एसडीएलसी को प्रस्तुत किए जाने वाले दस्तावेज\",\n" +
                            "                \"type\": \"multi-select\",\n" +
                            "                \"value\": \"भरे हुए फॉर्म बी और सी (मूल)#वन क्षेत्र का स्केच मैप (मूल)#सबूत (मूल)#ग्राम सभा आयोजित करने की सूचना की प्रति#कोरम प्रमाण पत्र की प्रति#2 ग्राम सभा के संकल्प की प्रति#पड़ोसी बस्ती के एफआरसी की संयुक्त बैठक के संकल्प की प्रति#सत्यापन सूचना और रिपोर्ट की प्रति\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 2\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"que_id\": 21,\n" +
                            "                \"form_id\": 12,\n" +
                            "                \"position\": 4,\n" +
                            "                \"question\": \"प्राप्त/भेजे गए पत्र की पावती की प्रति\",\n" +
                            "                \"type\": \"image\",\n" +
                            "                \"value\": \"\",\n" +
                            "                \"hint\": \"\",\n" +
                            "                \"value_required\": \"\",\n" +
                            "                \"dependency_flag\": \"0\",\n" +
                            "                \"condition_123\": \"\",\n" +
                            "                \"mandatory\": \"1\",\n" +
                            "                \"language\": 2\n" +
                            "            }\n" +
                            "        ],\n" +
                            "        \"languages\": [\n" +
                            "            {\n" +
                            "                \"id\": 1,\n" +
                            "                \"language_name\": \"English\",\n" +
                            "                \"language_status\": true,\n" +
                            "                \"doc_status\": false,\n" +
                            "                \"description\": null,\n" +
                            "                \"created_date\": null\n" +
                            "            },\n" +
                            "            {\n" +
                            "                \"id\": 2,\n" +
                            "                \"language_name\": \"Hindi\",\n" +
                            "                \"language_status\": true,\n" +
                            "                \"doc_status\": false,\n" +
                            "                \"description\": null,\n" +
                            "                \"created_date\": null\n" +
                            "            }\n" +
                            "        ]\n" +
                            "    }\n" +
                            "}";
            // The whole catalogue is stored as one string under "form", so every reader must parse
            // it. Readers should match entries by lang_id or language, not by array order: stage 5
            // lists its Hindi entry first, while the other stages list English first. Positions
            // within a form can skip values; stage 4 uses 1, 3, 4, 6 and 7. In every stage,
            // position 1 is a question of type date.
            editor.putString("form", jsonString);

            // Stores a constant date string under "date". It is written only together with the
            // seed, so it does not record when the app was launched or installed.
            editor.putString("date", "2019-01-20");

            // The flag goes into the same editor as the data, so all three values are applied in
            // one commit. Either the catalogue and flag are both stored, or the next launch finds
            // the flag still false and seeds again.
            editor.putBoolean(Config.IS_DATA_DOWNLOADED,true);

            // commit writes to disk on this thread and returns only when the write is done; its
            // boolean result is not checked here. Because it is synchronous, the catalogue is in
            // place before the timer is posted, so the next screen can read "form" at once.
            editor.commit();
        }

        // Reads from a different preference set than the catalogue, obtained through
        // Config.getsharedpref under the name "Registration". The application context is passed
        // rather than the activity.
        keyUSERdetails = Config.getsharedpref(getApplicationContext(), "Registration");
        // Reads 0 when the key is absent, as on a device where nothing was ever stored under it.
        // The Runnable acts on the value 2 only, so 0, 1 or any other number all lead to
        // registration.
        user_flag= keyUSERdetails.getInt("user_flag",0);



        // The no-argument Handler binds to the Looper of the thread that made this activity, the
        // main thread, so run() executes on the UI thread after SPLASH_TIME_OUT, 2000 ms later. The
        // timer starts whether or not the storage permission was granted and runs at the same time
        // as any permission dialog. onDestroy cancels it, so a splash left with Back before 2 s
        // starts no next screen.
        handler.postDelayed(new Runnable() {

            // Runs once on the main thread after the delay, unless onDestroy removed it first. It
            // picks the next screen from the user_flag captured in onCreate and ends by finishing
            // the splash on both paths.
            @Override
            public void run() {
                // Example: user_flag 2 saves the counter and starts GeoTrace. user_flag 0 (nothing
                // stored) or 1 starts User_Registration. Either way the code reaches finish below.
                if (user_flag == 2) {
                    // Runs only on the GeoTrace path and before startActivity. It passes the
                    // string "1" with Config.count and Config.commonDB, so launches that go to
                    // registration never make this call.
                    Config.saveToCounter(getApplicationContext(), Config.count, "1", Config.commonDB);
                    // Intent(Context, Class) takes only the package name from the context, so the
                    // application context works here. The launch itself goes through this
                    // activity's startActivity, which keeps the new screen in the current task
                    // without extra flags.
                    Intent gotolastactivity = new Intent(getApplicationContext(), GeoTrace.class);
                    // startActivity only queues the launch. The new screen is created after this
                    // Runnable returns, so finish below still runs in the same pass.
                    startActivity(gotolastactivity);
                } else {
                    // Uses the activity as context. This builds the same kind of component Intent
                    // as the GeoTrace path, because only the package and class matter.
                    Intent gotologinsplash = new Intent(SplashScreen.this, User_Registration.class);
                    // Like the branch above, this is queued and not run at once. The registration
                    // screen appears after the splash has called finish.
                    startActivity(gotologinsplash);
                }
                // Takes the splash off the back stack, so Back on the next screen does not return
                // here. finish leads to onDestroy, where removing callbacks has no effect, because
                // the looper has already taken this Runnable off the queue.
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

    /**
     * Runs after finish, after Back, and when the system recreates the activity for a
     * configuration change. Example: rotating the device at 1.5 s destroys this instance and drops
     * its pending callback. The new instance's onCreate then posts a fresh 2000 ms wait, so the
     * user sees the splash for 3.5 s in total.
     */
    @Override
    protected void onDestroy() {
        // null as the token removes every pending callback and message on this handler, not only
        // one Runnable. The handler is private to this instance, so nothing else is affected.
        // Without this call, after a rotation the old instance's Runnable and the new one's would
        // each start a next screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Creates the app's working folders when writing to external storage is allowed, and otherwise
     * asks for that permission. It returns true only in the branches that run the folder steps. On
     * API 23 and later it checks the runtime grant on each call; below that it treats the grant as
     * given. Each folder is checked with exists before mkdirs, so calling it again creates only
     * what is missing.
     */
    public boolean isStoragePermissionGranted() {

        // Runtime permissions, and checkSelfPermission on Context, exist only from API 23. This
        // branch keeps that call away from older devices, where it is not available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // PERMISSION_GRANTED leads to folder creation, and any other result leads to the
            // request branch. A grant the user gave earlier stays in place, so later launches come
            // straight here without a dialog.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                // Logged at verbose level, so it appears only when the log filter includes verbose
                // messages.
                Log.v(TAG, "Permission is granted");


                // Every folder in this branch except the last one lives under the app-specific
                // directory returned by getExternalFilesDir, called with an empty type. This first
                // folder, _file, is the only one whose mkdirs failure is logged.
                File _file = new File(this.getApplicationContext().getExternalFilesDir(""), "FES_CLART");
                // exists is checked first because mkdirs returns false for a directory that is
                // already there. Without the check, every launch after the first would log a
                // failure.
                if (!_file.exists()) {

                    // mkdirs also creates any missing parents and returns false if the folder
                    // could not be made, for example when external storage is not mounted. Even
                    // then, the method goes on and returns true.
                    if (!_file.mkdirs()) {
                        // Uses the literal tag "App", not TAG, so this message is logged apart
                        // from the permission messages.
                        Log.d("App", "failed to create directory");
                    }
                }


                // Names the OfflineLayers subfolder inside _file. The path is built by joining the
                // base File's string form with a path segment, then the child name. It is the same
                // directory that _file5 names below.
                File _file1 = new File(this.getApplicationContext().getExternalFilesDir("") + "/FES_CLART", "OfflineLayers");
                // Checked first so an existing folder is left alone and mkdirs is not called
                // needlessly.
                if (!_file1.exists()) {
                    // The boolean from mkdirs is not checked here. If it fails, the folder stays
                    // absent with no log entry, and the method still returns true.
                    _file1.mkdirs();
                }
                // Creates a chain of folders below the base in one call: Download, its nested data
                // path and the final child folder. mkdirs makes every missing level, so none of
                // the parents has to exist beforehand.
                File _file2 = new File(this.getApplicationContext().getExternalFilesDir("") + "/Download/FES/data", "com.fes.data");
                // After the first run the whole chain exists, so this check makes the step a no-op
                // on later launches.
                if (!_file2.exists()) {
                    _file2.mkdirs();
                }

                // File drops the trailing slash in "Pictures/" when it normalizes the path, so
                // this names the Pictures folder directly under the app-specific base.
                File _file4 = new File(this.getApplicationContext().getExternalFilesDir("") + "/", "Pictures/");
                // Skips mkdirs when the folder already exists, as it does after the first
                // successful run.
                if (!_file4.exists()) {
                    _file4.mkdirs();
                }
                // Resolves to the same path as _file1 above, because the trailing slash is
                // dropped. On any run where _file1 was just made, this exists check is true and
                // mkdirs is skipped.
                File _file5 = new File(this.getApplicationContext().getExternalFilesDir("") + "/", "FES_CLART/OfflineLayers/");
                if (!_file5.exists()) {
                    _file5.mkdirs();
                }
                // Unlike the folders above, this one sits under the shared external storage root
                // from Environment.getExternalStorageDirectory, not under the app-specific
                // directory. It therefore stays after the app is removed, and creating it relies
                // on shared-storage access rather than the app's own space.
                File newFile = new File(Environment.getExternalStorageDirectory().getAbsoluteFile(), "FES/Photos/");
                // As with the other steps, an existing Photos folder is left as it is and no error
                // is raised.
                if (!newFile.exists()) {
                    newFile.mkdirs();
                }
                // true means the grant was present and the creation steps ran. It does not mean
                // that every mkdirs call succeeded.
                return true;

            } else {
                // Reached when the runtime grant is missing, either because it was never asked for
                // or because it was denied before. No folder is touched on this call.
                Log.v(TAG, "Permission is revoked");
                // Shows the system dialog with request code 1 and returns at once; the user's
                // answer arrives later through the activity's permission-result callback, not
                // through this method. The folders are created only when
                // isStoragePermissionGranted runs again with the grant in place, for example on
                // the next launch.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                // Returns false while the dialog is pending. A caller that needs the folders has
                // to wait for the grant and call this method again.
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            // Below API 23 the permission is granted at install time, so this branch goes straight
            // to folder creation without a check.
            Log.v(TAG, "Permission is granted");

            // This branch has no separate _file step and no failure log. Because mkdirs builds
            // missing parents, creating OfflineLayers here also creates its parent folder, so the
            // tree ends up the same as in the API 23 and later branch.
            File _file1 = new File(this.getApplicationContext().getExternalFilesDir("") + "/FES_CLART", "OfflineLayers");
            if (!_file1.exists()) {
                _file1.mkdirs();
            }
            // Same chain as in the branch above: Download, its nested data path and the final
            // child, all made by one mkdirs call.
            File _file2 = new File(this.getApplicationContext().getExternalFilesDir("") + "/Download/FES/data", "com.fes.data");
            if (!_file2.exists()) {
                _file2.mkdirs();
            }

            // As above, the trailing slash is dropped, and this names Pictures directly under the
            // app-specific base.
            File _file4 = new File(this.getApplicationContext().getExternalFilesDir("") + "/", "Pictures/");
            if (!_file4.exists()) {
                _file4.mkdirs();
            }
            // Same path as _file1 in this branch, so on a run where _file1 was just created this
            // check finds it present and skips mkdirs.
            File _file5 = new File(this.getApplicationContext().getExternalFilesDir("") + "/", "FES_CLART/OfflineLayers/");
            if (!_file5.exists()) {
                _file5.mkdirs();
            }
            // The shared-storage Photos folder, outside the app-specific base, created as in the
            // API 23 and later branch.
            File newFile = new File(Environment.getExternalStorageDirectory().getAbsoluteFile(), "FES/Photos/");
            if (!newFile.exists()) {
                newFile.mkdirs();
            }

            // Always true on these older versions, whatever the mkdirs calls returned.
            return true;
        }


    }

}
