package fes.app.com.fra.pdf_files;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Opens one PDF of the pdf register (extras "filename", its register uri, and "filelabel") in a PDF
 * viewer, through a content URI granted to that viewer.
 */
public class FileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("filelabel"));
        // The register keeps a path or a file:// URI; getPath gives the path for both.
        File file = new File(Uri.parse(getIntent().getStringExtra("filename")).getPath());

        if (!file.isFile()) {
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
