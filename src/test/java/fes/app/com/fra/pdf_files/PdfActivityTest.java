/*
 * Checks the PDF list screen and the viewer hand-off. Each test registers PDFs with attach, which
 * writes a small file under the app's external FES/PDF folder and records it through
 * pdf_activity.save_pdf_data. tap then builds the list, checks its two rows and their order, taps
 * one row, and returns the intent that starts FileActivity. The tests build FileActivity from that
 * intent and check that it either starts a PDF viewer or shows a toast, and that it finishes in
 * both cases.
 */
package fes.app.com.fra.pdf_files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import fes.app.com.fra.Map.Config;
import fes.app.com.fra.R;

@RunWith(RobolectricTestRunner.class)
public class PdfActivityTest {

    private Application app;

    @Before
    public void setUp() {
        standin.Host.setUp();
        app = RuntimeEnvironment.getApplication();
        // The user id 7 and flag 2 are written before any activity is built, so every screen
        // created later in a test finds them.
        Config.getsharedpref(app, "Registration").edit().putInt("user_id", 7).putInt("user_flag", 2).commit();
    }

    /** A PDF attached to a form: its local copy, recorded in the register as dynamic_form records it. */
    private File attach(String name, String questionId) throws Exception {
        // The relative path FES/PDF/<name> reappears in the content URI expected in the first
        // test, which is files/FES/PDF/quorum.pdf.
        File pdf = new File(app.getExternalFilesDir(""), "FES/PDF/" + name);
        pdf.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            // The file only has to exist, so a minimal PDF header and end marker are enough.
            out.write("%PDF-1.4\n%%EOF\n".getBytes("US-ASCII"));
        }
        ContentValues cv = new ContentValues();
        cv.put("uri", pdf.getAbsolutePath());
        cv.put("formname", name);
        cv.put("time", "2024-05-01 10:00:00");
        // The question id passed in is stored as the row's formid.
        cv.put("formid", questionId);
        pdf_activity.save_pdf_data(app, cv);
        return pdf;
    }

    private Intent tap(int position) {
        pdf_activity screen = Robolectric.buildActivity(pdf_activity.class).setup().get();
        ListView list = screen.findViewById(R.id.lv_pdf);
        shadowOf(list).populateItems();
        // Callers must have attached exactly gram_sabha.pdf and then quorum.pdf, because the rows
        // are asserted in that order and position 0 or 1 picks between them.
        assertEquals(2, list.getCount());
        assertEquals("gram_sabha.pdf", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("quorum.pdf", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        shadowOf(list).performItemClick(position);
        // Only the next started activity is read, so the row click must have started the
        // FileActivity intent and nothing before it.
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(FileActivity.class.getName(), open.getComponent().getClassName());
        return open;
    }

    @Test
    public void listsAttachedPdfsAndOpensTheTappedOneInAViewer() throws Exception {
        // Built while nothing is registered yet, the list shows the empty-register toast.
        Robolectric.buildActivity(pdf_activity.class).setup();
        assertEquals("No file available.", ShadowToast.getTextOfLatestToast());
        attach("gram_sabha.pdf", "12");
        attach("quorum.pdf", "14");

        // tap(1) selects quorum.pdf, and FileActivity is built from the exact intent the list
        // produced.
        FileActivity file = Robolectric.buildActivity(FileActivity.class, tap(1)).setup().get();
        Intent view = shadowOf(file).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("content://fes.app.com.fra.provider/files/FES/PDF/quorum.pdf", view.getData().toString());
        // The read grant is tested as a bit in the flags, so other flags may also be set.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(file.isFinishing());
    }

    @Test
    public void aPdfThatIsGoneIsToldAndClosed() throws Exception {
        // The register row stays but its file is deleted, so the list still shows two rows while
        // the tapped file is gone.
        attach("gram_sabha.pdf", "12").delete();
        attach("quorum.pdf", "14");

        FileActivity file = Robolectric.buildActivity(FileActivity.class, tap(0)).setup().get();
        assertEquals("This file is not available.", ShadowToast.getTextOfLatestToast());
        // No viewer is started for the missing file.
        assertNull(shadowOf(file).getNextStartedActivity());
        assertTrue(file.isFinishing());
    }
}
