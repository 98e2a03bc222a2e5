/*
 * Robolectric tests of the MapSettings screen. setUp stores a registered user and the question
 * data's date in shared preferences, which the screen reads for its rows. The first test drives
 * the feedback dialog: it must refuse to send until both a type and a text are given, then start a
 * chooser that wraps one ACTION_SEND message. The second test picks a language from the dialog,
 * checks that it is saved and that the screen is being replaced, and checks that the speech engine
 * is shut down when the screen is destroyed.
 */
package fes.app.com.fra.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fes.app.com.fra.R;

@RunWith(RobolectricTestRunner.class)
public class MapSettingsTest {

    private Application app;

    @Before
    public void setUp() {
        // Prepares the shared environment the app's screens expect, before each test.
        standin.Host.setUp();
        app = RuntimeEnvironment.getApplication();
        // A registered user and the seeded question data, stored as User_Registration and SplashScreen store them.
        Config.getsharedpref(app, "Registration").edit().putString("name", "Asha").putString("lname", "Devi")
                .putInt("user_id", 7).putInt("user_flag", 2).commit();
        // The screen shows this stored date on its data line; the first test checks that the line
        // ends with it.
        app.getSharedPreferences("questiondata", Context.MODE_PRIVATE).edit().putString("date", "2019-01-20").commit();
    }

    @Test
    public void showsVersionAndSendsFeedbackOnlyWithTypeAndText() {
        MapSettings screen = Robolectric.buildActivity(MapSettings.class).setup().get();
        // The version line must end with the version number, and the build line must match its
        // exact expected text.
        assertTrue(((TextView) screen.findViewById(R.id.et5)).getText().toString().endsWith("2.2"));
        assertEquals("2.2+build.7", ((TextView) screen.findViewById(R.id.txt_build)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.et4)).getText().toString().endsWith("2019-01-20"));

        screen.findViewById(R.id.et3).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText text = dialog.findViewById(R.id.et1);
        text.setText("Map is slow");
        // With a text but no type chosen, the dialog must show the mandatory-fields toast and
        // start nothing.
        dialog.findViewById(R.id.btn_dialog).performClick();   // no type chosen
        assertEquals("Both are mendatory fields.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        ((Spinner) dialog.findViewById(R.id.type_suggestion)).setSelection(2);   // "Problem"
        text.setText("");
        // Reset so that the next assertion sees a toast from this click, not the earlier one.
        ShadowToast.reset();
        dialog.findViewById(R.id.btn_dialog).performClick();   // no text
        assertEquals("Both are mendatory fields.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        text.setText("Map is slow");
        dialog.findViewById(R.id.btn_dialog).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());   // one message with its text, as mail apps read it
        // The body gives the type, the comment, user_id and the stored first and last names, one
        // per line.
        assertEquals("Feedback/Suggestion Type: Problem\nComment: Map is slow\nFeedback from :7\nUsername:Asha Devi",
                mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Feedback on FRA", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // A successful send closes the dialog.
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void languageChoiceIsSavedAndScreenRecreated() {
        ActivityController<MapSettings> controller = Robolectric.buildActivity(MapSettings.class).setup();
        MapSettings screen = controller.get();
        screen.findViewById(R.id.change_lang).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        shadowOf(items).performItemClick(0);   // Hindi
        // Runs the posted work, so the language change and the recreation take effect before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hi", Config.getFromPreferences(app, "My_Lang", "Settings"));
        // Any one of these three states shows the activity is being replaced to apply the new
        // language.
        assertTrue(screen.isFinishing() || screen.isDestroyed() || screen.isChangingConfigurations());
        // Destroying through the controller runs onDestroy, where the screen's textToSpeech must
        // be shut down.
        controller.destroy();
        assertTrue(shadowOf(screen.textToSpeech).isShutdown());   // the speech engine goes with the screen
    }
}
