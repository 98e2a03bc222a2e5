/*
 * Robolectric tests of User_Registration against the server provided by standin.Host; idleUntil
 * runs Volley replies through to completion. The main test lets the screen start
 * DownloadDBService, runs the service by hand and waits for the unzip. It then walks the state,
 * district and organisation spinners, opens the terms dialog, checks that a nine-digit phone is
 * refused and that a ten-digit one registers, and checks what is posted and stored. The other
 * tests cover organisations that arrive without blocking the screen, a terms tap made before the
 * text has loaded, the Hindi choice, the phone and name patterns, zip entries that try to leave
 * the data folder, and a download the server lacks.
 */
package fes.app.com.fra.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import fes.app.com.fra.DATA.Validation;
import fes.app.com.fra.R;
import fes.app.com.fra.pointline.GeoTrace;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Registration and language, through the real screen and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class UserRegistrationTest {

    private Application app;

    @Before
    public void setUp() {
        standin.Host.setUp();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Volley replies arrive on its own threads and are delivered on the main looper. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // A 20-second ceiling turns a reply that never arrives into a failed assertion instead of
        // a hung test.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives the worker threads time to produce a reply before the looper runs
            // again.
            Thread.sleep(20);
        }
    }

    private static void choose(Spinner spinner, int position) {
        // Passing false turns off the selection animation; idling then runs the selection listener
        // and any work it posts.
        spinner.setSelection(position, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean loading() {
        // A ProgressDialog that is still showing is taken as a request still in flight.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof android.app.ProgressDialog && d.isShowing()) return true;
        }
        return false;
    }

    @Test
    public void newUserRegistersWithTheVillageDatabaseAndAValidPhone() throws Exception {
        User_Registration screen = Robolectric.buildActivity(User_Registration.class).setup().get();

        // check-db-update answers, the screen starts the download service; run it as the device would
        Intent[] started = new Intent[1];
        // The lambda stores the started service it sees, because getNextStartedService consumes
        // the intent it returns.
        idleUntil(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals(DownloadDBService.class.getName(), started[0].getComponent().getClassName());
        // The service is created and onHandleIntent is called on this thread, so the download is
        // complete before the next line runs.
        Robolectric.buildIntentService(DownloadDBService.class, started[0]).create().get().onHandleIntent(started[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the receiver unzips after 5 s
        assertTrue(new File(app.getExternalFilesDir(null), "FES/data/com.fes.data/village_data.db").isFile());

        Spinner state = screen.findViewById(R.id.state);
        Spinner district = screen.findViewById(R.id.district);
        Spinner org = screen.findViewById(R.id.org_spinner);
        assertEquals(4, state.getCount());
        assertEquals("Odisha", state.getItemAtPosition(2));
        choose(state, 2);
        assertEquals(3, district.getCount());
        assertEquals("Mayurbhanj", district.getItemAtPosition(2));
        choose(district, 2);
        idleUntil(() -> !loading());
        // Choosing a second district must reload the organisation list, which is then expected to
        // hold six rows with "OTHER" last.
        choose(district, 1); // a second district lists its organisations afresh
        idleUntil(() -> !loading());
        assertEquals(6, org.getCount());
        assertEquals("OTHER", org.getItemAtPosition(5));
        idleUntil(() -> !loading());
        choose(org, 1);

        TextView terms = screen.findViewById(R.id.termsofuse);
        ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class);
        // The first clickable span in the terms text opens the terms dialog.
        links[0].onClick(terms);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) shown.findViewById(R.id.text_dialog)).getText().toString().contains("Terms of use"));
        shown.findViewById(R.id.btn_dialog_yes).performClick();
        ((CheckBox) screen.findViewById(R.id.checkBox_terms)).setChecked(true);

        ((EditText) screen.findViewById(R.id.edt_name)).setText("Asha");
        ((EditText) screen.findViewById(R.id.edt_lname)).setText("Devi");
        EditText phone = screen.findViewById(R.id.edt_phone);
        int users = standin.Host.server().users().size();
        // Nine digits fail validation, so nothing is posted and no screen starts.
        phone.setText("987654321");
        screen.findViewById(R.id.btn_next).performClick();
        assertEquals("All Fields Are Mandatory", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        phone.setText("9876543210");
        screen.findViewById(R.id.btn_next).performClick();
        assertEquals(GeoTrace.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Exactly one new user is posted; it is found by index from the count taken before.
        assertEquals(users + 1, standin.Host.server().users().size());
        java.util.Map<String, String> posted = standin.Host.server().users().get(users);
        assertEquals("Kandhamal", posted.get("district"));
        assertEquals("15 VANILLA_ICE_CREAM", posted.get("buildname"));   // Android 15 is SDK 35
        SharedPreferences reg = Config.getsharedpref(app, "Registration");
        // The user_id stored locally must equal the one posted.
        assertEquals(Integer.parseInt(posted.get("user_id")), reg.getInt("user_id", 0));
        assertEquals(2, reg.getInt("user_flag", 0));
        assertEquals("Asha", reg.getString("name", ""));
        assertEquals("9876543210", reg.getString("phone", ""));
        // The organisation at position 1 is saved by both its name and its id.
        assertEquals("Van Sathi Trust", reg.getString("org", ""));
        assertEquals("11", reg.getString("org_id", ""));
    }

    @Test
    public void organisationsComeWithoutHoldingTheScreenAndATermsTapBeforeTheTextShowsItOnArrival() throws Exception {
        User_Registration screen = Robolectric.buildActivity(User_Registration.class).setup().get();
        Spinner org = screen.findViewById(R.id.org_spinner);
        // With no active network the terms text is not fetched ahead, so the later tap has to wait
        // for it.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null); // no text fetched ahead
        screen.select(Config.live_get_ngo_list);   // what choosing a district runs
        // A count of zero right after the call shows that the request runs asynchronously and the
        // spinner fills later.
        assertEquals(0, org.getCount());           // asked, and the screen is not held for the reply
        idleUntil(() -> org.getCount() == 6);
        choose(org, 1);

        TextView terms = screen.findViewById(R.id.termsofuse);
        ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(terms);
        // This passes once the dialog shows the terms text, which arrives only after the tap.
        idleUntil(() -> {
            TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog);
            return text != null && text.getText().toString().contains("Terms of use");
        });
    }

    @Test
    public void choosingHindiSavesTheLanguageInSettings() {
        User_Registration screen = Robolectric.buildActivity(User_Registration.class).setup().get();
        screen.findViewById(R.id.changeMyLang).performClick();
        AlertDialog languages = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 0 in the language list is Hindi, which is saved as "hi".
        languages.getListView().performItemClick(null, 0, 0);
        assertEquals("hi", Config.getFromPreferences(app, "My_Lang", "Settings"));
    }

    @Test
    public void validationPatternsAcceptOnlyWhatRegistrationAllows() {
        EditText t = new EditText(app);
        t.setText("9876543210");
        // A phone number must be exactly ten digits with no separators.
        assertTrue(Validation.isPhoneNumber(t, true));
        t.setText("987654321");
        assertFalse(Validation.isPhoneNumber(t, true));
        t.setText("98765-43210");
        assertFalse(Validation.isPhoneNumber(t, true));
        t.setText("Asha Devi");
        // Names accept letters, spaces and dots but reject digits and backslashes. Spaces alone
        // fail when the field is required and pass when it is optional.
        assertTrue(Validation.istext(t, true));
        t.setText("Asha2");
        assertFalse(Validation.istext(t, true));
        t.setText("A. Kumar");
        assertTrue(Validation.istext(t, true));
        t.setText("Asha\\Devi");
        assertFalse(Validation.istext(t, true));
        t.setText("   ");
        assertFalse(Validation.istext(t, true));
        assertTrue(Validation.istext(t, false));
    }

    @Test
    public void unzipWritesOnlyInsideTheDataFolder() throws Exception {
        User_Registration screen = Robolectric.buildActivity(User_Registration.class).setup().get();
        File ext = app.getExternalFilesDir(null);
        File downloads = new File(ext, "Download/FES");
        downloads.mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(downloads, "TEMP_t.zip")))) {
            zip.putNextEntry(new ZipEntry("inside.txt"));
            zip.write(1);
            // This entry's name climbs two folders up, so it would land outside the data folder if
            // the name were simply joined to it.
            zip.putNextEntry(new ZipEntry("../../escaped.txt"));
            zip.write(2);
        }
        // The archive is unzipped from the download folder into the data folder; the idle lets the
        // delayed step complete.
        screen.unpackZip(downloads + "/", "TEMP_t.zip");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(new File(ext, "FES/data/com.fes.data/inside.txt").isFile());
        // The escaping entry must not be written two levels up.
        assertFalse(new File(ext, "FES/escaped.txt").exists());
    }

    @Test
    public void downloadOfAFileTheServerLacksReports999() {
        int[] progress = {0};
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // Only results with code 8344 are read, and the last progress value reported is
                // kept.
                if (resultCode == 8344) progress[0] = resultData.getInt("progress");
            }
        };
        Intent download = new Intent(app, DownloadDBService.class)
                .putExtra("url", "https://db-updates.example/api/db/village_data_v0.zip")
                .putExtra("filename", "0").putExtra("receiver", receiver);
        Robolectric.buildIntentService(DownloadDBService.class, download).create().get().onHandleIntent(download);
        // A failed download reports 999 as its progress.
        assertEquals(999, progress[0]);
        // No temporary zip is left behind after the failure.
        assertFalse(new File(app.getExternalFilesDir(null), "Download/FES/TEMP_0.zip").exists());
    }
}
