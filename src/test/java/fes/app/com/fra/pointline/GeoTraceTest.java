/*
 * Robolectric tests of GeoTrace, the screen that turns GPS fixes into a point, line or polygon
 * before the attribute form opens. Each test gets a freshly built activity after setUp grants
 * location permissions and commits a registered user to the "Registration" preferences. addFix
 * pushes a fix through the shadow LocationManager and then presses "add point". Pressing "next"
 * starts dynamic_form, and the tests read its recorded Intent for the flag, the coordinate string,
 * the area and the snapshot path. The static length and area helpers are also checked directly
 * against figures worked out by hand.
 */
package fes.app.com.fra.pointline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.time.Duration;

import fes.app.com.fra.Map.Config;
import fes.app.com.fra.R;
import net.sqlcipher.database.SQLiteDatabase;

@RunWith(RobolectricTestRunner.class)
public class GeoTraceTest {

    /**
     * Equatorial radius of the earth in metres. The one-degree-cell check below allows only a
     * millionth of relative error, so it passes only if GeoTrace's area uses a sphere of this same
     * radius.
     */
    private static final double R_EARTH = 6378137;
    private static final double LAT = 21.15, LNG = 79.09;
    // 100 m north and 100 m east of (LAT, LNG), in degrees.
    private static final double D_LAT = Math.toDegrees(100 / R_EARTH);
    /**
     * A degree of longitude shrinks with cos(latitude). At 21.15° the cosine is about 0.9326, so
     * D_LAT is about 0.000898° and D_LNG about 0.000963° for the same 100 m.
     */
    private static final double D_LNG = Math.toDegrees(100 / (R_EARTH * Math.cos(Math.toRadians(LAT))));

    private Application app;
    private GeoTrace screen;

    @Before
    public void setUp() {
        standin.Host.setUp();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // A registered user, stored as User_Registration stores it.
        Config.getsharedpref(app, "Registration").edit()
                .putString("name", "Asha").putString("lname", "Devi")
                .putInt("user_id", 7).putInt("user_flag", 2).commit();
        // setup() takes the activity through create, start and resume. It runs after the
        // preferences are committed, so the screen starts with the user already registered.
        screen = Robolectric.buildActivity(GeoTrace.class).setup().get();
    }

    /** A GPS fix delivered through the LocationManager, then "add point". */
    private void addFix(double lat, double lng) {
        // Updates are asked for at most once a second: let the clock move on first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        // Idling the main looper runs any delivery that simulateLocation posted there, so "add
        // point" sees this fix.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_add_point).performClick();
    }

    /**
     * Each array is {latitude, longitude}. The arrays are copied into an ArrayList, the list type
     * the GeoTrace helpers are given here.
     */
    private static ArrayList<double[]> pts(double[]... p) {
        return new ArrayList<>(Arrays.asList(p));
    }

    @Test
    public void polygonOfThreeFixesOpensTheFormWithAreaAndSnapshot() {
        screen.findViewById(R.id.radio_polygon).performClick();
        addFix(LAT, LNG);
        addFix(LAT + D_LAT, LNG);
        addFix(LAT, LNG + D_LNG);
        assertTrue(((TextView) screen.findViewById(R.id.txt_count)).getText().toString().endsWith("3"));
        screen.findViewById(R.id.btn_next).performClick();

        Intent form = shadowOf(screen).getNextStartedActivity();
        assertEquals(dynamic_form.class.getName(), form.getComponent().getClassName());
        assertEquals(2, form.getIntExtra("Flag", 0));
        // Fixes go out as "lat,lng" pairs joined by ";" in the order they were added, so the
        // second pair is the fix 100 m north.
        String[] pairs = form.getStringExtra("GeoTrace").split(";");
        assertEquals(3, pairs.length);
        String[] second = pairs[1].split(",");
        assertEquals(LAT + D_LAT, Double.parseDouble(second[0]), 1e-9);
        assertEquals(LNG, Double.parseDouble(second[1]), 1e-9);
        // The three fixes form a right triangle with 100 m legs: 100 × 100 / 2 = 5000 m², which is
        // 0.5 ha.
        assertEquals(0.5, Double.parseDouble(form.getStringExtra("polygon_area")), 0.005);
        File snapshot = new File(form.getStringExtra("imagePath"));
        assertTrue(snapshot.isFile() && snapshot.length() > 0);
        assertTrue(snapshot.getParentFile().getAbsolutePath().startsWith(
                app.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES).getAbsolutePath()));

