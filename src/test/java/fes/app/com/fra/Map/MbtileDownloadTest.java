/*
 * Robolectric test of offline map downloads, reached from MapSettings. setUp writes a small
 * village_data.db with one state, one district and two blocks; the server has tiles for one of
 * those blocks and not for the other. The test picks rows in the prompt-first spinners and
 * downloads the known block. It expects a saved .mbtiles file that is a SQLite database and a
 * download total of 1. It then asks for the other block and expects a refusal that leaves both the
 * folder and the total unchanged.
 */
package fes.app.com.fra.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import fes.app.com.fra.R;

@RunWith(RobolectricTestRunner.class)
public class MbtileDownloadTest {

    private Application app;

    @Before
    public void setUp() {
        standin.Host.setUp();
        app = RuntimeEnvironment.getApplication();
        Config.getsharedpref(app, "Registration").edit().putInt("user_id", 7).putInt("user_flag", 2).commit();
        // village_data.db where User_Registration unzips it: one district with a known and an unknown block.
        File db = new File(app.getExternalFilesDir("") + "/FES/data/com.fes.data/village_data.db");
        db.getParentFile().mkdirs();
        // Opened through the plain SQLite API, so the file is written unencrypted.
        SQLiteDatabase v = SQLiteDatabase.openOrCreateDatabase(db, null);
        v.execSQL("CREATE TABLE mst_states(id INTEGER, strState TEXT)");
        v.execSQL("CREATE TABLE rel_state_districts(id INTEGER, intStateId INTEGER, strDistrict TEXT)");
        v.execSQL("CREATE TABLE rel_district_blocks(id INTEGER, intDistrictId INTEGER, strBlock TEXT)");
        v.execSQL("INSERT INTO mst_states VALUES(1, 'Odisha')");
        v.execSQL("INSERT INTO rel_state_districts VALUES(101, 1, 'Kandhamal')");
        // Block ids become tile file names: 1002 is expected to be saved as 1002.mbtiles, while
        // 1999 has no tiles.
        v.execSQL("INSERT INTO rel_district_blocks VALUES(1002, 101, 'Baliguda'), (1999, 101, 'Unlisted')");
        v.close();
    }

    private void choose(Spinner spinner, int position) {
        // Position 0 is the prompt row, so position 1 is the first real entry. The idle lets the
        // selection listener fill the next spinner.
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private String waitForToast() throws InterruptedException {
        // Reset first, so that a toast from an earlier step is not taken as this step's result.
        ShadowToast.reset();
        // Polls up to 200 times at 50 ms intervals, about 10 seconds, because the download
        // finishes off the main thread and posts its toast back to it.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void downloadsAKnownBlockAndRefusesAnUnknownOne() throws Exception {
        MapSettings settings = Robolectric.buildActivity(MapSettings.class).setup().get();
        settings.findViewById(R.id.et1).performClick();
        // The download screen is started with the exact intent MapSettings sent, so its extras
        // match real use.
        Intent next = shadowOf(settings).getNextStartedActivity();
        Mbtile_Download screen = Robolectric.buildActivity(Mbtile_Download.class, next).setup().get();

        choose(screen.findViewById(R.id.sp_state), 1);
        choose(screen.findViewById(R.id.sp_district), 1);
        Spinner block = screen.findViewById(R.id.sp_block);
        assertEquals(3, block.getCount());   // prompt, Baliguda, Unlisted
        choose(block, 1);
        screen.findViewById(R.id.btn_download).performClick();
        assertEquals("Offline map saved: 1002.mbtiles", waitForToast());
        File layers = new File(app.getExternalFilesDir(null), "FES_CLART/OfflineLayers");
        File tiles = new File(layers, "1002.mbtiles");
        byte[] head = new byte[15];
        // The first 15 bytes are the text of the SQLite file header, which shows a real database
        // was saved rather than some other reply.
        new java.io.FileInputStream(tiles).read(head);
        assertEquals("SQLite format 3", new String(head, "US-ASCII"));
        // The total stored under Config.MBtileDownload_total counts this one success.
        assertEquals("1", Config.getFromPreferences(app, Config.MBtileDownload_total, Config.commonDB));

        choose(block, 2);
        screen.findViewById(R.id.btn_download).performClick();
        assertEquals("No offline map is available for Unlisted", waitForToast());
        // The refused block leaves no file behind in the layers folder.
        assertArrayEquals(new String[]{"1002.mbtiles"}, layers.list());
        // A refused download does not add to the total.
        assertEquals("1", Config.getFromPreferences(app, Config.MBtileDownload_total, Config.commonDB));
    }
}
