/*
 * Robolectric tests of Savedform_mapping, the list of saved or synced forms reached from
 * GeoTrace's menu, plus two helpers that list relies on. setUp builds GeoTrace, which makes the
 * geometry and photo tables. It then creates the form_ans7 record table and the question tables in
 * FRA_TOOL. Finally it saves two forms, A as a point and B as a polygon, each with a record row, a
 * geometry row, a photo row and two image files. Tests open a list through the menu, tick rows
 * with item clicks, and press send, delete or view. They then check what the StandInServer
 * received, the sync_flag column, the list's size and the toasts.
 */
package fes.app.com.fra.pointline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import fes.app.com.fra.DATA.GetValueFromDatabase;
import fes.app.com.fra.Map.Config;
import fes.app.com.fra.R;
import fes.app.com.fra.connection.ProgressDialog;
import fes.app.com.fra.view.view_forms;
import net.sqlcipher.database.SQLiteDatabase;
import standin.StandInServer;

/** Saved forms uploaded, synced forms deleted, a form viewed; through GeoTrace's menu. */
@RunWith(RobolectricTestRunner.class)
public class SavedformMappingTest {

    private static final String A = "Forest_Land_A_20240101", B = "Forest_Land_B_20240102";
    private Application app;
    private GeoTrace geo;
    /**
     * The form database stays open for every helper in a test; only the missing-file test closes
     * it.
     */
    private SQLiteDatabase db;

