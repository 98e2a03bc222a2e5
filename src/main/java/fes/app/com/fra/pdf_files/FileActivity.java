package fes.app.com.fra.pdf_files;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import fes.app.com.fra.Map.Config;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Opens one PDF of the pdf register (extras "filename", "filelabel") in a PDF viewer, through a
 * content URI granted to that viewer.
 */
public class FileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String filename = getIntent().getStringExtra("filename");
        setTitle(getIntent().getStringExtra("filelabel"));

        SQLiteDatabase.loadLibs(getApplicationContext());
        File databaseFile = getDatabasePath("cwb_db.db");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(databaseFile, Config.pragma_key(getApplicationContext()), null);
        Cursor cursor = db.rawQuery("SELECT uri FROM pdf WHERE formname=? ORDER BY _id DESC", new String[]{filename});
        File file = null;
        if (cursor.moveToFirst()) {
            // The register keeps a path or a file:// URI; getPath gives the path for both.
            file = new File(Uri.parse(cursor.getString(0)).getPath());
        }
        cursor.close();

        if (file == null || !file.isFile()) {
            Toast.makeText(getApplicationContext(), "This file is not available.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(this, "fes.app.com.fra.provider", file), "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "No app found to open PDF files.", Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
