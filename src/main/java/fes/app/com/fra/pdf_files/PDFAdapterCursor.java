/*
 * Binds rows of the pdf table to list items: each row inflates adapter_pdf and shows its formname
 * column in the name view. The cursor is also kept in a static field shared by every instance.
 * generateImageFromPdf uses PdfiumCore to render page 0 of a PDF, at its size in points, into an
 * ARGB_8888 bitmap, and returns null if any step throws.
 */
package fes.app.com.fra.pdf_files;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import fes.app.com.fra.R;

public class PDFAdapterCursor extends CursorAdapter {
	static Cursor al_pdf;
	ViewHolder viewHolder;
	Bitmap bm;
	Context context;
	public PDFAdapterCursor(Context context, Cursor al_pdf, int flags) {
		super(context, al_pdf, flags);
		this.context=context;
		PDFAdapterCursor.al_pdf=al_pdf;
	}
	@Override
	public int getItemViewType(int position) {
		// Returning the position itself makes every row its own view type.
		return position;
	}
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.adapter_pdf, parent, false);
		return v;
	}
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ImageView iv_img = view.findViewById(R.id.iv_image);
		TextView tv_filename = (TextView)view.findViewById(R.id.tv_name);
		// getColumnIndex returns -1 when the cursor has no formname column; the query in
		// pdf_activity selects every column of the pdf table, which includes it.
		String formname = cursor.getString(cursor.getColumnIndex("formname"));

		tv_filename.setText(formname);
	}

	// Renders the first page of the PDF into a bitmap; returns null on failure
	Bitmap generateImageFromPdf(Uri pdfUri) {
		int pageNumber = 0;
		Bitmap bmp = null;
		PdfiumCore pdfiumCore = new PdfiumCore(context);
		try {
			// The file is opened read-only. An unresolvable URI throws here, the catch below
			// absorbs it, and bmp stays null.
			ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(pdfUri, "r");
			PdfDocument pdfDocument = pdfiumCore.newDocument(fd);
			pdfiumCore.openPage(pdfDocument, pageNumber);
			int width = pdfiumCore.getPageWidthPoint(pdfDocument, pageNumber);
			int height = pdfiumCore.getPageHeightPoint(pdfDocument, pageNumber);
			// Points are used directly as pixels, so a 612 by 792 point page gives a 612 by 792
			// bitmap.
			bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			pdfiumCore.renderPageBitmap(pdfDocument, bmp, pageNumber, 0, 0, width, height);
			pdfiumCore.closeDocument(pdfDocument);
		} catch(Exception e) {
		}
		return bmp;
	}

	public class ViewHolder {
		TextView tv_filename;
	}
}
