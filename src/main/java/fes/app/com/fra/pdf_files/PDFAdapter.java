/*
 * Adapts a list of File objects to rows of the adapter_pdf layout, writing each file's name into
 * tv_name.
 */
package fes.app.com.fra.pdf_files;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import fes.app.com.fra.R;

/**
 * Lists PDF files found on storage, showing each file's name.
 */
public class PDFAdapter extends ArrayAdapter<File> {

	Context context;

	public PDFAdapter(Context context, ArrayList<File> al_pdf) {
		super(context, R.layout.adapter_pdf, al_pdf);
		this.context = context;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Rows handed back for reuse are filled again instead of inflated. The name is set on
		// every call, so a reused row never keeps its previous file.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.adapter_pdf, parent, false);
		}
		TextView tv_filename = (TextView) view.findViewById(R.id.tv_name);
		tv_filename.setText(getItem(position).getName());
		return view;
	}
}
