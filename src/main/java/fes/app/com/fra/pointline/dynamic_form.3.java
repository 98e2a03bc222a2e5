package fes.app.com.fra.pointline;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import fes.app.com.fra.Map.Config;
import fes.app.com.fra.R;
import java.io.File;
import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Activity that builds a survey form from question rows stored in the local database. It also
 * fills cascading state, district, block and village pickers and checks whether photo questions
 * have stored photos.
 */
public class dynamic_form extends AppCompatActivity implements DialogInterface.OnClickListener {
    Spinner choose_landtype,spState, spDistrict, spBlock, spVillage;
    android.database.Cursor cursor;
    LinearLayout viewProductLayout;
    ProgressBar pb;
    /**
     * lang_id and lang_name are parallel lists, so index i in one matches index i in the other;
     * getarray reads them in step.
     */
    ArrayList lang_id = new ArrayList();
    ArrayList lang_name = new ArrayList();
    ArrayList q = new ArrayList();
    ArrayList type1 = new ArrayList();
    ArrayList val = new ArrayList();
    ArrayList mandatory_list = new ArrayList();
    private String id_lang_select, land_type;
    private ArrayList image_array = new ArrayList();
    private ArrayList mi_array = new ArrayList();
    boolean image_boolean, multi_image_boolean;
    ArrayList land_type_des = new ArrayList();
    ArrayList land_type_id = new ArrayList();
    ArrayList survey_name_id = new ArrayList();
    ArrayList state_arr = new ArrayList();
    ArrayList state_id = new ArrayList();
    ArrayList dis_arr = new ArrayList();
    ArrayList dis_id = new ArrayList();
    ArrayList block_arr = new ArrayList();
    ArrayList block_id = new ArrayList();
    ArrayList village_arr = new ArrayList();
    ArrayList village_id = new ArrayList();
    /**
     * Sets image_boolean to true only if every question id in image_array has at least one stored
     * photo row. An empty image_array counts as satisfied.
     */
    private void getImageArray() {
        if (image_array.size() > 0) {
            ArrayList arraylisttrue1 = new ArrayList();
            for (int i = 0; i < image_array.size(); i++) {
                arraylisttrue1.add(getImageStatus(String.valueOf(image_array.get(i)), "image"));

            }
            System.out.println(image_array.toString());

            // The statuses are copied into a primitive array for areAllTrue. If the list held
            // anything but Boolean, the unboxing cast would throw.
            boolean[] booleans = new boolean[arraylisttrue1.size()];
            for (int i = 0; i < arraylisttrue1.size(); i++) {
                booleans[i] = (boolean) arraylisttrue1.get(i);
            }
            image_boolean = areAllTrue(booleans);
        } else {
            image_boolean = true;
        }
    }

