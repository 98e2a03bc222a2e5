/*
 * Drives the dynamic form screen end to end under Robolectric. setUp stores a registered user, the
 * English language, a form seed and a small four-level village database, creates GeoTrace's
 * tables, and starts dynamic_form with a polygon trace, an area and a snapshot path. Helpers
 * reproduce user gestures: picking spinners, dates, photos from the gallery, multi-select ticks
 * and PDFs. After each gesture they advance the main looper, because dialog buttons and the
 * delayed fetch and save are posted to it. Assertions read the encrypted form database directly,
 * and some read the PDF list that pdf_activity builds from saved forms. Several tests call start()
 * again to fill a second form on a fresh screen.
 */
package fes.app.com.fra.pointline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import fes.app.com.fra.DATA.MyImage;
import fes.app.com.fra.Map.Config;
import fes.app.com.fra.R;
import fes.app.com.fra.pdf_files.FileActivity;
import fes.app.com.fra.pdf_files.pdf_activity;
import net.sqlcipher.database.SQLiteDatabase;

@RunWith(RobolectricTestRunner.class)
public class DynamicFormTest {

    private Application app;
    /**
     * start() replaces screen and controller, so after a restart they refer to the new activity.
     */
    private dynamic_form screen;
    private ActivityController<dynamic_form> controller;
    /**
     * Built once in setUp and reused by every start(), so each form is started with the same
     * trace, area and snapshot.
     */
    private Intent started;

    @Before
    public void setUp() throws Exception {
        standin.Host.setUp();
        app = RuntimeEnvironment.getApplication();
        // A registered user, as User_Registration stores it, with English chosen.
        Config.getsharedpref(app, "Registration").edit().putString("name", "Asha").putString("lname", "Devi")
                .putInt("user_id", 7).putInt("user_flag", 2).commit();
        // English is selected so that the labels and toasts compared below are the English texts.
        Config.getsharedpref(app, "Settings").edit().putString("My_Lang", "en").commit();
        // The seed SplashScreen stores on first launch.
        app.getSharedPreferences("questiondata", Context.MODE_PRIVATE).edit().putString("form", Config.FORM)
                .putString("date", "2019-01-20").putBoolean("isdatadownloaded", true).commit();
        Robolectric.buildActivity(GeoTrace.class).setup(); // creates geopoint, polygon, photo_description
        // The village database User_Registration downloads and unzips.
        File villages = new File(app.getExternalFilesDir(""), "FES/data/com.fes.data/village_data.db");
        villages.getParentFile().mkdirs();
        // The plain Android SQLite API is used here rather than sqlcipher. The rows are chained by
        // parent id: state 1, district 101 with intStateId 1, block 1001, then village 10001,
        // which the first test expects as village_id.
        android.database.sqlite.SQLiteDatabase v = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(villages, null);
        v.execSQL("CREATE TABLE IF NOT EXISTS mst_states(id INTEGER, strState TEXT)");
        v.execSQL("CREATE TABLE IF NOT EXISTS rel_state_districts(id INTEGER, intStateId INTEGER, strDistrict TEXT)");
        v.execSQL("CREATE TABLE IF NOT EXISTS rel_district_blocks(id INTEGER, intDistrictId INTEGER, strBlock TEXT)");
        v.execSQL("CREATE TABLE IF NOT EXISTS rel_block_villages(id INTEGER, intBlockId INTEGER, strVillage TEXT)");
        v.execSQL("INSERT INTO mst_states VALUES (1, 'Odisha')");
        v.execSQL("INSERT INTO rel_state_districts VALUES (101, 1, 'Kandhamal')");
        v.execSQL("INSERT INTO rel_district_blocks VALUES (1001, 101, 'Phulbani')");
        v.execSQL("INSERT INTO rel_block_villages VALUES (10001, 1001, 'Budhadani')");
        v.close();

        // Started as GeoTrace starts it after a polygon.
        started = new Intent(app, dynamic_form.class).putExtra("Flag", 2)
                .putExtra("GeoTrace", "21.15,79.09;21.1509,79.09;21.15,79.091")
                .putExtra("polygon_area", "0.5012").putExtra("imagePath", picture("snapshot.png").getPath());
        // Every test starts on a screen that is already built and has fetched its form list.
        start();
    }

