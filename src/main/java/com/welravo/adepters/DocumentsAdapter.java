/*
 * Fills a ListView with document rows, each showing the item's Name as underlined, colored text
 * and its last edit date beneath it. The adapter is typed by T, but getView casts every element to
 * Documents, so the list must hold only Documents objects.
 */
package com.welravo.adepters;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welravo.R;
import com.welravo.welravo.Documents;

import java.util.List;

public class DocumentsAdapter<T> extends BaseAdapter {

    /**
     * Holds the caller's list by reference, so later changes to that list appear once
     * notifyDataSetChanged is called.
     */
    List <T> Documents;
    private LayoutInflater mInflater;

    public DocumentsAdapter(Context context, List <T> documents) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.Documents =  documents;
    }

    @Override
    public int getCount() {
        return Documents.size();
    }

    @Override
    public T getItem(int location) {
        return Documents.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id moves with its row when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // Inflates only when there is no recycled row; a reused row has both text fields
        // overwritten below.
        if (convertView == null)
            vi = mInflater.inflate(R.layout.documents_list_row, parent, false);

        TextView title = (TextView)vi.findViewById(android.R.id.text1); // title
        SpannableString altLinkText = new SpannableString(((Documents)Documents.get(position)).Name);
        // A span over 0 to length with flags 0 underlines the whole name.
        altLinkText.setSpan(new UnderlineSpan(), 0, altLinkText.length(), 0);
        title.setText(altLinkText);
        title.setTextColor(0xFF1122CC);

        TextView line2 = (TextView)vi.findViewById(R.id.line2); // lastEditDate
        line2.setText("Last Edit: "+((Documents)Documents.get(position)).getLastEditDate());


        return vi;
    }
}
