/*
 * Robolectric tests of SavedForm, which lists the rows of clart_data in CLART.db and sends the
 * checked row to the save-form URL held in the SavedForm preferences. addRow writes an 8x8 PNG
 * screenshot and inserts a full row that points at it. The first test checks the list labels and
 * that a successful send posts every field with a Base64 screenshot and removes the row from both
 * list and table. It also checks that a refused send keeps the row. The second test checks that
 * positions stay right after a removal, that a missing screenshot is sent as an empty field, and
 * that a row deleted through another screen is not sent.
 */
package fes.app.com.fra.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.util.Base64;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import fes.app.com.fra.R;
import net.sqlcipher.database.SQLiteDatabase;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SavedFormTest {

    private Application app;

    @Before
    public void setUp() {
        standin.Host.setUp();
        app = RuntimeEnvironment.getApplication();
        Config.getsharedpref(app, "Registration").edit().putInt("user_id", 7).putInt("user_flag", 2).commit();
        // the save-form setting pointed at the stand-in server instead of the fixed address
        app.getSharedPreferences("SavedForm", Context.MODE_PRIVATE).edit()
                .putString("save_form_url", StandInServer.SAVE_FORM_URL).commit();
    }

    private SQLiteDatabase clart() {
        // Opens the same CLART.db the screen uses; the clart_data table itself is created by
        // SavedForm on its first launch.
        return SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("CLART.db"), "", null);
    }

    private void addRow(String name, String village) throws Exception {
        // Each name gets its own PNG, so deleting one name's file later leaves only that row
        // without a screenshot.
        File shot = new File(app.getExternalFilesDir(""), name + ".png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // An 8x8 bitmap is enough to give a non-empty compressed image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // All 19 columns are bound as parameters. The screenshot column holds the file path, which
        // the screen reads and encodes when it sends.
        clart().execSQL("INSERT INTO clart_data(uid,date,name,phone,state,district,block,panchayat,village,structure,"
                + "recomm,condition,use,comments,screenshot,mydate,deviceid,lat,lng) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                new Object[]{"7", "2024-05-01", name, "9876543210", "Odisha", "Kandhamal", "Phulbani", "Budhadani", village,
                        "Check dam", "Repair", "Good", "Irrigation", "none", shot.getPath(), "2024-05-01 10:00", "dev-1", "20.47", "84.23"});
    }

    @Test
    public void sendsTheCheckedRowAndKeepsItWhenTheServerRefuses() throws Exception {
        // The first launch on an empty database creates the table and lists nothing.
        assertEquals(0, ((ListView) Robolectric.buildActivity(SavedForm.class).setup().get().findViewById(R.id.listview)).getCount());
        addRow("Asha", "Budhadani");
        addRow("Ravi", "Katringia");
        SavedForm screen = Robolectric.buildActivity(SavedForm.class).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        // Labels are numbered from 1 and show the name, the village and the date in parentheses.
        assertEquals("1. Asha, Budhadani (2024-05-01)", list.getItemAtPosition(0));
        assertEquals(2, list.getCount());

        // Taking the count first lets the test find its own post by index, whatever earlier tests
        // have sent.
        int before = standin.Host.server().savedForms().size();
        shadowOf(list).performItemClick(1);
        screen.findViewById(R.id.btn_send).performClick();
        assertEquals("Data Uploaded Successfully", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = standin.Host.server().savedForms().get(before);
        // The post carries 21 fields in all.
        assertEquals(21, sent.size());
        assertEquals("Ravi", sent.get("name"));
        assertEquals("Katringia", sent.get("village"));
        // The screenshot field must decode from Base64 to a non-empty byte array.
        assertTrue(Base64.decode(sent.get("screenshot"), 0).length > 0);
        // After a successful send the row is gone from both the list and the table.
        assertEquals(1, list.getCount());
        assertEquals(1, clart().rawQuery("SELECT * FROM clart_data", null).getCount());

        // The next save-form request is refused, so this send must fail.
        standin.Host.server().failNext(StandInServer.SAVE_FORM);
        shadowOf(list).performItemClick(0);
        screen.findViewById(R.id.btn_send).performClick();
        assertEquals("Sorry, Try Again", ShadowToast.getTextOfLatestToast());
        // On failure the row stays in both the list and the table.
        assertEquals(1, list.getCount());
        Cursor left = clart().rawQuery("SELECT name FROM clart_data", null);
        assertTrue(left.moveToFirst());
        assertEquals("Asha", left.getString(0));
    }

    @Test
    public void sendsTheRightRowsAfterARemovalAndSkipsAMissingScreenshotOrRow() throws Exception {
        Robolectric.buildActivity(SavedForm.class).setup(); // makes the table
        addRow("Asha", "Budhadani");
        addRow("Ravi", "Katringia");
        new File(app.getExternalFilesDir(""), "Ravi.png").delete();
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a missing file decodes to no bitmap, as on a device
        SavedForm screen = Robolectric.buildActivity(SavedForm.class).setup().get();
        // A second screen loads the list while both rows still exist; it is used after they are
        // deleted.
        SavedForm other = Robolectric.buildActivity(SavedForm.class).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        int before = standin.Host.server().savedForms().size();
        // Position 0 is sent twice. Once the first row is removed the second row moves to position
        // 0, so the second send must post that row.
        for (int n = 0; n < 2; n++) {
            shadowOf(list).performItemClick(0);
            screen.findViewById(R.id.btn_send).performClick();
        }
        assertEquals(0, list.getCount());
        Map<String, String> sent = standin.Host.server().savedForms().get(before + 1);
        assertEquals("Ravi", sent.get("name"));
        // The deleted file decodes to no bitmap and is sent as an empty string.
        assertEquals("", sent.get("screenshot"));

        // the other screen still lists Asha, whose row is gone: nothing is sent
        shadowOf((ListView) other.findViewById(R.id.listview)).performItemClick(0);
        other.findViewById(R.id.btn_send).performClick();
        // Only the two sends from the first screen reached the server.
        assertEquals(before + 2, standin.Host.server().savedForms().size());
    }
}