    private void start() {
        // setup() runs create, start and resume, so the returned activity is already resumed.
        controller = Robolectric.buildActivity(dynamic_form.class, started).setup();
        screen = controller.get();
        idle(3000); // the form list is fetched 2 s after the start
    }

    /** Runs what the main looper has due in the next ms milliseconds (dialog buttons, layout). */
    private static void idle(int ms) {
        // idleFor moves the main looper clock forward and runs every task posted for that window.
        // This is how delayed runnables such as the 2 s fetch and save get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // The 100 ms idle lets whatever the click posted, such as a dismissal or a new dialog, run
        // before the caller goes on.
        idle(100);
    }

    private File picture(String name) throws Exception {
        File f = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A 4 by 4 bitmap saved as a PNG gives a real, decodable image file.
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private void select(int spinnerId, String text) {
        Spinner sp = screen.findViewById(spinnerId);
        // The search starts at position 1, so position 0 is never selected. Labels are matched
        // with contains, which lets a prefix such as "Stage 12." pick the full stage title.
        for (int i = 1; i < sp.getCount(); i++) {
            if (String.valueOf(sp.getItemAtPosition(i)).contains(text)) {
                sp.setSelection(i);
                idle(100);
                return;
            }
        }
        // Failing loudly here shows which option was missing, which is clearer than a later null
        // view.
        throw new AssertionError(text + " not offered");
    }

    /** The place, data type and stage form, as the user picks them. */
    private void openForm(String form) {
        // The places are picked from state down to village, following the parent ids chained in
        // the village database built in setUp.
        select(R.id.select_state, "Odisha");
        select(R.id.select_district, "Kandhamal");
        select(R.id.select_block, "Phulbani");
        select(R.id.select_village, "Budhadani");
        select(R.id.select_form_data_type, "Actual");
        select(R.id.chooseLandtype, form);
    }

    private ViewGroup question(int id) {
        // Questions are found by their numeric id, and only inside seachll, the container the
        // form's questions are added to.
        return (ViewGroup) ((ViewGroup) screen.findViewById(R.id.seachll)).findViewById(id);
    }

    private <T extends View> T last(int id, Class<T> type) {
        ViewGroup q = question(id);
        // The scan runs from the last child back to the first, so the question's last view of the
        // requested type is returned.
        for (int i = q.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(q.getChildAt(i))) return type.cast(q.getChildAt(i));
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + id);
    }

    private Button button(int id) {
        return last(id, Button.class);
    }

    private void date(int questionId) {
        ((ViewGroup) question(questionId).getChildAt(1)).getChildAt(0).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 is May. The first test expects this date
        // saved as "05/05/2024".
        date.updateDate(2024, 4, 5);
        press(date, DialogInterface.BUTTON_POSITIVE);
    }

    /** Next, and the save that runs 2 s after the tap; returns the name the form is saved as. */
    private String save() {
        screen.findViewById(R.id.next).performClick();
        idle(3000);
        // The saved form's name is read from the confirmation dialog's text_dialog view.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog)).getText().toString();
    }