        // The tables the form screens read and write exist in the form database.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(Config.FORM_DB), "7", null);
        // A SELECT * cursor reports its columns even on an empty table, so this checks each
        // table's layout with no rows present. photo_description must have "time" and the other
        // two "formid".
        for (String table : new String[]{"geopoint", "polygon", "photo_description"}) {
            Cursor c = db.rawQuery("SELECT * FROM " + table, null);
            assertTrue(table, Arrays.asList(c.getColumnNames()).contains(table.equals("photo_description") ? "time" : "formid"));
            c.close();
        }
        db.close();
    }

    @Test
    public void polygonWithOneFixIsRefused() {
        screen.findViewById(R.id.radio_polygon).performClick();
        addFix(LAT, LNG);
        screen.findViewById(R.id.btn_next).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("3"));
    }

    @Test
    public void areaAndLengthRules() {
        // A point keeps only the latest fix and goes out as GeoPoint with Flag 1.
        addFix(LAT, LNG);
        addFix(LAT + D_LAT, LNG);
        screen.findViewById(R.id.btn_next).performClick();
        Intent point = shadowOf(screen).getNextStartedActivity();
        assertEquals(1, point.getIntExtra("Flag", 0));
        // The expected text comes from Java's own double-to-string concatenation, so GeoTrace must
        // write the pair the same way, without rounding.
        assertEquals((LAT + D_LAT) + "," + LNG, point.getStringExtra("GeoPoint"));

        // Line length: two fixes 100 m apart, and a path of three legs summed.
        assertEquals(100, GeoTrace.polylineLengthMetres(pts(new double[]{LAT, LNG}, new double[]{LAT + D_LAT, LNG})), 0.1);
        // North, east and south legs of 100 m each: 100 + 100 + 100 = 300 m.
        assertEquals(300, GeoTrace.polylineLengthMetres(pts(new double[]{LAT, LNG}, new double[]{LAT + D_LAT, LNG},
                new double[]{LAT + D_LAT, LNG + D_LNG}, new double[]{LAT, LNG + D_LNG})), 0.5);

        // Area: a 100 m square is 1 ha whichever way round it is traced.
        ArrayList<double[]> square = pts(new double[]{LAT, LNG}, new double[]{LAT + D_LAT, LNG},
                new double[]{LAT + D_LAT, LNG + D_LNG}, new double[]{LAT, LNG + D_LNG});
        assertEquals(1.0, GeoTrace.polygonAreaHectares(square), 0.01);
        java.util.Collections.reverse(square);
        // Tracing the square the other way round must give the same positive area, so the
        // direction of travel does not set the sign.
        assertEquals(1.0, GeoTrace.polygonAreaHectares(square), 0.01);
        // On the earth's surface: a 1 x 1 degree cell is R^2 * dLng * (sin lat2 - sin lat1), not a flat square.
        double cell = R_EARTH * R_EARTH * Math.toRadians(1) * (Math.sin(Math.toRadians(11)) - Math.sin(Math.toRadians(10))) / 10000;
        // The cell comes to about 1.2184 million hectares (R² ≈ 4.068e13 m², 1° ≈ 0.017453 rad,
        // sin 11° − sin 10° ≈ 0.017161). The tolerance is therefore about 1.2 ha.
        assertEquals(cell, GeoTrace.polygonAreaHectares(pts(new double[]{10, 70}, new double[]{10, 71},
                new double[]{11, 71}, new double[]{11, 70})), cell * 1e-6);
    }
}