    /**
     * Shows a file chooser for the given MIME type. The pick comes back through
     * startActivityForResult with request code 10, so the result handler must match that code.
     */
    public void openFile(String minmeType) {

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(minmeType);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        // Vendor-specific pick action. It is offered only when some activity resolves it, checked
        // just below.
        Intent sintent = new Intent("com.sec.android.app.myfiles.PICK_DATA");
        sintent.putExtra("CONTENT_TYPE", minmeType);
        sintent.addCategory(Intent.CATEGORY_DEFAULT);

        Intent chooserIntent;
        if (getPackageManager().resolveActivity(sintent, 0) != null) {
            // it is device with Samsung File Manager
            chooserIntent = Intent.createChooser(sintent, "Open file");
            // Keeps the standard GET_CONTENT picker available as an extra entry in the vendor
            // chooser.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{ intent});
        }
        else {
            chooserIntent = Intent.createChooser(intent, "Open file");
        }

        try {
            startActivityForResult(chooserIntent, 10);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "No suitable File Manager was found.", Toast.LENGTH_SHORT).show();
        }



    }

    /**
     * Same check as getImageArray, but for multi-image questions, which are matched on a different
     * formid.
     */
    private void getmultiImageArray() {

        System.out.println("multiarray size" + mi_array.size());
        if (mi_array.size() > 0) {


            ArrayList arraylisttrue = new ArrayList();
            for (int i = 0; i < mi_array.size(); i++) {
                arraylisttrue.add(getImageStatus(String.valueOf(mi_array.get(i)), "multi"));


            }

            boolean[] booleans = new boolean[arraylisttrue.size()];
            for (int i = 0; i < arraylisttrue.size(); i++) {
                booleans[i] = (boolean) arraylisttrue.get(i);
            }
            multi_image_boolean = areAllTrue(booleans);
        } else {
            multi_image_boolean = true;
        }

    }

    /**
     * Returns true for an empty array and stops at the first false.
     */
    public static boolean areAllTrue(boolean[] array) {
        for (boolean b : array) if (!b) return false;
        return true;
    }


    /**
     * True when photo_description has at least one row for this question id. "image" questions
     * match formid '9999' and every other type matches '999', so the two kinds never count each
     * other's photos.
     */
    private boolean getImageStatus(String photoid2, String type) {

        SQLiteDatabase.loadLibs(getApplicationContext());
        File databaseFile = getDatabasePath("dynamic_question_fra_tool.db");
        if (!databaseFile.exists()) {
            databaseFile.mkdirs();
        }
        SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openOrCreateDatabase(databaseFile, Config.pragma_key(getApplicationContext()), null);

        if (type.equals("image")) {

            Cursor cursor_img = sqLiteDatabase.rawQuery("SELECT * FROM photo_description" + " WHERE  formid='9999' AND question_id=?", new String[]{photoid2});
            int cursor_count = cursor_img.getCount();
            System.out.println("image id" + photoid2);
            System.out.println("cursorof image==" + cursor_count);

            if (cursor_img != null) {
                if (cursor_img.getCount() > 0 && cursor_img.moveToFirst()) {
                    cursor_img.close();
                    return true;
                } else {
                    cursor_img.close();
                    return false;
                }
            } else {
                cursor_img.close();
                return false;
            }
        } else {
            // Only this branch catches query errors and reports them as "no photo". An error in
            // the "image" branch propagates to the caller.
            try {
                Cursor cursor_img = sqLiteDatabase.rawQuery("SELECT * FROM photo_description" + " WHERE  formid='999' AND question_id=?", new String[]{photoid2});
                int cursor_count = cursor_img.getCount();
                cursor_img.moveToFirst();
                System.out.println("image id" + photoid2);
                System.out.println("cursorof multiimage==" + cursor_count);
                if (cursor_img != null) {
                    if (cursor_img.getCount() > 0) {
                        cursor_img.close();
                        return true;
                    } else {

                        cursor_img.close();
                        return false;
                    }
                } else {
                    cursor_img.close();
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

    }
    /**
     * Reloads the state list from the unencrypted village_data.db under the app's external files
     * directory.
     */
    public void setState() {
        Cursor cur;
        File dbpath=new File(getApplicationContext().getExternalFilesDir("")+"/FES/data/com.fes.data/village_data.db");
        android.database.sqlite.SQLiteDatabase state_dbb = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(dbpath, null);
        cur = state_dbb.rawQuery("SELECT * FROM mst_states ORDER BY strstate ASC;", null);
        try {
            // Clearing both lists first keeps ids and names aligned by index and drops entries
            // left from an earlier load.
            state_id.clear();
            state_arr.clear();
            if (cur.getCount() > 0) {
                cur.moveToFirst();
                do {
                    state_id.add(cur.getString(cur.getColumnIndex("id")));
                    state_arr.add(cur.getString(cur.getColumnIndex("strState")));

                } while (cur.moveToNext());
            }
            cur.close();

        } catch (Exception e) {
        }
        ArrayAdapter adapterstate = new ArrayAdapter(getApplicationContext(), R.layout.dropdown, state_arr);
        adapterstate.setDropDownViewResource(R.layout.dropdown);
        spState.setAdapter(new NothingSelectedSpinnerAdapter(adapterstate, R.layout.nothing_selected, this));
        spState.setBackgroundResource(R.drawable.border_for_spinner);
    }
    /**
     * Fills districts for one state id. It should be called again whenever the state changes, so
     * that lower levels never show stale children.
     */
    public void setDistrict(String state_id1) {
        Cursor cur;
        File dbpath=new File(getApplicationContext().getExternalFilesDir("")+"/FES/data/com.fes.data/village_data.db");
        android.database.sqlite.SQLiteDatabase state_dbb = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(dbpath, null);
        cur = state_dbb.rawQuery("SELECT * FROM rel_state_districts WHERE intStateId=? ORDER BY strDistrict ASC;", new String[]{String.valueOf(state_id1)});
        try {
            dis_id.clear();
            dis_arr.clear();
            if (cur.getCount() > 0) {
                cur.moveToFirst();
                do {
                    dis_id.add(cur.getString(cur.getColumnIndex("id")));
                    dis_arr.add(cur.getString(cur.getColumnIndex("strDistrict")));

                } while (cur.moveToNext());
            }
            cur.close();

        } catch (Exception e) {
        }
        ArrayAdapter adapterstate = new ArrayAdapter(getApplicationContext(), R.layout.dropdown, dis_arr);
        adapterstate.setDropDownViewResource(R.layout.dropdown);
        spDistrict.setAdapter(new NothingSelectedSpinnerAdapter(adapterstate, R.layout.nothing_selected, this));
        spDistrict.setBackgroundResource(R.drawable.border_for_spinner);
    }
    /**
     * Fills blocks for one district id, in the same way as setDistrict.
     */
    public void setBlock(String dis_id1) {
        Cursor cur;
        File dbpath=new File(getApplicationContext().getExternalFilesDir("")+"/FES/data/com.fes.data/village_data.db");
        android.database.sqlite.SQLiteDatabase state_dbb = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(dbpath, null);
        cur = state_dbb.rawQuery("SELECT * FROM rel_district_blocks WHERE intDistrictId=? ORDER BY strBlock ASC;", new String[]{String.valueOf(dis_id1)});
        try {
            block_id.clear();
            block_arr.clear();
            if (cur.getCount() > 0) {
                cur.moveToFirst();
                do {
                    block_id.add(cur.getString(cur.getColumnIndex("id")));
                    block_arr.add(cur.getString(cur.getColumnIndex("strBlock")));

                } while (cur.moveToNext());
            }
            cur.close();

        } catch (Exception e) {
        }
        ArrayAdapter adapterstate = new ArrayAdapter(getApplicationContext(), R.layout.dropdown, block_arr);
        adapterstate.setDropDownViewResource(R.layout.dropdown);
        spBlock.setAdapter(new NothingSelectedSpinnerAdapter(adapterstate, R.layout.nothing_selected, this));
        spBlock.setBackgroundResource(R.drawable.border_for_spinner);
    }
    /**
     * Fills villages for one block id, in the same way as setDistrict.
     */
    public void setVillage(String block_id1) {
        Cursor cur;
        File dbpath=new File(getApplicationContext().getExternalFilesDir("")+"/FES/data/com.fes.data/village_data.db");
        android.database.sqlite.SQLiteDatabase state_dbb = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(dbpath, null);
        cur = state_dbb.rawQuery("SELECT * FROM rel_block_villages WHERE intBlockId=? ORDER BY strVillage ASC;", new String[]{String.valueOf(block_id1)});
        try {
            village_id.clear();
            village_arr.clear();
            if (cur.getCount() > 0) {
                cur.moveToFirst();
                do {
                    village_id.add(cur.getString(cur.getColumnIndex("id")));
                    village_arr.add(cur.getString(cur.getColumnIndex("strVillage")));

                } while (cur.moveToNext());
            }
            cur.close();

        } catch (Exception e) {
        }
        ArrayAdapter adapterstate = new ArrayAdapter(getApplicationContext(), R.layout.dropdown, village_arr);
        adapterstate.setDropDownViewResource(R.layout.dropdown);
        spVillage.setAdapter(new NothingSelectedSpinnerAdapter(adapterstate, R.layout.nothing_selected, getApplicationContext()));
        spVillage.setBackgroundResource(R.drawable.border_for_spinner);
    }
    /**
     * Maps a document URI to a file path through MediaStore. The document id must look like
     * "type:id", for example "image:42", which gives a lookup of _id=42 in the Images table. An id
     * with no colon throws at split[1]. A URI that is not a document URI throws in getDocumentId.
     */
    public static String getRealPath(Uri uri, Context con) {
        String id = DocumentsContract.getDocumentId(uri);
        String[] split = id.split(":");
        String type = split[0];
        Uri contentUri = null;
        switch (type) {
            case "image":
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                break;
            case "video":
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                break;

            case "audio":
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                break;
            default:
                // Any type other than image, video or audio is looked up in the general Files
                // table.
                contentUri = MediaStore.Files.getContentUri("external");
                break;

        }
        String selection = "_id=?";
        String[] selectionArgs = new String[]{split[1]};
        String filePath = getDataColumn(con, contentUri, selection,
                selectionArgs);
        return filePath;
    }

    /**
     * Returns the _data column of the first matching row. Returns null when no row matches, when
     * the value is not a plain path, or when the query throws.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {

        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {
                column
        };

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);

            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndexOrThrow(column);
                String filePath = cursor.getString(index);
                // only plain file system paths are returned
                if (!filePath.startsWith("content://") && (filePath.startsWith("/") || filePath.startsWith("file://"))) {
                    return filePath;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }
    /**
     * Picks the form language and loads the form list for it. The lang_type argument is not read.
     */
    private void getarray(String lang_type) {
        String language_ui = Config.getFromPreferences(getApplicationContext(), "My_Lang", "Settings");
        if (language_ui.equals("en")) {
            id_lang_select = Config.getlang_id(getApplicationContext(), "English");
        } else if (language_ui.equals("hi")) {
            id_lang_select = Config.getlang_id(getApplicationContext(), "Hindi");
        }

        try {
            for (int i = 0; i < lang_name.size(); i++) {
                String name = String.valueOf(lang_name.get(i));
                String id = String.valueOf(lang_id.get(i));
                // A language name containing the preference code overrides the Config lookup. When
                // several names match, the last one wins.
                if (name.toLowerCase().contains(language_ui)) {
                    id_lang_select = id;
                    System.out.println("selected lang id is+" + id_lang_select);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("language id" + id_lang_select);

        // A null id throws on toString, so the catch below falls back to English.
        try {
            if (id_lang_select.toString().equals(null)) {
                id_lang_select = Config.getlang_id(getApplicationContext(), "English");
            }
        } catch (Exception e) {
            e.printStackTrace();
            id_lang_select = Config.getlang_id(getApplicationContext(), "English");
        }


        System.out.println("language is " + id_lang_select);
        try {
            try {
                android.database.sqlite.SQLiteDatabase sqLiteDatabase = openOrCreateDatabase("FRA_TOOL", android.content.Context.MODE_PRIVATE, null);
                // Forms are matched on their position column against the chosen language id.
                String s1 = "SELECT * FROM forms WHERE position=? ";
                Cursor cursor = sqLiteDatabase.rawQuery(s1, new String[]{String.valueOf(id_lang_select)});

                try {
                    land_type_des.clear();
                    land_type_id.clear();
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        do {
                            System.out.println("survey details" + cursor.getString(cursor.getColumnIndex("name")));
                            String desc = cursor.getString(cursor.getColumnIndex("name"));
                            // Names are stored with line breaks around them, so entries in
                            // land_type_des are not equal to the raw names.
                            land_type_des.add("\n" + desc + "\n");
                            // land_type_id stays index-aligned with land_type_des, which lets a
                            // spinner choice be mapped back to a form id.
                            land_type_id.add(cursor.getString(cursor.getColumnIndex("id")));
                            survey_name_id.add(cursor.getString(cursor.getColumnIndex("survey_name")));
                        } while (cursor.moveToNext());
                    }
                    cursor.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayAdapter adaptercountry = new ArrayAdapter(getApplicationContext(), R.layout.dropdown, land_type_des);
        adaptercountry.setDropDownViewResource(R.layout.dropdown);
        choose_landtype.setAdapter(new NothingSelectedSpinnerAdapter(adaptercountry, R.layout.nothing_selected, this));
        choose_landtype.setBackgroundResource(R.drawable.border_for_spinner);
        // The progress bar is hidden even when no forms were loaded.
        pb.setVisibility(View.GONE);
    }
    /**
     * Builds one view per dynamic_ui row for the current land_type and language, in ascending
     * position order. The ss argument is not read.
     */
    void uigeneration(String ss) {

        System.out.println("selected lang id is" + id_lang_select);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 20, 10, 20);
        String options, media;
        android.database.sqlite.SQLiteDatabase sqLiteDatabase = openOrCreateDatabase("FRA_TOOL", android.content.Context.MODE_PRIVATE, null);
        String s = "SELECT * FROM dynamic_ui where form_id = ? AND language=? ORDER BY position ASC";
        cursor = sqLiteDatabase.rawQuery(s, new String[]{String.valueOf(land_type), String.valueOf(id_lang_select)});
        cursor.getCount();
        q.clear();
        val.clear();
        type1.clear();
        // On an empty result, moveToFirst fails and the first getString throws. The catch then
        // ends the method with no views added.
        cursor.moveToFirst();
        String ques_des, value, id, type, dependency, position, value_req, true_false;
        String value1, dependency_flag, mandatory;

        try {
            do {
                ques_des = cursor.getString(cursor.getColumnIndex("question"));
                type = cursor.getString(cursor.getColumnIndex("type"));

                value = cursor.getString(cursor.getColumnIndex("value"));
                value_req = cursor.getString(cursor.getColumnIndex("value_required"));
                true_false = cursor.getString(cursor.getColumnIndex("condition_123"));
                dependency_flag = cursor.getString(cursor.getColumnIndex("dependency_flag"));

                value1 = cursor.getString(cursor.getColumnIndex("value"));
                dependency = cursor.getString(cursor.getColumnIndex("dependency"));

                position = cursor.getString(cursor.getColumnIndex("position"));
                id = cursor.getString(cursor.getColumnIndex("id"));

                options = cursor.getString(cursor.getColumnIndex("hint"));
                // media is read from the same column as value_req.
                media = cursor.getString(cursor.getColumnIndex("value_required"));
                mandatory = cursor.getString(cursor.getColumnIndex("mandatory"));
                mandatory_list.add(mandatory);

                // Order matters: ui must add the view before the visibility step below looks it
                // up.
                ui(type, value1, ques_des, id, dependency, viewProductLayout, params, dependency_flag, true_false, value_req, options, mandatory);

                // questions flagged as dependent start hidden
                switch (dependency_flag) {
                    case "1":

                        // ui must give the view the question id as its view id. Otherwise
                        // findViewById returns null, and the exception stops all remaining rows. A
                        // null dependency_flag has the same effect, because switching on it
                        // throws.
                        View vv = viewProductLayout.findViewById(Integer.parseInt(id));
                        vv.setVisibility(View.GONE);
                        break;
                }
            } while (cursor.moveToNext());

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


}
