/*
 * Lists saved form PDFs from an encrypted SQLCipher database and opens the tapped one in
 * FileActivity. onCreate enables the up button and calls init. init makes sure the pdf table
 * exists, queries all of its rows and shows them through PDFAdapterCursor, or shows a toast when
 * there are none. The click listener reads uri and formname from the tapped row and passes them as
 * the filename and filelabel extras. A second path scans a directory tree for .pdf files into the
 * static fileList and shows them through a PDFAdapter once a permission result with code
 * REQUEST_PERMISSIONS is granted. save_pdf_data is the static writer that adds rows.
 */
package fes.app.com.fra.pdf_files;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import fes.app.com.fra.Map.Config;
import fes.app.com.fra.R;

import java.io.File;
import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

public class pdf_activity extends AppCompatActivity  {

    PDFAdapter obj_adapter;
    File dir;
    public  static  ArrayList<File> fileList = new ArrayList<File>();
    public static  int REQUEST_PERMISSIONS = 1;
    boolean boolean_permission;
    ListView lv_pdf;
    PDFAdapterCursor obj_pdf_adapter;
    SQLiteDatabase SQLITEDATABASE;
    String match;
    ActionBar actionBar;
    private String parameter;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action-bar up arrow enabled in onCreate, and it acts like the
        // back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity's theme must supply an action bar; otherwise getSupportActionBar returns
        // null.
        actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.pdf_main);
        // fileList is static and shared by every instance, so entries left by an earlier activity
        // are dropped here.
        fileList.clear();
        init();
    }

    private void init(){
        lv_pdf=(ListView)findViewById(R.id.lv_pdf);
        lv_pdf.invalidateViews();
        fileList.clear();

        // Resolves to FES/PDF under the app's external files directory; only getfile scans it,
        // from onRequestPermissionsResult.
        dir = new File(getApplicationContext().getExternalFilesDir(""),"/FES/PDF");

            // loadLibs has to run before any SQLCipher database is opened.
            SQLiteDatabase.loadLibs(getApplicationContext());
            File databaseFile2 = getDatabasePath("cwb_db.db");
            if (!databaseFile2.exists()) {
                databaseFile2.getParentFile().mkdirs();
            }
            SQLiteDatabase db2= SQLiteDatabase.openOrCreateDatabase(databaseFile2,Config.pragma_key(getApplicationContext()), null);

            // Creating the table first lets the SELECT below succeed on a fresh install, before
            // any form has saved a PDF.
            db2.execSQL("CREATE TABLE IF NOT EXISTS pdf(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uri VARCHAR,formname VARCHAR,time VARCHAR,formid VARCHAR);");
            db2.close();

            SQLiteDatabase.loadLibs(getApplicationContext());
            File databaseFile = getDatabasePath("cwb_db.db");
            if (!databaseFile.exists()) {
                databaseFile.getParentFile().mkdirs();
            }
            SQLiteDatabase db= SQLiteDatabase.openOrCreateDatabase(databaseFile,Config.pragma_key(getApplicationContext()), null);
            // The adapter reads rows from this cursor as the list scrolls, so the cursor has to
            // stay open after init returns.
            Cursor cursor=db.rawQuery("SELECT * FROM pdf",null);
            // With zero rows no adapter is set, so the list stays empty and only the toast
            // appears.
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                while (cursor.moveToNext()) {
                }

                obj_pdf_adapter = new PDFAdapterCursor(getApplicationContext(), cursor, 0);
                lv_pdf.setAdapter(obj_pdf_adapter);
            }else{
                Toast.makeText(getApplicationContext(),"No file available.",Toast.LENGTH_SHORT).show();
            }

            lv_pdf.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try{
                        Intent intent = new Intent(getApplicationContext(), FileActivity.class);
                        // On a CursorAdapter this returns the cursor moved to the tapped row. The
                        // file goes by its uri, as two forms' PDFs may share a name.
                        Cursor c = (Cursor) parent.getItemAtPosition(position);
                        // Columns are looked up by name, so the uri and label are read regardless
                        // of column order.
                        String filename = c.getString(c.getColumnIndex("uri"));
                        String label = c.getString(c.getColumnIndex("formname"));
                        intent.putExtra("filelabel", label);
                        intent.putExtra("filename", filename);
                        startActivity(intent);
                        Log.e("Position",""+position);
                    }
                    catch (Exception ex){ex.printStackTrace();
                        // A failure while reading the row or starting FileActivity ends here as a
                        // toast rather than a crash.
                        Toast.makeText(getApplicationContext(),"This file is not available.",Toast.LENGTH_SHORT).show();}
                }


            });

    }
    /**
     * Recursively walks dir, adds each file whose name ends in .pdf to the static fileList, and
     * returns that same list. The suffix check is case-sensitive, so a.PDF is skipped. A file
     * whose name is already in the list is skipped even when it sits in another folder: finding
     * a/x.pdf and then b/x.pdf keeps only a/x.pdf. listFiles gives null for a missing or
     * unreadable directory, which ends that branch.
     */
    public ArrayList<File> getfile(File dir) {

        File listfile[] = dir.listFiles();
        if (listfile != null && listfile.length > 0) {
            for (int i = 0; i < listfile.length; i++) {
                if (listfile[i].isDirectory()) {
                    // The return value is not needed because the nested call adds to the same
                    // static list.
                    getfile(listfile[i]);
                } else {
                    if (listfile[i].getName().endsWith(".pdf")) {
                        // set when a file with the same name is already listed
                        int file_flag = 0;
                        for (int j = 0; j < fileList.size(); j++) {
                            if (fileList.get(j).getName().equals(listfile[i].getName())) {
                                file_flag = 1;
                            }
                        }

                        if (file_flag == 0) {
                            fileList.add(listfile[i]);
                        }
                    }
                }
            }
        }
        return fileList;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
                // Only the first result is checked, which fits a request for a single permission.
                // An empty array means the request was interrupted, and it is treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    boolean_permission = true;
                    getfile(dir);
                    if (fileList.isEmpty()) {
                        Toast.makeText(getApplicationContext(),"File not available.",Toast.LENGTH_SHORT).show();
                    }
                    // This replaces the cursor-backed adapter set in init with one built from the
                    // scanned files.
                    obj_adapter = new PDFAdapter(getApplicationContext(), fileList);
                    lv_pdf.setAdapter(obj_adapter);

                } else {
                    Toast.makeText(getApplicationContext(), "Please allow the permission", Toast.LENGTH_LONG).show();
                }
        }
    }
    /**
     * Inserts one row into the pdf table; dynamic_form calls it for each PDF a form holds when the
     * form is saved. The keys in cv should be pdf columns such as uri, formname, time or formid.
     */
    public static String save_pdf_data(Context context, ContentValues cv){
        SQLiteDatabase.loadLibs(context.getApplicationContext());
        File databaseFile = context.getDatabasePath("cwb_db.db");
        if (!databaseFile.exists()) {
            // The parent directory is created here because openOrCreateDatabase creates the
            // database file but not missing folders.
            databaseFile.getParentFile().mkdirs();
        }
        SQLiteDatabase  db = SQLiteDatabase.openOrCreateDatabase(databaseFile,Config.pragma_key(context.getApplicationContext()), null);
        // dynamic_form records PDFs here before pdf_activity may have run, so the table is made here too.
        db.execSQL("CREATE TABLE IF NOT EXISTS pdf(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uri VARCHAR,formname VARCHAR,time VARCHAR,formid VARCHAR);");
        // insert returns the new _id, or -1 on failure; the caller receives it as text, for
        // example "7" or "-1".
        long  newRowId = db.insert("pdf", null, cv);
        db.close();
        return  Long.toString(newRowId);
    }
}
