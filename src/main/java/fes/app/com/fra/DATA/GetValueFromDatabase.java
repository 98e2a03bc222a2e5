package fes.app.com.fra.DATA;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.widget.Toast;

import fes.app.com.fra.Map.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetValueFromDatabase {
	Cursor cursor;
	Context mcon;
	/**
	 * Returns the 32-character lowercase hex MD5 of the string's bytes in the default charset, or
	 * "" if MD5 is unavailable.
	 */
	public static final String md5(final String s) {

		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();
			StringBuilder hexString = new StringBuilder();
			for (byte aMessageDigest : messageDigest) {
				// Masking with 0xFF turns a negative byte into 0..255, so byte -1 gives "ff"; a
				// byte of 10 gives "a", which the loop pads to "0a".
				String h = Integer.toHexString(0xFF & aMessageDigest);
				while (h.length() < 2)
					h = "0" + h;
				hexString.append(h);
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}

	

	/**
	 * Returns {"images": [...]} for one form, filled by getimages with the photo_description rows
	 * whose formid equals form_name; if that step throws, the object comes back without an images
	 * key.
	 */
	public JSONObject getValues(Context con,String form_name) {
		JSONObject values = new JSONObject();
		JSONObject Category = new JSONObject();
		String table_name = Config.TABLE_NAME(con);
		// single quotes are doubled so the form name stays inside the SQL literal
		String query = "SELECT * FROM photo_description WHERE formid='" + String.valueOf(form_name).replace("'", "''") + "'";

		SQLiteDatabase.loadLibs(con);
		File database = con.getDatabasePath("villageMIS.db");
		if (!database.exists()) {
			database.getParentFile().mkdirs();
		}
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(database, Config.pragma_key(con), null);
		String android_id = Settings.Secure.getString(con.getContentResolver(), Settings.Secure.ANDROID_ID);
		PackageInfo pinfo = null;
		try {
			pinfo = con.getPackageManager().getPackageInfo(con.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e1) {

			e1.printStackTrace();
		}
		String versionNumber = String.valueOf(pinfo.versionCode);
		SharedPreferences sp = Config.getsharedpref(con, "app_data");
		String user_id = sp.getString("user_id", "");

		try {
			values.put("images", getimages(con, query));

		} catch (Exception e) {

		}
		db.close();
		return values;
	}
	/**
	 * Avoids naming the maker twice: with manufacturer "Foo" and model "Foo X1" it returns "FOO
	 * X1", and with model "X1" it returns "foo X1".
	 */
	public static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		if (model.startsWith(manufacturer)) {
			return model.toUpperCase().toString();
		} else {
			return manufacturer.toUpperCase().toLowerCase() + " " + model;
		}
	}

	public ArrayList getimagesonly(Context con, String query) {
		ArrayList<String> images = new ArrayList<String>();
		SQLiteDatabase.loadLibs(con);
		File database = con.getDatabasePath(Config.FORM_DB);
		if (!database.exists()) {
			database.getParentFile().mkdirs();
		}
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(database, Config.pragma_key(con), null);
		try {
			cursor = db.rawQuery(query, null);

			// The count check guards the do-while, whose body would otherwise run once on an empty
			// result; the list is then returned empty.
			if (cursor.getCount() != 0) {
				cursor.moveToFirst();
				do {
					String image_name = cursor.getString(cursor.getColumnIndex("uri"));
					String timestamp = cursor.getString(cursor.getColumnIndex("time"));
					// A time value without "%%" splits into one element, so list.get(1) throws;
					// the catch below ends reading, and the rows read so far are returned.
					String[] date = timestamp.split("%%");
					List<String> list = new ArrayList<String>();
					list.addAll(Arrays.asList(date));
					// each entry is "<question id>%%%<image uri>"
					images.add(list.get(1) + "%%%" + image_name);

				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception x) {

			System.out.println("getimages");

			x.printStackTrace();
		}
		db.close();
		return images;

	}
	/**
	 * Builds one {"question_id", "content"} object per photo row, where content is the image file
	 * re-encoded as JPEG and then Base64; an exception on any row ends the loop, keeping the
	 * images added before it.
	 */
	public JSONArray getimages(Context con, String query) {
		SQLiteDatabase.loadLibs(con);
		File database = con.getDatabasePath(Config.FORM_DB);
		if (!database.exists()) {
			database.getParentFile().mkdirs();
		}
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(database, Config.pragma_key(con), null);
		JSONArray images = new JSONArray();
		try {
			cursor = db.rawQuery(query, null);

			if (cursor.getCount() != 0) {
				cursor.moveToFirst();
				do {
					JSONObject image_question_id = new JSONObject();
					String image_name = cursor.getString(cursor.getColumnIndex("uri"));
					String timestamp = cursor.getString(cursor.getColumnIndex("time"));
					String[] date = timestamp.split("%%");
					List<String> list = new ArrayList<String>();
					list.addAll(Arrays.asList(date));
					String question_id = list.get(1);

					File imgFile = new File(Uri.parse(image_name).getPath());

					String filename = imgFile.getAbsolutePath().toString();
					System.out.println(filename);

					Bitmap myBitmap = null;
					BitmapFactory.Options bfOptions = new BitmapFactory.Options();
					// A sample size of 2 halves each dimension, so a 4000x3000 photo decodes as
					// 2000x1500, using a quarter of the pixels.
					bfOptions.inSampleSize = 2;
					try {

						myBitmap = BitmapFactory.decodeFile(filename, bfOptions);
					} catch (Exception r) {
					}
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					// If the file could not be decoded, myBitmap is null here and the exception
					// goes to the outer catch.
					myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
					byte[] byteImagePhoto_other = bos.toByteArray();
					String base64 = Base64.encodeToString(byteImagePhoto_other, Base64.DEFAULT);

					image_question_id.put("question_id", question_id);
					image_question_id.put("content", base64);
					images.put(image_question_id);

				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception x) {

			System.out.println("getimages");

			x.printStackTrace();
		}
		db.close();
		return images;

	}

	/**
	 * Writes sBody into sFileName under the Crop_water_budgting folder of the app's external files
	 * directory, replacing any earlier content; the Saved toast shows only after a successful
	 * write.
	 */
	public void generateNoteOnSD(Context context, String sFileName, String sBody) {
		try {
			File root = new File(context.getExternalFilesDir(""), "Crop_water_budgting");
			if (!root.exists()) {
				root.mkdirs();
			}
			File gpxfile = new File(root, sFileName);
			FileWriter writer = new FileWriter(gpxfile);
			writer.append(sBody);
			writer.flush();
			writer.close();
			Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();

		}
	}
	

	/**
	 * Copies every column of every result row from FRA_TOOL.db into one object keyed by column
	 * name, so later rows overwrite earlier ones: rows name=A, then name=B, give {"name":"B"}.
	 */
	public JSONObject getSubtable(Context con, String query) {
	
		JSONObject array = new JSONObject();
		SQLiteDatabase.loadLibs(con);
		File database = con.getDatabasePath("FRA_TOOL.db");
		if (!database.exists()) {
			database.getParentFile().mkdirs();
		}
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(database, Config.pragma_key(con), null);
		try {
			cursor = db.rawQuery(query, null);

			if (cursor.getCount() != 0) {
				cursor.moveToFirst();
				do {

					for (int i = 0; i < cursor.getColumnCount(); i++) {
						try {
							// A null column value makes JSONObject.put remove the key, so null
							// columns are absent from the result, even when an earlier row had set
							// them.
							array.put(cursor.getColumnName(i), cursor.getString(i));

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception x) {
			x.printStackTrace();
		}
		db.close();
		return array;

	}

	/**
	 * Works like getSubtable on Config.FORM_DB, then adds photo_array with the form's photo rows
	 * from getimages_table.
	 */
	public JSONObject getSubtable_for_view(Context con, String query,String form_name) {

		JSONObject array = new JSONObject();
		SQLiteDatabase.loadLibs(con);
		File database = con.getDatabasePath(Config.FORM_DB);
		if (!database.exists()) {
			database.getParentFile().mkdirs();
		}
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(database, Config.pragma_key(con), null);
		try {
			cursor = db.rawQuery(query, null);

			if (cursor.getCount() != 0) {
				cursor.moveToFirst();
				do {

					for (int i = 0; i < cursor.getColumnCount(); i++) {
						try {
							array.put(cursor.getColumnName(i), cursor.getString(i));

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception x) {
			x.printStackTrace();
		}
		// The database is closed before getimages_table opens its own connection to the same file.
		db.close();
		// single quotes are doubled so the form name stays inside the SQL literal
		String query_images = "SELECT * FROM photo_description WHERE formid='" + String.valueOf(form_name).replace("'", "''") + "'";
		try{
			array.put("photo_array",getimages_table(con,query_images));
		}catch(Exception e){
			
		e.printStackTrace();
			
		}

		return array;

	}
	public JSONArray getimages_table(Context con, String query) {
		SQLiteDatabase.loadLibs(con);
		File database = con.getDatabasePath(Config.FORM_DB);
		if (!database.exists()) {
			database.getParentFile().mkdirs();
		}
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(database, Config.pragma_key(con), null);
		JSONArray images = new JSONArray();
		try {
			cursor = db.rawQuery(query, null);
			System.out.println("image cursor=="+cursor.getCount());
			if (cursor.getCount() != 0) {
				cursor.moveToFirst();
				do {
					JSONObject image_question_id = new JSONObject();

					String question_id = cursor.getString(cursor.getColumnIndex("question_id"));
					System.out.println("question id=="+question_id);
					String image_name = cursor.getString(cursor.getColumnIndex("uri"));
					String timestamp = cursor.getString(cursor.getColumnIndex("time"));
					// The id here comes from the question_id column, yet time is still split and
					// index 1 read, so a time value without "%%" ends the loop through the catch.
					String[] date = timestamp.split("%%");
					List<String> list = new ArrayList<String>();
					list.addAll(Arrays.asList(date));
					String question_number = list.get(1);

					image_question_id.put("question_id", question_id + "delimit" + image_name);
					images.put(image_question_id);

				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception x) {

			System.out.println("getimages");

			x.printStackTrace();
		}
		db.close();
		return images;

	}

	public static void main(String[] args) {
	}

}
