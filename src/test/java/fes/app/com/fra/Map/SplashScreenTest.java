/*
 * Robolectric tests of SplashScreen on launch. The first test checks that a fresh install seeds
 * the questiondata preferences with the form JSON, 24 forms and two languages. It also checks that
 * User_Registration opens only once two seconds have passed and that the splash screen finishes
 * itself. The second test stores a registered user and a launch counter, then expects GeoTrace to
 * open and the counter to rise by one.
 */
package fes.app.com.fra.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import fes.app.com.fra.pointline.GeoTrace;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** First launch through SplashScreen. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        standin.Host.setUp();
        app = RuntimeEnvironment.getApplication();
        // Granted up front so that the screen runs as it would after the user has allowed storage
        // access.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void firstLaunchSeedsQuestionDataThenOpensRegistrationAfterTwoSeconds() throws Exception {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();

        SharedPreferences q = app.getSharedPreferences("questiondata", Context.MODE_PRIVATE);
        assertTrue(q.getBoolean("isdatadownloaded", false));
        assertEquals("2019-01-20", q.getString("date", null));
        JSONObject data = new JSONObject(q.getString("form", "")).getJSONObject("data");
        assertEquals(24, data.getJSONArray("forms").length());
        assertEquals(2, data.getJSONArray("languages").length());

        // Nothing has started at 1.9 seconds; the next 100 ms reach the two-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(User_Registration.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void registeredUserGoesToGeoTraceAndTheLaunchIsCounted() {
        // With user_flag set to 2 the launch must route to GeoTrace rather than to registration.
        Config.getsharedpref(app, "Registration").edit().putInt("user_flag", 2).commit();
        // The counter is stored as a string, so the launch is expected to turn "4" into "5".
        Config.saveToPreferences(app, "counter", "4", "commonDB");

        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(GeoTrace.class.getName(), next.getComponent().getClassName());
        assertEquals("5", Config.getFromPreferences(app, "counter", "commonDB"));
    }
}
