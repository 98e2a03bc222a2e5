/*
 * Lets the user pick a geometry type, collects GPS fixes into the points list, and on Next hands
 * the geometry to dynamic_form. Location updates start once permission is held, are retried on
 * each resume and stop on pause. Each fix only updates lastLocation; a point joins the list only
 * when Add point is pressed. The points list is shared by the radio listener, addPoint, showPoints
 * and next. next serialises it with pointsText and derives the area or length with the static
 * spherical formulas. onCreate applies the stored language before inflating the layout, then
 * creates the form tables.
 */
package fes.app.com.fra.pointline;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import fes.app.com.fra.Map.Config;
import fes.app.com.fra.Map.MapSettings;
import fes.app.com.fra.Map.SavedForm;
import fes.app.com.fra.R;
import fes.app.com.fra.pdf_files.pdf_activity;
import info.isuru.sheriff.enums.SheriffPermission;
import info.isuru.sheriff.helper.Sheriff;
import info.isuru.sheriff.interfaces.PermissionListener;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * The main screen. GPS fixes are taken into a point, a polyline or a polygon; Next computes the
 * polygon's area (ha) or the line's length (m), saves a snapshot of the screen as an image file
 * and opens dynamic_form with the geometry. The options menu leads to the other screens.
 */
public class GeoTrace extends AppCompatActivity implements PermissionListener, LocationListener {

    /**
     * Identifies this screen's location request in the results that are forwarded to Sheriff.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 21;
    /** Equatorial radius (WGS84) used for the area and length on the earth's surface. */
    public static final double EARTH_RADIUS = 6378137;

    /** 1 point, 2 polygon, 3 polyline: the values dynamic_form reads from "Flag". */
    int geometry_flag = 1;
    // Each entry is {lat, lng}, in the order the points were added.
    ArrayList<double[]> points = new ArrayList<>();
    /**
     * The most recent GPS fix, or the last known one at start. It is null until either arrives,
     * which addPoint checks.
     */
    Location lastLocation;

    private Sheriff sheriffPermission;
    private LocationManager locationManager;
    /**
     * True while this activity is registered for updates. It stops onResume and the permission
     * callback from registering twice and tells onPause whether to unregister.
     */
    private boolean listening = false;

    View root;
    RadioGroup geometryType;
    TextView txtFix, txtCount, txtPoints;
    Button btnAddPoint, btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale must be set before setContentView so the layout's strings are looked up in
        // the chosen language.
        loadLocale();
        setContentView(R.layout.geotrace);

        // Runs on every start; CREATE TABLE IF NOT EXISTS leaves existing tables and their rows
        // untouched.
        createTables();

        root = findViewById(R.id.geotrace_root);
        geometryType = (RadioGroup) findViewById(R.id.geometry_type);
        txtFix = (TextView) findViewById(R.id.txt_fix);
        txtCount = (TextView) findViewById(R.id.txt_count);
        txtPoints = (TextView) findViewById(R.id.txt_points);
        btnAddPoint = (Button) findViewById(R.id.btn_add_point);
        btnNext = (Button) findViewById(R.id.btn_next);

