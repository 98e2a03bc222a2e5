/*
 * Lists the form rows saved in table clart_data of the encrypted CLART.db and uploads the rows the
 * user ticks. Each ticked row is read into instance fields, its screenshot is JPEG-compressed and
 * Base64-encoded, and insert posts everything as a form-encoded HTTPS request. The local row and
 * its list entry are deleted only when the JSON reply has status "success", which insert signals
 * through Flag. The row fields, cursor, database handle and Flag are shared between the send loop
 * and insert, so insert must run right after the fields are filled.
 */
package fes.app.com.fra.Map;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Base64;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import fes.app.com.fra.R;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import net.sqlcipher.database.SQLiteDatabase;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class SavedForm extends AppCompatActivity {



    /**
     * One shared handle: ShowSQLiteDBdata and each ticked row in the send loop open it and close
     * it again.
     */
    SQLiteDatabase SQLITEDATABASE;

    Cursor cursor;
    /**
     * Written by the send loop from one row's columns and read by insert. Each row overwrites the
     * previous one.
     */
    String id, uid, date, name, phone, state, district, block,panchayat,village,structure
            ,recomm,condition,use,comments,screenshot,mydate,deviceid,encodedScreenshot,lat,lng;



    /**
     * ID_ArrayList holds row ids and VID_ArrayList the labels shown for them, matched by position.
     * Both must be changed together so index i keeps naming the same row.
     */
    ArrayList ID_ArrayList = new ArrayList();
    ArrayList VID_ArrayList = new ArrayList();
    private String KEY_ID = "id";

    static JSONObject json_data;
    String result = null;
    String line = null;

    String status;

    /**
     * Set only by insert. The send loop reads it after the cursor loop to decide whether to delete
     * the row.
     */
    Boolean Flag;

    Button btnsend;
    ArrayAdapter adapter;
    ListView list;
    byte[] byteImage_photo1;

    /**
     * The only reply status insert treats as an accepted upload.
     */
    String successStatus="success";

    InputStream is = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.savedform);


        list = (ListView) findViewById(R.id.listview);
        btnsend=(Button)findViewById(R.id.btn_send);
        // The adapter is built on VID_ArrayList itself, so ShowSQLiteDBdata can refill that list
        // and then call notifyDataSetChanged to refresh the view.
        adapter = new ArrayAdapter(SavedForm.this, R.layout.custom_checklist, VID_ArrayList);
        list.setAdapter(adapter);
        ShowSQLiteDBdata();

        View  view =findViewById(R.id.txt);
        // Shows the txt view in place of the list while there are no saved rows.
        list.setEmptyView(view);



        // uploads run on the main thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

        StrictMode.setThreadPolicy(policy);


        btnsend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isOnline()) {
                    SparseBooleanArray checked = list.getCheckedItemPositions();
                    // Walks positions from last to first, so removing index i does not shift
                    // lower, not-yet-visited positions. For example, with positions 1 and 3 ticked
                    // out of 5, removing 3 first leaves index 1 on the same row.
                    for (int i = list.getCount() - 1; i >= 0; i--) {
                        if (checked.get(i)) {

                            // The stored id is parsed to int before it is concatenated into both
                            // statements, so a non-numeric entry throws NumberFormatException
                            // here.
                            final int vltvalue = Integer.parseInt(ID_ArrayList.get(i).toString());
                            String select_DATA = "SELECT * FROM clart_data WHERE ID=" + vltvalue + ";";
                            String DELETE_DATA = "DELETE FROM clart_data WHERE id=" + vltvalue + ";";

                            // The database is opened anew for each ticked row and closed after its
                            // upload and any delete.
                            SQLiteDatabase.loadLibs(getApplicationContext());
                            File databaseFile = getDatabasePath("CLART.db");

                            databaseFile.getParentFile().mkdirs();
                            SQLITEDATABASE = SQLiteDatabase.openOrCreateDatabase(databaseFile, Config.pragma_key(getApplicationContext()), null);

                            cursor = SQLITEDATABASE.rawQuery(select_DATA, null);

                            // An id with no row left sends nothing and keeps Flag false.
                            Flag = false;
                            if (cursor.moveToFirst()) do {
                                // Column positions follow the CREATE TABLE in ShowSQLiteDBdata,
                                // from 0 for id to 19 for lng. Changing that schema requires
                                // changing these indexes.
                                id = cursor.getString(0);
                                uid = cursor.getString(1);
                                date = cursor.getString(2);
                                name = cursor.getString(3);
                                phone = cursor.getString(4);
                                state = cursor.getString(5);
                                district = cursor.getString(6);
                                block = cursor.getString(7);
                                panchayat = cursor.getString(8);
                                village = cursor.getString(9);
                                structure = cursor.getString(10);
                                recomm= cursor.getString(11);
                                condition= cursor.getString(12);
                                use= cursor.getString(13);
                                comments= cursor.getString(14);
                                screenshot= cursor.getString(15);
                                mydate= cursor.getString(16);
                                deviceid= cursor.getString(17);
                                lat= cursor.getString(18);
                                lng= cursor.getString(19);



                                Log.i("id :", id);
                                Log.i("uid :", uid);
                                Log.i("date :", date);
                                Log.i("name :", name);
                                Log.i("phone :", phone);
                                Log.i("state :", state);
                                Log.i("district :", district);
                                Log.i("block :",block);
                                Log.i("panchayat :",panchayat);
                                Log.i("village :",village);
                                Log.i("structure :",structure);
                                Log.i("recomm :",recomm);
                                Log.i("condition :",condition);
                                Log.i("use :",use);
                                Log.i("comments :",comments);
                                Log.i("screenshot :",screenshot);
                                Log.i("date :",mydate);
                                Log.i("deviceid :",deviceid);
                                Log.i("lat :",lat);
                                Log.i("lng :",lng);

                                // The screenshot file is decoded, recompressed as JPEG at quality
                                // 75 and Base64-encoded. DEFAULT inserts line
                                // breaks every 76 characters. A missing file sends an empty image.
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inPurgeable = true;
                                Bitmap objectbitmapscreenshot = BitmapFactory.decodeFile(screenshot, options);
                                ByteArrayOutputStream stream_screenshot = new ByteArrayOutputStream();
                                if (objectbitmapscreenshot != null) objectbitmapscreenshot.compress(Bitmap.CompressFormat.JPEG, 75, stream_screenshot);

                                byteImage_photo1 = stream_screenshot.toByteArray();
                                encodedScreenshot = Base64.encodeToString(byteImage_photo1, Base64.DEFAULT);


                                // insert reads the fields just filled and resets Flag first. Since
                                // id is the primary key, the loop runs at most once, and Flag
                                // reflects that row's upload.
                                insert();

                            } while (cursor.moveToNext());
                            cursor.close();


                            // remove the row only after the server confirmed the upload
                            if (Flag) {

                                SQLITEDATABASE.execSQL(DELETE_DATA);
                                // adapter.remove drops the first equal label from the backing
                                // VID_ArrayList. ID_ArrayList.remove(i) takes an int, so it
                                // removes by index, which keeps the two lists aligned.
                                adapter.remove(VID_ArrayList.get(i));
                                ID_ArrayList.remove(i);

                                Log.i("delete id", String.valueOf(vltvalue));

                            }
                            SQLITEDATABASE.close();
                        }
                    }
                    // Clears the checked positions taken at the start, then refreshes the list
                    // after any removals.
                    checked.clear();
                    adapter.notifyDataSetChanged();
                }
                else {

                    Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
                }

            }
        });
    }



    /**
     * Counts a network that is still connecting as online, not only one that is already connected.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }


    /**
     * Rebuilds ID_ArrayList and VID_ArrayList from every row. An exception is swallowed and leaves
     * the lists cleared or partly filled.
     */
    public void ShowSQLiteDBdata() {

        SQLiteDatabase.loadLibs(getApplicationContext());
        String select_DATA="SELECT * FROM clart_data";
        File databaseFile = getDatabasePath("CLART.db");
        if(!databaseFile.exists()) {
            databaseFile.getParentFile().mkdirs();
        }
        SQLITEDATABASE = SQLiteDatabase.openOrCreateDatabase(databaseFile, Config.pragma_key(getApplicationContext()), null);
        // Creating the table here lets the first query succeed on a fresh database. Its column
        // order fixes the indexes the send loop reads.
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS clart_data(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uid VARCHAR,date VARCHAR,name VARCHAR,phone VARCHAR,state VARCHAR,district VARCHAR,block VARCHAR,panchayat VARCHAR,village VARCHAR,structure VARCHAR,recomm VARCHAR,condition VARCHAR,use VARCHAR,comments VARCHAR,screenshot VARCHAR,mydate VARCHAR,deviceid VARCHAR,lat VARCHAR,lng VARCHAR);");


        try{

            cursor = SQLITEDATABASE.rawQuery(select_DATA,  null);

            ID_ArrayList.clear();
            VID_ArrayList.clear();

            if ( cursor.moveToFirst() ){
                do {
                    ID_ArrayList.add(cursor.getString(cursor.getColumnIndex(KEY_ID)));
                    // Each label is "id. name, village (date)", taken from columns 0, 3, 9 and 2.
                    // For example, row 4 shows as "4. <name>, <village> (<date>)".
                    VID_ArrayList.add(cursor.getString(0) + ". " + cursor.getString(3) + ", " + cursor.getString(9) + " (" + cursor.getString(2) + ")");
                }while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e){
        }
        SQLITEDATABASE.close();
        adapter.notifyDataSetChanged();

    }

    /**
     * Posts the current row fields and sets Flag true only when the reply's "status" equals
     * "success". If the request fails, is stays null and reading it throws. result then stays
     * null, so parsing it throws too, and Flag keeps the false set at the start.
     */
    public void insert() {

        // clear the outcome of any earlier upload
        is = null;
        result = null;
        Flag = false;

        List<NameValuePair> data = new ArrayList<NameValuePair>();
        data.add(new BasicNameValuePair("id", id));
        data.add(new BasicNameValuePair("uid", uid));
        data.add(new BasicNameValuePair("date", date));
        data.add(new BasicNameValuePair("name", name));
        data.add(new BasicNameValuePair("phone", phone));
        data.add(new BasicNameValuePair("state", state));
        data.add(new BasicNameValuePair("district", district));
        data.add(new BasicNameValuePair("block", block));
        data.add(new BasicNameValuePair("panchayat",panchayat));
        data.add(new BasicNameValuePair("village",village));
        data.add(new BasicNameValuePair("structure",structure));
        data.add(new BasicNameValuePair("recommendation",recomm));
        data.add(new BasicNameValuePair("condition",condition));
        data.add(new BasicNameValuePair("use",use));
        data.add(new BasicNameValuePair("comments",comments));
        data.add(new BasicNameValuePair("screenshot", encodedScreenshot));
        data.add(new BasicNameValuePair("mydate", mydate));
        data.add(new BasicNameValuePair("device_id", deviceid));
        // A constant parameter "v" with value "1" goes with every upload.
        data.add(new BasicNameValuePair("v", "1"));
        data.add(new BasicNameValuePair("latitude", lat));
        data.add(new BasicNameValuePair("longitude", lng) );

        try {

            // Uses strict hostname checking for the https scheme on port 443 in this client's
            // registry. It also sets the same verifier as the process-wide default for
            // HttpsURLConnection.
            X509HostnameVerifier hostnameVerifier = org.apache.http.conn.ssl.SSLSocketFactory.STRICT_HOSTNAME_VERIFIER;

            DefaultHttpClient client = new DefaultHttpClient();

            SchemeRegistry registry = new SchemeRegistry();
            SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
            socketFactory.setHostnameVerifier(hostnameVerifier);
            registry.register(new Scheme("https", socketFactory, 443));
            SingleClientConnManager mgr = new SingleClientConnManager(client.getParams(), registry);
            DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());

// Set verifier
            HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);


            // The endpoint comes from save_form_url in the SavedForm preferences. The built-in
            // address is used when that key is absent.
            HttpPost httppost = new HttpPost(getSharedPreferences("SavedForm", MODE_PRIVATE).getString("save_form_url", "https://192.168.12.15:90/api/save-form"));
            httppost.addHeader("Content-type", "application/x-www-form-urlencoded");
            httppost.addHeader("Accept", "application/json");
            // UrlEncodedFormEntity built from a list alone encodes with ISO-8859-1, matching the
            // charset used to read the reply below.
            httppost.setEntity(new UrlEncodedFormEntity(data));
 HttpResponse response2 = httpClient.execute(httppost);
            HttpEntity entity1 = response2.getEntity();
            is = entity1.getContent();
            Log.e("pass 1", "connection success ");


        } catch (Exception e) {
            Log.e("Fail 1", e.toString());
            // Any exception while building or sending the request shows this same toast.
            Toast.makeText(getApplicationContext(), "Invalid IP Address",
                    Toast.LENGTH_LONG).show();
        }

        // convert response to string
        try {
            // Reads the reply as ISO-8859-1 with a buffer of 8 characters and re-adds a newline
            // after every line, so result ends with "\n".
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    is, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            is.close();
            result = sb.toString();
            Log.e("pass 2", "connection success ");
        } catch (Exception e) {
            Log.e("Fail 2", e.toString());
        }

        try {

            // A reply that is not a JSON object, or that lacks "status", throws here. The catch
            // logs it, and Flag stays false.
            json_data = new JSONObject(result);

            status= json_data.getString("status");

            if (status.equals(successStatus)) {


                Toast.makeText(getBaseContext(), "Data Uploaded Successfully",
                        Toast.LENGTH_SHORT).show();

               Flag = true;
            }
            else {

                Toast.makeText(getBaseContext(), "Sorry, Try Again",
                        Toast.LENGTH_LONG).show();

               Flag = false;
            }
        } catch (Exception e) {
            Log.e("Fail 3", e.toString());
        }

    }

    /**
     * Applies the language code to the default Locale and the base resources, and saves it under
     * My_Lang in the same Settings preferences that MapSettings uses.
     */
    private void setLocale(String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        SharedPreferences.Editor editor = Config.getsharedpref(getApplicationContext(), "Settings").edit();
        editor.putString("My_Lang", lang);
        editor.apply();
    }

}
