/*
 * Keeps one shared spinner dialog in static state so any caller can show, update or hide it. The
 * first showDialog builds and shows the dialog. While that dialog exists, later showDialog calls
 * go through updateDialog instead, which stores the title, message and increment in static fields
 * and posts an empty message to the Handler. The Handler applies those fields to the dialog and
 * dismisses it once progress reaches the maximum. hideDialog dismisses the dialog and clears the
 * reference, so the next showDialog builds a new one.
 */
package fes.app.com.fra.connection;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * Creates a reusable flexible progress dialog updated through Handler
 */

public class ProgressDialog {

	private static Handler handle;
	private static android.app.ProgressDialog progressDialog;
	private static String message;
	private static String title;
	private static int increment;

	public ProgressDialog() { }
	
	static {
		// The no-argument Handler binds to the looper of whichever thread first loads this class,
		// and the dialog changes in handleMessage run on that thread.
		handle=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// an update posted before hideDialog finds no dialog
				if (progressDialog == null) return;
				progressDialog.incrementProgressBy(getIncrement());
				progressDialog.setMessage(getMessage());
				progressDialog.setTitle(getTitle());
				if (progressDialog.getProgress() == progressDialog
						.getMax()) {
					progressDialog.dismiss();
				}
			}
		};
	}

	private static String getTitle() {
		return title;
	}

	private static void setTitle(String title) {
		ProgressDialog.title = title;
	}

	private static String getMessage() {
		return message;
	}

	public static void setMessage(String message) {
		ProgressDialog.message = message;
	}

	private static int getIncrement() {
		return increment;
	}

	private static void setIncrement(int increment) {
		ProgressDialog.increment = increment;
	}
	
	public static void showDialog(Context context, int maxNumber, String title, String message){
		if(progressDialog != null){
			// The last stored increment is reused, so a repeated show call advances the progress
			// by that amount again.
			updateDialog(ProgressDialog.increment, title, message);
		}else{
			setTitle(title);
			setMessage(message);
			progressDialog = new android.app.ProgressDialog(context);
			progressDialog.setMax(maxNumber);
			progressDialog.setMessage(message);
			progressDialog.setTitle(title);
			progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
			progressDialog.show();
			progressDialog.setCancelable(false);
		}
	}
	
	public static void updateDialog(int increment,String title, String message){
		setTitle(title);
		setMessage(message);
		setIncrement(increment);
		handle.sendMessage(handle.obtainMessage());
	}
	
	public static void hideDialog(){
		if(progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
