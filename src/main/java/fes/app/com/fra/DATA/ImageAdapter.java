package fes.app.com.fra.DATA;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fes.app.com.fra.Map.Config;
import fes.app.com.fra.R;

import java.io.File;
import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * delete_array runs parallel to the items. Position i holds the question id that, with item i's
 * path, names its database row.
 */
public class ImageAdapter extends ArrayAdapter<MyImage> {
    ArrayList delete_array = new ArrayList();
    private Context mcon;

    private static class ViewHolder {
        TextView description;
        ImageView imgIcon;
    }

    public ImageAdapter(Context context, ArrayList<MyImage> users, ArrayList delete_title) {
        super(context, 0, users);
        mcon = context;
        delete_array = delete_title;
    }

    private String question_id;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        final MyImage image = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        if (convertView == null) {
	        viewHolder = new ViewHolder();
	        // If there's no view to re-use, inflate a brand new view for row
	        LayoutInflater inflater = LayoutInflater.from(getContext());
	        convertView = inflater.inflate(R.layout.item_image, parent, false);
	        viewHolder.description = (TextView) convertView.findViewById(R.id.item_img_infor);
	        viewHolder.imgIcon = (ImageView) convertView.findViewById(R.id.item_img_icon);
	        // Cache the viewHolder object inside the fresh view
	        convertView.setTag(viewHolder);

        } else {
            // View is being recycled, retrieve the viewHolder object from tag
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // This lookup relies on delete_array having an entry at every adapter position.
        question_id=String.valueOf(delete_array.get(position));
        // id of this row, kept for its delete listener
        final String row_question_id = question_id;
        Bitmap myBitmap = BitmapFactory.decodeFile(image.getPath());
        // Scales and centre-crops the image to 46x46. The full image is decoded first, on the
        // calling thread.
        Bitmap bitmap=ThumbnailUtils.extractThumbnail(myBitmap,46,46);
        viewHolder.imgIcon.setImageBitmap(bitmap);
         viewHolder.description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete runs inside the string concatenation, so it happens even though only
                // the result is printed. It removes this image's row of the form being filled.
                System.out.println("image is deleted =="+row_question_id+deleteTitle(row_question_id, image.getPath()));
                delete_array.remove(getPosition(image));
                remove(image);
                notifyDataSetChanged();
            }

        });
         viewHolder.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               String path=image.getPath();
                showImage(path);
            }
        });

        // Return the completed view to render on screen
        return convertView;
    }
    /**
     * Deletes the row of the photo at path on this question of the form being filled (formid
     * '999'); photos of saved forms keep theirs. Returns true when a row was deleted.
     */
    public boolean deleteTitle(String question_id, String path) {
        SQLiteDatabase.loadLibs(mcon);
        File database = mcon.getDatabasePath(Config.FORM_DB);
        if (!database.exists()) {
            database.getParentFile().mkdirs();
        }
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(database, Config.pragma_key(mcon), null);

        boolean deleted = db.delete("photo_description", "formid='999' AND question_id=? AND uri=?", new String[]{question_id,
                Uri.fromFile(new File(path)).toString()}) > 0;
        db.close();
        return deleted;
    }
    /**
     * Shows the image at its natural size in an untitled dialog with a transparent background.
     */
    void showImage(String imagepath) {
        final Dialog dialog = new Dialog(mcon);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {

            }
        });
        Uri myUri = Uri.parse(imagepath);

        ImageView openPhotoDialog = new ImageView(mcon);
        // A path with no scheme is loaded straight from the file system.
        openPhotoDialog.setImageURI(myUri);
        dialog.addContentView(openPhotoDialog, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();

    }
}