    @Before
    public void setUp() throws Exception {
        standin.Host.setUp();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Config.getsharedpref(app, "Registration").edit().putString("name", "Asha").putString("lname", "Devi")
                .putInt("user_id", 7).putInt("user_flag", 2).commit();
        geo = Robolectric.buildActivity(GeoTrace.class).setup().get(); // creates geopoint, polygon, photo_description
        // Opened only after GeoTrace has been built, so the tables it creates already exist in the
        // file.
        db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(Config.FORM_DB), "", null);
        // The record table and a question, as dynamic_form creates and stores them.
        db.execSQL("CREATE TABLE IF NOT EXISTS form_ans7(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,form_type VARCHAR,"
                + "date VARCHAR,formname VARCHAR,values_form TEXT,photo_uri VARCHAR,geopoint TEXT,category VARCHAR,area TEXT,"
                + "state TEXT,state_id TEXT,district TEXT,district_id TEXT,block TEXT,block_id TEXT,village TEXT,"
                + "village_id TEXT,sync_flag VARCHAR,data_type VARCHAR,data_type_id VARCHAR);");
        // FRA_TOOL is opened through Android's own SQLite class, not the sqlcipher one used for
        // the form database, so it is read and written without a key.
        android.database.sqlite.SQLiteDatabase fra = app.openOrCreateDatabase("FRA_TOOL", 0, null);
        fra.execSQL("CREATE TABLE IF NOT EXISTS dynamic_ui(id INTEGER,position INTEGER,question VARCHAR,type VARCHAR,"
                + "value VARCHAR,dependency VARCHAR,value_required VARCHAR,dependency_flag VARCHAR,condition_123 VARCHAR,"
                + "hint VARCHAR,form_id VARCHAR,mandatory VARCHAR,language VARCHAR);");
        fra.execSQL("CREATE TABLE IF NOT EXISTS languages(id INTEGER,language_name VARCHAR);");
        // Hindi is inserted first with id 2, so insertion order and id order differ.
        fra.execSQL("INSERT INTO languages VALUES(2,'Hindi'),(1,'English')");
        // Both question rows share id 12 and form 3 and differ only in language. The view test
        // expects the text of the English row (language 1).
        fra.execSQL("INSERT INTO dynamic_ui(id,position,question,type,form_id,language) VALUES(12,1,'दावेदार का नाम','text','3','2')");
        fra.execSQL("INSERT INTO dynamic_ui(id,position,question,type,form_id,language) VALUES(12,1,'Name of the claimant','text','3','1')");
        save(A, "GeoPoint", "geopoint");
        // B's category keeps its leading space, and the view test matches it with that space.
        save(B, " Polygon", "polygon");
    }

    /** A saved form as dynamic_form saves it: record row, geometry row, one photo row; files on disk. */
    private void save(String name, String label, String geometry) throws Exception {
        File snap = image(name + "_snap.jpg"), photo = image(name + "_photo.jpg");
        ContentValues cv = new ContentValues();
        cv.put("form_type", "3"); cv.put("formname", name); cv.put("date", "2024-01-01 10:00:00");
        cv.put("values_form", "{\"12\":\"Ramesh " + name + "\"}"); cv.put("photo_uri", snap.getPath());
        cv.put("geopoint", "21.15,79.09"); cv.put("category", label); cv.put("area", "1.5");
        cv.put("state", "Maharashtra"); cv.put("state_id", "1"); cv.put("district", "Nagpur"); cv.put("district_id", "2");
        cv.put("block", "Ramtek"); cv.put("block_id", "3"); cv.put("village", "Deolapar"); cv.put("village_id", "4");
        cv.put("sync_flag", "0"); cv.put("data_type", "Claim"); cv.put("data_type_id", "1");
        // The returned row id becomes the geometry row's formid, while the photo row's formid
        // holds the form name. The delete test looks rows up by both keys.
        long id = db.insert("form_ans7", null, cv);
        ContentValues g = new ContentValues();
        g.put("form_name", name); g.put("geopoint", "21.15,79.09"); g.put("formid", String.valueOf(id));
        g.put("user_id", "7"); g.put("tablename", "form_ans7"); g.put("dbname", Config.FORM_DB);
        db.insert(geometry, null, g);
        ContentValues p = new ContentValues();
        p.put("formid", name); p.put("question_id", "12"); p.put("uri", "file://" + photo.getPath());
        // The text after "%%" repeats the question id 12 that question_id also holds. The upload
        // test expects this photo under doc[12][] and the snapshot under doc[][].
        p.put("description", "Boundary stone"); p.put("time", "2024-01-01 10:00:00%%12");
        db.insert("photo_description", null, p);
    }

    private File image(String fileName) throws Exception {
        File f = new File(app.getExternalFilesDir(""), fileName);
        // An 8 × 8 black JPEG, so each stored path names a real, readable image file.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", f);
        return f;
    }

    /** Opens saved or synced forms from GeoTrace's menu, as the user does. */
    private Savedform_mapping open(int menuItem) {
        // clickMenuItem runs the activity's menu handling, and the screen it starts is recorded on
        // the application's shadow. That same Intent is used to build the list screen, so the menu
        // choice carries over.
        shadowOf(geo).clickMenuItem(menuItem);
        Intent next = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(Savedform_mapping.class, next).setup().get();
    }

    private Savedform_mapping openAndTick(int menuItem, int position) {
        Savedform_mapping screen = open(menuItem);
        ListView list = screen.findViewById(R.id.listview);
        // A null view with id equal to position ticks one row, as a tap would.
        list.performItemClick(null, position, position);
        return screen;
    }

    private void upload(Savedform_mapping screen) {
        screen.findViewById(R.id.btn_send).performClick();
        // Main-looper work posted during the send, up to 200 ms ahead, runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private String syncFlag(String name) {
        Cursor c = db.rawQuery("SELECT sync_flag FROM form_ans7 WHERE formname=?", new String[]{name});
        // Assumes the form has at least one row and returns the first row's flag.
        c.moveToFirst();
        return c.getString(0);
    }

    private int count(String sql, String arg) {
        Cursor c = db.rawQuery(sql, new String[]{arg});
        return c.getCount();
    }

    @Test
    public void uploadSendsFieldsAndFilesAndMarksTheRowsSent() {
        Savedform_mapping screen = openAndTick(R.id.menu_saved_forms, 0);
        ListView list = screen.findViewById(R.id.listview);
        assertEquals("Form name : " + A + "\nSaved at : 2024-01-01 10:00:00", list.getItemAtPosition(0));
        list.performItemClick(null, 1, 1);
        StandInServer server = standin.Host.server();
        // Counts are taken relative to this figure, so the checks do not depend on surveys the
        // server already holds.
        int before = server.surveys().size();
        upload(screen);

        // both ticked forms go, each with its own fields and files; the last row goes first
        assertEquals(before + 2, server.surveys().size());
        assertEquals(B, server.surveys().get(before).get("name"));
        Map<String, String> fields = server.surveys().get(before + 1);
        // A is the second survey sent, so its fields sit at before + 1.
        assertEquals(A, fields.get("name"));
        assertEquals("7", fields.get("user_id"));
        assertEquals("{\"12\":\"Ramesh " + A + "\"}", fields.get("answers"));
        assertEquals("Deolapar", fields.get("village"));
        List<String> files = new ArrayList<>();
        for (Map<String, String> f : server.surveyFiles(before + 1)) files.add(f.get("field") + " " + f.get("filename"));
        // The record's snapshot goes under doc[][] and the question photo under doc[12][], in that
        // order.
        assertEquals("[doc[][] " + A + "_snap.jpg, doc[12][] " + A + "_photo.jpg]", files.toString());
        assertEquals("1", syncFlag(A));
        assertEquals("1", syncFlag(B));
        // Sent forms leave the saved list, so with both ticked the list ends empty.
        assertEquals(0, list.getAdapter().getCount());
        // Two forms sent in this test's fresh preferences bring the counter to 2.
        assertEquals("2", Config.getFromPreferences(app, "sync_counter", "commonDB"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Survey "));
    }

    @Test
    public void failureReplyLeavesTheRowUnsent() {
        Savedform_mapping screen = openAndTick(R.id.menu_saved_forms, 1);
        StandInServer server = standin.Host.server();
        int before = server.surveys().size();
        server.failNext(StandInServer.SURVEY);
        upload(screen);

        // After the failed reply nothing is recorded, B keeps sync_flag 0, both rows stay listed
        // and the failure toast is shown.
        assertEquals(before, server.surveys().size());
        assertEquals("0", syncFlag(B));
        assertEquals(2, ((ListView) screen.findViewById(R.id.listview)).getAdapter().getCount());
        assertEquals("Survey could not be saved, please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendingANameTwoRowsShareSendsItOnceAndFreesTheButton() throws Exception {
        // A second form_ans7 row under A's name. Ticking one entry must still send A only once and
        // re-enable the send button afterwards.
        save(A, "GeoPoint", "geopoint"); // a second row under the same form name
        Savedform_mapping screen = openAndTick(R.id.menu_saved_forms, 0);
        StandInServer server = standin.Host.server();
        int before = server.surveys().size();
        upload(screen);

        assertEquals(before + 1, server.surveys().size());
        assertEquals(A, server.surveys().get(before).get("name"));
        assertTrue(screen.findViewById(R.id.btn_send).isEnabled());
    }

    @Test
    public void savedFormsOpenWhenTheDatabaseFileIsMissing() {
        // The handle is closed before the file is deleted. The saved list must then open empty
        // rather than fail.
        db.close();
        app.deleteDatabase(Config.FORM_DB);
        assertEquals(0, ((ListView) open(R.id.menu_saved_forms).findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void deleteOnSyncedRemovesTheFormItsPhotosAndGeometry() {
        // Only A is marked synced, so the synced list holds one entry while B stays among the
        // saved forms.
        db.execSQL("UPDATE form_ans7 SET sync_flag='1' WHERE formname=?", new Object[]{A});
        Savedform_mapping screen = open(R.id.menu_synced_forms);
        ListView list = screen.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        screen.findViewById(R.id.btn_delete).performClick();
        // Delete with nothing ticked only shows this toast.
        assertEquals("Please Select", ShadowToast.getTextOfLatestToast());

        list.performItemClick(null, 0, 0);
        screen.findViewById(R.id.btn_delete).performClick();

        assertEquals(0, list.getAdapter().getCount());
        // Each table is keyed differently: form_ans7 by formname, photo_description by formid
        // (which holds the name) and geometry by form_name.
        assertEquals(0, count("SELECT * FROM form_ans7 WHERE formname=?", A));
        assertEquals(0, count("SELECT * FROM photo_description WHERE formid=?", A));
        assertEquals(0, count("SELECT * FROM geopoint WHERE form_name=?", A));
        // B's record and polygon row are untouched.
        assertEquals(1, count("SELECT * FROM form_ans7 WHERE formname=?", B));
        assertEquals(1, count("SELECT * FROM polygon WHERE form_name=?", B));
    }

    @Test
    public void viewShowsPlaceAnswersBesideQuestionsAndPhotos() {
        Savedform_mapping screen = openAndTick(R.id.menu_saved_forms, 1);
        screen.findViewById(R.id.btn_view).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(view_forms.class.getName(), next.getComponent().getClassName());
        view_forms view = Robolectric.buildActivity(view_forms.class, next).setup().get();

        List<String> texts = new ArrayList<>();
        List<ImageView> images = new ArrayList<>();
        // Texts are collected in layout order and joined with "|", so each assertion checks that a
        // label is followed directly by its value.
        collect(view.findViewById(R.id.view_forms_layout), texts, images);
        String shown = String.join("|", texts);
        assertTrue(shown, shown.contains("Form name|" + B + "|"));
        assertTrue(shown, shown.contains("Village|Deolapar|"));
        // The category value keeps B's leading space.
        assertTrue(shown, shown.contains("Category| Polygon|Measure|1.5|Geometry|21.15,79.09|"));
        assertTrue(shown, shown.contains("Name of the claimant|Ramesh " + B));
        assertTrue(shown, shown.contains("Photo|Boundary stone"));
        // Only the question photo is shown as an image; the record's snapshot is not.
        assertEquals(1, images.size());
        assertTrue(images.get(0).getContentDescription().toString().endsWith(B + "_photo.jpg"));
    }

    private static void collect(View v, List<String> texts, List<ImageView> images) {
        // Walks depth-first, parent before children, so texts come out in the order they are laid
        // out.
        if (v instanceof TextView) texts.add(((TextView) v).getText().toString());
        if (v instanceof ImageView) images.add((ImageView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts, images);
        }
    }

    /** The photo reader opens a database that does not exist yet, as on a fresh install. */
    @Test
    public void photoReaderOpensADatabaseNotYetMade() throws Exception {
        // Read by form name; the one image is A's photo_description row.
        org.json.JSONObject values = new GetValueFromDatabase().getValues(app, A);
        assertEquals(1, values.getJSONArray("images").length());
        // The database file exists afterwards, made by the read itself.
        assertTrue(app.getDatabasePath("villageMIS.db").isFile());
    }

    /** The request manager's progress dialog takes an update posted before it was hidden. */
    @Test
    public void progressDialogTakesAnUpdatePostedBeforeItsHide() {
        // Shows a dialog for 5 steps, then posts an update and calls hide straight away.
        ProgressDialog.showDialog(geo, 5, "Upload", "Sending");
        ProgressDialog.updateDialog(1, "Upload", "Sending");
        ProgressDialog.hideDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs the queued update after the hide, and the dialog must still not be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