        geometryType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_polygon) {
                    geometry_flag = 2;
                } else if (checkedId == R.id.radio_polyline) {
                    geometry_flag = 3;
                } else {
                    geometry_flag = 1;
                    // A point keeps only one fix, the last one taken.
                    while (points.size() > 1) {
                        points.remove(0);
                    }
                }
                // Refreshes the count and the list, since switching to point may have dropped
                // earlier fixes.
                showPoints();
            }
        });

        btnAddPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPoint();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        showPoints();
        // Updates begin only through onPermissionsGranted or a later onResume once permission is
        // held.
        requestLocationPermission();
    }

    /**
     * Opens the encrypted form database (making its folder first) and creates the tables that
     * dynamic_form, Savedform_mapping and GetValueFromDatabase read and write.
     */
    void createTables() {
        try {
            // SQLCipher's native libraries must be loaded before any encrypted database is opened.
            SQLiteDatabase.loadLibs(getApplicationContext());
            File dbFile = getDatabasePath(Config.FORM_DB);
            if (!dbFile.exists()) {
                // openOrCreateDatabase needs the databases folder to exist, which it may not on a
                // fresh install.
                dbFile.getParentFile().mkdirs();
            }
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbFile, Config.pragma_key(getApplicationContext()), null);
            // The geopoint and polygon tables are created with this same column list.
            String geometryColumns = "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, form_name VARCHAR, geopoint TEXT,"
                    + " username VARCHAR, date VARCHAR, photo_uri VARCHAR, user_id VARCHAR, dbname VARCHAR,"
                    + " tablename VARCHAR, formid VARCHAR)";
            db.execSQL("CREATE TABLE IF NOT EXISTS geopoint " + geometryColumns);
            db.execSQL("CREATE TABLE IF NOT EXISTS polygon " + geometryColumns);
            db.execSQL("CREATE TABLE IF NOT EXISTS photo_description (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                    + " formid VARCHAR, question_id VARCHAR, uri VARCHAR, description TEXT, time VARCHAR)");
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestLocationPermission() {
        sheriffPermission = Sheriff.Builder()
                .with(this)
                .requestCode(REQUEST_LOCATION_PERMISSION)
                .setPermissionResultCallback(this)
                .askFor(SheriffPermission.COARSE_LOCATION)
                .rationalMessage("Location is required to trace points.")
                .build();
        sheriffPermission.requestPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded to Sheriff, the helper that made the request with this activity as its result
        // callback.
        sheriffPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, ArrayList<String> list) {
        startLocationUpdates();
    }

    @Override
    public void onPermissionsDenied(int requestCode, ArrayList<String> list) {
        Toast.makeText(getApplicationContext(), "Location permission is required to trace points", Toast.LENGTH_LONG).show();
    }

    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressWarnings("MissingPermission")
    void startLocationUpdates() {
        // Nothing is done when already listening or when permission is missing. This makes repeat
        // calls from onResume and onPermissionsGranted harmless.
        if (listening || !hasLocationPermission()) {
            return;
        }
        try {
            // The last known GPS fix seeds lastLocation only when no fix has arrived yet, so Add
            // point can work before the first update.
            Location known = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (known != null && lastLocation == null) {
                onLocationChanged(known);
            }
            // At most one update per 1000 ms with no minimum distance, so the fix keeps refreshing
            // while the user stands still.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
            listening = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startLocationUpdates();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering stops GPS use while the screen is hidden, and resetting the flag lets
        // onResume register again.
        if (listening) {
            locationManager.removeUpdates(this);
            listening = false;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
        // Only shows the fix; points are added solely by addPoint.
        txtFix.setText(getString(R.string.gps_fix) + " " + location.getLatitude() + "," + location.getLongitude());
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
        Toast.makeText(getApplicationContext(), "Please turn on GPS", Toast.LENGTH_SHORT).show();
    }

    /** Takes the latest fix as a new point; a point geometry keeps only this one. */
    void addPoint() {
        if (lastLocation == null) {
            Toast.makeText(getApplicationContext(), "Waiting for GPS fix", Toast.LENGTH_SHORT).show();
            return;
        }
        // A point geometry replaces its single fix instead of adding to it.
        if (geometry_flag == 1) {
            points.clear();
        }
        points.add(new double[]{lastLocation.getLatitude(), lastLocation.getLongitude()});
        showPoints();
    }

    void showPoints() {
        txtCount.setText(getString(R.string.points_count) + " " + points.size());
        // Pairs are shown one per line.
        txtPoints.setText(pointsText(points).replace(";", "\n"));
    }

    /** The points as "lat,lng" pairs separated by ";". */
    static String pointsText(ArrayList<double[]> pts) {
        StringBuilder sb = new StringBuilder();
        for (double[] p : pts) {
            // The separator goes only between pairs, so an empty list gives an empty string and a
            // single point has no ';'.
            if (sb.length() > 0) {
                sb.append(";");
            }
            // Doubles are appended in Java's default form: {12.5, 77.25} gives "12.5,77.25", and a
            // second point {12.6, 77.3} makes it "12.5,77.25;12.6,77.3".
            sb.append(p[0]).append(",").append(p[1]);
        }
        return sb.toString();
    }

    /**
     * Area in hectares of the ring on a sphere of radius EARTH_RADIUS (the ring-area formula of
     * Chamberlain and Duquette, as used for GeoJSON areas). The ring is closed implicitly.
     */
    static double polygonAreaHectares(ArrayList<double[]> pts) {
        int n = pts.size();
        // Fewer than three points enclose no area.
        if (n < 3) {
            return 0;
        }
        double sum = 0;
        for (int i = 0; i < n; i++) {
            double[] p1 = pts.get(i);
            // (i + 1) % n pairs the last point with the first, closing the ring.
            double[] p2 = pts.get((i + 1) % n);
            // Each edge adds its longitude change in radians times (2 + sin lat1 + sin lat2). Take
            // a 0.001° square at the equator: (0,0), (0,0.001), (0.001,0.001), (0.001,0). The two
            // north-south edges add 0, the south edge adds 3.4907e-5 and the north edge adds
            // −3.4907e-5 − 6.09e-10, leaving a sum of about −6.09e-10.
            sum += Math.toRadians(p2[1] - p1[1])
                    * (2 + Math.sin(Math.toRadians(p1[0])) + Math.sin(Math.toRadians(p2[0])));
        }
        // The absolute value makes the result independent of winding direction. Continuing the
        // example: 6.09e-10 × 6378137² / 2 ≈ 12392 m², and ÷ 10000 gives 1.2392 ha.
        return Math.abs(sum * EARTH_RADIUS * EARTH_RADIUS / 2) / 10000;
    }

    /** Length in metres of the line through the points, summed by haversine distances. */
    static double polylineLengthMetres(ArrayList<double[]> pts) {
        double total = 0;
        // Starting at i = 1 pairs each point with the one before, so fewer than two points give 0.
        for (int i = 1; i < pts.size(); i++) {
            double[] a = pts.get(i - 1);
            double[] b = pts.get(i);
            double dLat = Math.toRadians(b[0] - a[0]);
            double dLng = Math.toRadians(b[1] - a[1]);
            // h is the haversine of the central angle between the two fixes.
            double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                    + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            // Rounding can push sqrt(h) just above 1, where asin returns NaN, and min caps it. Two
            // fixes 0.001° of latitude apart on one meridian give 2 × 6378137 × asin(8.727e-6) ≈
            // 111.32 m.
            total += 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
        }
        return total;
    }

    /** A point needs 1 fix, a polyline 2 and a polygon 3; then dynamic_form opens. */
    void next() {
        // Any flag other than 1 or 3, which here can only be the polygon's 2, falls through to
        // needing 3.
        int needed = geometry_flag == 1 ? 1 : geometry_flag == 3 ? 2 : 3;
        if (points.size() < needed) {
            String kind = geometry_flag == 1 ? "a point" : geometry_flag == 3 ? "a polyline" : "a polygon";
            Toast.makeText(getApplicationContext(), "At least " + needed + " point(s) needed for " + kind,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Taken before finish, while the view still exists. On failure the imagePath extra is
        // null.
        String imagePath = saveSnapshot();
        Intent intent = new Intent(GeoTrace.this, dynamic_form.class);
        intent.putExtra("Flag", geometry_flag);
        if (geometry_flag == 1) {
            // A point goes as GeoPoint and lines and polygons as GeoTrace, both in pointsText's
            // lat,lng;lat,lng form.
            intent.putExtra("GeoPoint", pointsText(points));
        } else {
            intent.putExtra("GeoTrace", pointsText(points));
        }
        if (geometry_flag == 2) {
            // Locale.US keeps the decimal point a '.', because loadLocale may have set a default
            // locale that writes a comma. The example polygon is sent as "1.2392".
            intent.putExtra("polygon_area", String.format(Locale.US, "%.4f", polygonAreaHectares(points)));
        } else if (geometry_flag == 3) {
            intent.putExtra("polyline_distance", String.format(Locale.US, "%.2f", polylineLengthMetres(points)));
        }
        intent.putExtra("imagePath", imagePath);
        startActivity(intent);
        // This screen is closed, so Back from the form does not land on this instance.
        finish();
    }

    /** Draws the screen's root view into a JPEG under the app's Pictures folder; null on failure. */
    String saveSnapshot() {
        try {
            // A view not laid out yet has zero size, which createBitmap rejects, so the root is
            // first measured and laid out at screen size.
            if (root.getWidth() == 0 || root.getHeight() == 0) {
                DisplayMetrics dm = getResources().getDisplayMetrics();
                root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            }
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // JPEG has no alpha, so a white base keeps transparent areas from turning black.
            canvas.drawColor(Color.WHITE);
            root.draw(canvas);
            // getExternalFilesDir can return null when external storage is unavailable. The
            // exception that follows falls into the catch, and null is returned.
            File folder = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            folder.mkdirs();
            String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            File file = new File(folder, "GeoTrace_" + stamp + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.geotrace_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent intent;
        // Saved and synced forms share one screen, told apart by the "type" extra.
        if (id == R.id.menu_saved_forms || id == R.id.menu_synced_forms) {
            intent = new Intent(GeoTrace.this, Savedform_mapping.class);
            intent.putExtra("type", id == R.id.menu_saved_forms ? "saved" : "synced");
        } else if (id == R.id.menu_pdf) {
            intent = new Intent(GeoTrace.this, pdf_activity.class);
        } else if (id == R.id.menu_saved_survey) {
            intent = new Intent(GeoTrace.this, SavedForm.class);
        } else if (id == R.id.menu_settings) {
            intent = new Intent(GeoTrace.this, MapSettings.class);
        } else {
            return super.onOptionsItemSelected(item);
        }
        // Those screens start GeoTrace afresh on Back, so this one is finished.
        startActivity(intent);
        finish();
        return true;
    }

    /** Applies the language stored in Settings; this screen only reads it, so nothing is saved back. */
    public void loadLocale() {
        Locale locale = new Locale(Config.getsharedpref(getApplicationContext(), "Settings").getString("My_Lang", ""));
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Updating the base context's resources makes later getString calls and inflated layouts
        // use this locale.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }
}
