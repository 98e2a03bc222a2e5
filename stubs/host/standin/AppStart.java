/*
 * The start (not a test): launches the app from SplashScreen under Robolectric, its host here, with the
 * stand-ins of Host, and prints the screen that opened after the splash and the texts it shows.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;


import fes.app.com.fra.Map.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start: launches the app from SplashScreen under Robolectric, the app's host here, as a user
 * starts it on a new install, with the device's keystore and the app's servers stood in for by
 * {@link Host}. It prints the screen that opened after the splash and the texts it shows.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Host.setUp();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);

        // SavedForm's upload goes to a fixed address unless this setting points it at this machine.
        app.getSharedPreferences("SavedForm", 0).edit().putString("save_form_url", StandInServer.SAVE_FORM_URL).commit();

        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        System.out.println("Started: SplashScreen");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) {
            System.out.println("No screen opened after the splash");
            return;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, next).setup().get();
        // Services are only recorded here: run them, then let the replies of the servers arrive.
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                Class<?> c = Class.forName(service.getComponent().getClassName());
                @SuppressWarnings("unchecked")
                Class<android.app.IntentService> s = (Class<android.app.IntentService>) c;
                Robolectric.buildIntentService(s, service).create().handleIntent();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(100);
        }
        System.out.println("After the splash: " + screen.getSimpleName() + (splash.isFinishing() ? " (splash finished)" : ""));
        print(activity.getWindow().getDecorView());
    }

    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof Spinner) {
            Spinner s = (Spinner) v;
            StringBuilder items = new StringBuilder();
            for (int i = 0; s.getAdapter() != null && i < s.getAdapter().getCount(); i++) {
                Object item = s.getAdapter().getItem(i);
                if (item != null) items.append(items.length() > 0 ? ", " : "").append(item);
            }
            System.out.println("  [list] " + items);
        } else if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            if (t != null && t.length() > 0) System.out.println("  " + t);
            else if (hint != null) System.out.println("  (" + hint + ")");
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