    /** Add photo, a description, Gallery, and the gallery hands back a picture. */
    private void addPhoto(int questionId, String description) throws Exception {
        button(questionId).performClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) choice.findViewById(android.R.id.edit)).setText(description);
        press(choice, DialogInterface.BUTTON_NEGATIVE);
        pick(Uri.fromFile(picture(description + ".png")));
    }

    /** The picker hands back picked, and the form resumes. */
    private void pick(Uri picked) {
        // The gallery request is taken from the activity's started-for-result list, so the result
        // is matched to that exact request.
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The activity is paused before the result is delivered and resumed after it, the same
        // order as returning from a real picker.
        controller.pause();
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(picked));
        controller.resume();
    }

    private void tickAndConfirm(int questionId, int... items) {
        ((ViewGroup) question(questionId).getChildAt(1)).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        for (int item : items) shadowOf(dialog).clickOnItem(item);
        press(dialog, DialogInterface.BUTTON_NEGATIVE); // labelled "OK"
    }

    private Cursor rows(String sql, String... args) {
        // The form database is opened with sqlcipher using "7", the same value stored as user_id.
        // Each call opens a new connection.
        return SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(Config.FORM_DB), "7", null).rawQuery(sql, args);
    }

    @Test
    public void stageFormIsSavedWithPlaceGeometryAndPhotosAndRefusedWithoutItsPhoto() throws Exception {
        // Stage 12's mandatory questions are date 34, multi-image 22, multi-select 23 and image
        // 21.
        openForm("Stage 12.");
        // the newer forms of the stand-in server replaced the seed
        assertFalse("2019-01-20".equals(app.getSharedPreferences("questiondata", 0).getString("date", "")));
        // date (34), multi-image (22), multi-select (23) and image (21), all mandatory
        date(34);
        addPhoto(22, "letter page 1");
        addPhoto(22, "letter page 2");
        tickAndConfirm(23, 0, 1);

        // Question 21 has no photo yet, so Next must refuse, and form_ans7 must stay empty.
        screen.findViewById(R.id.next).performClick();
        assertEquals("All * marked fields are mandatory", ShadowToast.getTextOfLatestToast());
        assertFalse(rows("SELECT * FROM form_ans7").moveToFirst());

        addPhoto(21, "acknowledgement");
        screen.findViewById(R.id.next).performClick();
        // The save is posted 2 s after the tap, so the idle has to cover that delay before
        // anything is read.
        idle(3000); // the save runs 2 s after the tap

        Dialog saved = ShadowDialog.getLatestDialog();
        String name = ((TextView) saved.findViewById(R.id.text_dialog)).getText().toString();
        // The expected name is the stage title with spaces turned into underscores, followed by a
        // date such as 05-May-2024 and a time in HH.mm.ss form.
        assertTrue(name, name.matches("Stage_12\\._-_Submission_of_claim_documents_to_the_SDLC_with_a_cover_letter_from_FRC_"
                + "\\d\\d-\\w{3}-\\d{4}_\\d\\d\\.\\d\\d\\.\\d\\d"));

        Cursor form = rows("SELECT * FROM form_ans7");
        assertEquals(1, form.getCount());
        form.moveToFirst();
        assertEquals(name, form.getString(form.getColumnIndex("formname")));
        assertEquals("0", form.getString(form.getColumnIndex("sync_flag")));
        assertEquals(" Polygon", form.getString(form.getColumnIndex("category")));
        assertEquals("0.5012", form.getString(form.getColumnIndex("area")));
        assertEquals("Budhadani", form.getString(form.getColumnIndex("village")));
        assertEquals("10001", form.getString(form.getColumnIndex("village_id")));
        assertEquals("Actual", form.getString(form.getColumnIndex("data_type")));
        // The geopoint and area columns keep the exact GeoTrace and polygon_area extras from the
        // start intent.
        assertEquals("21.15,79.09;21.1509,79.09;21.15,79.091", form.getString(form.getColumnIndex("geopoint")));
        assertTrue(form.getString(form.getColumnIndex("photo_uri")).endsWith("snapshot.png"));
        JSONObject answers = new JSONObject(form.getString(form.getColumnIndex("values_form")));
        assertEquals("05/05/2024", answers.getString("34"));
        // Items 0 and 1 are joined with a comma. The first 40 characters cover exactly these two
        // labels, so anything appended after them is not compared.
        assertEquals("Filled in B&C form (original),Sketch map", answers.getString("23").substring(0, 40));

        Cursor polygon = rows("SELECT * FROM polygon WHERE form_name=?", name);
        assertEquals(1, polygon.getCount());
        Cursor photos = rows("SELECT * FROM photo_description WHERE formid=? ORDER BY question_id", name);
        // There are three photo rows: two pages on question 22 and one on question 21, all stored
        // under the form's name.
        assertEquals(3, photos.getCount());
        photos.moveToFirst();
        // Ordered by question_id, the first row belongs to question 21, and its time value ends
        // with "%%21", that question's id.
        assertTrue(photos.getString(photos.getColumnIndex("time")).endsWith("%%21"));
        assertTrue(new File(Uri.parse(photos.getString(photos.getColumnIndex("uri"))).getPath()).isFile());
        // survey_counter is read back as the string "1" after this single save.
        assertEquals("1", Config.getFromPreferences(app, "survey_counter", "commonDB"));

        saved.findViewById(R.id.btn_dialog).performClick();
        // The dialog's button leads back to GeoTrace, and the test checks this through the
        // application's started-activity list.
        assertEquals(GeoTrace.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Spinner conditions (single, comma list, " delimit " list) and the multi-select condition. */
    @Test
    public void conditionsShowAndHideTheirQuestions() {
        LinearLayout color = screen.findViewById(R.id.seachll);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        // The condition "51#A" shows question 51 when A is chosen. "61,62#B" names two questions
        // for one option, and " delimit " separates rules for different options.
        screen.ui("spinner", "A#B#C", "Kind", "50", "", color, params, "0", "51#A", "", "", "0");
        screen.ui("spinner", "A#B", "Size", "60", "", color, params, "0", "61,62#B", "", "", "0");
        screen.ui("spinner", "A#B", "Use", "70", "", color, params, "0", "71#A delimit 72#B", "", "", "1");
        screen.ui("multi-select", "Bamboo#Mahua", "Produce", "80", "", color, params, "0", "81#Mahua", "", "", "0");
        for (int id : new int[]{51, 61, 62, 71, 72, 81}) {
            screen.ui("text", "", "Q" + id, String.valueOf(id), "", color, params, "1", "", "", "", "0");
            // Each dependent question is hidden right after it is added, so only a condition can
            // make it visible.
            color.findViewById(id).setVisibility(View.GONE);
        }
        // As the assertions show, spinner position 1 is option A and position 2 is option B.
        choose(50, 1);
        assertEquals(View.VISIBLE, color.findViewById(51).getVisibility());
        choose(50, 2);
        assertEquals(View.GONE, color.findViewById(51).getVisibility());
        choose(60, 2);
        assertEquals(View.VISIBLE, color.findViewById(61).getVisibility());
        assertEquals(View.VISIBLE, color.findViewById(62).getVisibility());
        choose(70, 2);
        assertEquals(View.GONE, color.findViewById(71).getVisibility());
        assertEquals(View.VISIBLE, color.findViewById(72).getVisibility());
        // The spinner's answer in hm is the chosen option text, "B".
        assertEquals("B", screen.hm.get("70"));

        tickAndConfirm(80, 1);
        assertEquals(View.VISIBLE, color.findViewById(81).getVisibility());
        assertEquals("Mahua", screen.hm.get("80"));
        // A second confirm with a different tick hides 81 again, so the multi-select condition is
        // evaluated on every confirm.
        tickAndConfirm(80, 0);
        assertEquals(View.GONE, color.findViewById(81).getVisibility());

        screen.ui("checkbox", "Grazing#Fishing#Fuelwood", "Uses", "90", "", color, params, "0", "", "", "", "0");
        ViewGroup uses = question(90);
        ((CheckBox) uses.getChildAt(1)).setChecked(true);
        ((CheckBox) uses.getChildAt(3)).setChecked(true);
        assertEquals("Grazing,Fuelwood", screen.hm.get("90"));
    }

    private void choose(int spinnerQuestion, int position) {
        Spinner sp = (Spinner) ((ViewGroup) question(spinnerQuestion)).getChildAt(1);
        sp.setSelection(position);
        idle(100);
    }

    /**
     * An "image" question's photo is kept under formid 9999, a "multi-image" one's and a document's
     * under 999, whatever question was answered before; a replaced PDF leaves one row; a signature
     * becomes its question's answer.
     */
    @Test
    public void attachmentsAreRecordedUnderTheFormidOfTheirQuestionType() throws Exception {
        LinearLayout color = screen.findViewById(R.id.seachll);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        screen.ui("image", "", "Photo", "40", "", color, params, "0", "", "", "", "1");
        screen.ui("multi-image", "", "Photos", "41", "", color, params, "0", "", "", "", "1");
        screen.ui("document", "", "Letter", "42", "", color, params, "0", "", "", "", "1");
        screen.ui("signature", "", "Sign", "43", "", color, params, "0", "", "", "", "1");
        button(43).performClick();
        // The positive button stores the signature as a file. That file's path becomes question
        // 43's answer in hm.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Signature attached", button(43).getText().toString());
        assertTrue(new File(screen.hm.get("43")).isFile());
        addPhoto(41, "three");
        addPhoto(40, "one");
        // Photo "one" is replaced, so question 40 ends up with a single row.
        addPhoto(40, "two"); // a single photo question keeps its newest photo
        File pdf = new File(app.getCacheDir(), "claim letter.pdf");
        // An empty file is enough for a PDF pick.
        new FileOutputStream(pdf).close();
        // The button reads "Add PDF" before the first pick and "Change PDF" before the second, and
        // the second pick replaces the first.
        for (String label : new String[]{"Add PDF", "Change PDF"}) {
            assertEquals(label, button(42).getText().toString());
            button(42).performClick();
            pick(Uri.fromFile(pdf));
        }
        assertEquals("claim letter.pdf", ((TextView) question(42).getChildAt(1)).getText().toString());

        Cursor c = rows("SELECT question_id, formid, description FROM photo_description ORDER BY question_id");
        // The three rows are one for image 40, one for multi-image 41, and one for document 42
        // even though its PDF was picked twice.
        assertEquals(3, c.getCount());
        c.moveToFirst();
        assertEquals("40 9999 two", c.getString(0) + " " + c.getString(1) + " " + c.getString(2));
        c.moveToNext();
        assertEquals("41 999 three", c.getString(0) + " " + c.getString(1) + " " + c.getString(2));
        c.moveToNext();
        assertEquals("42 999", c.getString(0) + " " + c.getString(1));
    }

    /** Delete under a photo removes that photo of the form being filled, never a saved form's. */
    @Test
    public void deleteUnderAPhotoRemovesThatPhotoOnly() throws Exception {
        openForm("Stage 12.");
        date(34);
        addPhoto(22, "letter page 1");
        addPhoto(22, "letter page 2");
        tickAndConfirm(23, 0);
        addPhoto(21, "acknowledgement");
        // The first form is saved, so its three photo rows must survive the delete made on the
        // second form.
        String saved = save();

        start();
        openForm("Stage 12.");
        addPhoto(22, "resolution page 1");
        addPhoto(22, "resolution page 2");
        GridView grid = last(22, GridView.class);
        // The delete control on the grid's first item removes "resolution page 1" from both the
        // grid and the table.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_img_infor).performClick();

        assertEquals(1, grid.getAdapter().getCount());
        Cursor left = rows("SELECT description FROM photo_description WHERE formid='999' AND question_id='22'");
        assertEquals(1, left.getCount());
        left.moveToFirst();
        assertEquals("resolution page 2", left.getString(0));
        // The saved form still has all three of its photo rows.
        assertEquals(3, rows("SELECT * FROM photo_description WHERE formid=?", saved).getCount());
    }

    /** The stand-in server's survey form with its mandatory answers, each PDF picked on its document question. */
    private void fillSurvey(File... pdfs) {
        openForm("Forest resource survey");
        last(903, EditText.class).setText("Sal forest");
        last(904, EditText.class).setText("Ramesh");
        ((RadioButton) last(910, RadioGroup.class).getChildAt(0)).setChecked(true);
        date(914);
        for (File pdf : pdfs) {
            // The first pass taps "Add PDF" and later passes tap "Change PDF", so only the last
            // PDF picked stays attached.
            button(917).performClick(); // Add PDF, then Change PDF
            pick(Uri.fromFile(pdf));
        }
    }

    private File pdf(String folder, String name) throws Exception {
        File f = new File(app.getCacheDir(), folder + "/" + name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Each file's content names its folder, so two files with the same name can still be
            // told apart by their content.
            out.write(("%PDF " + folder).getBytes("US-ASCII"));
        }
        return f;
    }

    private ListView pdfList() {
        ListView list = Robolectric.buildActivity(pdf_activity.class).setup().get().findViewById(R.id.lv_pdf);
        shadowOf(list).populateItems();
        return list;
    }

    /** Taps a row of the PDF list; returns the bytes of the file FileActivity is asked to open, as text. */
    private String openListed(int position) throws Exception {
        ListView list = pdfList();
        shadowOf(list).performItemClick(position);
        Intent open = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(FileActivity.class.getName(), open.getComponent().getClassName());
        // The FileActivity intent carries the file's URI in its "filename" extra, and that file is
        // read back as ASCII text.
        return text(open.getStringExtra("filename"));
    }

    private static String text(String uri) throws Exception {
        return new String(Files.readAllBytes(new File(Uri.parse(uri).getPath()).toPath()), "US-ASCII");
    }

    @Test
    public void samePdfNameOnTwoFormsKeepsEachFormsOwnFile() throws Exception {
        // Both forms attach a file named resolution.pdf, but the contents differ: "%PDF form A"
        // and "%PDF form B".
        fillSurvey(pdf("form A", "resolution.pdf"));
        String saved = save();
        start();
        fillSurvey(pdf("form B", "resolution.pdf"));
        save();

        // The first form's row must still point at form A's content after form B saves a file with
        // the same name.
        Cursor kept = rows("SELECT uri FROM photo_description WHERE formid=?", saved); // what its upload sends
        kept.moveToFirst();
        assertEquals("%PDF form A", text(kept.getString(0)));
        // Rows appear in save order, so position 0 is form A and position 1 is form B.
        assertEquals("%PDF form A", openListed(0));
        assertEquals("%PDF form B", openListed(1));
    }

    /** Not a PDF replaced before the save, nor one of a form left unsaved. */
    @Test
    public void pdfListHoldsThePdfsOfSavedFormsOnly() throws Exception {
        // "draft" is replaced by "final" before the save, so only the final PDF should be listed.
        fillSurvey(pdf("draft", "claim.pdf"), pdf("final", "claim.pdf"));
        save();
        start();
        fillSurvey(pdf("left", "other.pdf"));
        // The second form is destroyed without saving, so its PDF must not appear in the list.
        controller.pause().stop().destroy(); // Back, unsaved

        assertEquals(1, pdfList().getCount());
        assertEquals("%PDF final", openListed(0));
    }

    /** On a start with no form database there yet, the screen makes it, not a folder in its place. */
    @Test
    public void formScreenMakesTheFormDatabaseWhenNoneIsThereYet() {
        // The form database is deleted before this start, so the screen has to create it again.
        app.deleteDatabase(Config.FORM_DB);
        start();
        // isFile tells a real database file apart from a directory left at that path.
        assertTrue(app.getDatabasePath(Config.FORM_DB).isFile());
        assertFalse(rows("SELECT * FROM form_ans7").moveToFirst());
    }

    /** A decimal edittext gets the number keyboard; a multi-select emptied again keeps no answer. */
    @Test
    public void decimalFieldTakesNumbersAndAnEmptiedMultiSelectHasNoAnswer() {
        LinearLayout color = screen.findViewById(R.id.seachll);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        screen.ui("edittext", "number_decimal", "Area", "95", "", color, params, "0", "", "", "", "0");
        // The input type is compared as the combined number and decimal flags.
        assertEquals(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL,
                last(95, EditText.class).getInputType());
        screen.ui("multi-select", "Bamboo#Mahua", "Produce", "96", "", color, params, "0", "", "", "", "0");
        tickAndConfirm(96, 1);
        assertEquals("Mahua", screen.hm.get("96"));
        // Confirming with nothing ticked removes question 96's key from hm entirely, instead of
        // leaving an empty value.
        tickAndConfirm(96);
        assertFalse(screen.hm.containsKey("96"));
    }

    /** Each multi-image question's grid keeps showing its own photos after another's are added. */
    @Test
    public void twoMultiImageQuestionsEachShowTheirOwnPhotos() throws Exception {
        LinearLayout color = screen.findViewById(R.id.seachll);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        screen.ui("multi-image", "", "Notice", "44", "", color, params, "0", "", "", "", "1");
        screen.ui("multi-image", "", "Minutes", "45", "", color, params, "0", "", "", "", "1");
        addPhoto(44, "notice");
        addPhoto(45, "minutes");
        GridView notice = last(44, GridView.class);
        // Adding a photo to question 45 leaves question 44's grid with only its own single photo.
        assertEquals(1, notice.getAdapter().getCount());
        Cursor row = rows("SELECT uri FROM photo_description WHERE question_id='44'");
        row.moveToFirst();
        // The grid item's path must match the path from question 44's own database row.
        assertEquals(Uri.parse(row.getString(0)).getPath(), ((MyImage) notice.getAdapter().getItem(0)).getPath());
    }
}
