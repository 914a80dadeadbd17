/*
 * Lists report templates using the platform's simple_list_item_1 row, reusing convertView when one
 * is given. Each bind restyles the text as an underlined blue span of the template's Name. Item
 * ids are simply the positions.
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

import com.welravo.welravo.ReportTemplateDTO;

import java.util.List;

/**
 * Report templates in the documents tile, one row each, the name drawn as a link like the
 * document rows beside it.
 */
public class ReportsAdapter extends BaseAdapter {

    List<ReportTemplateDTO> reports;
    private LayoutInflater mInflater;

    public ReportsAdapter(Context context, List<ReportTemplateDTO> reports) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.reports = reports;
    }

    @Override
    public int getCount() {
        return reports.size();
    }

    @Override
    public ReportTemplateDTO getItem(int position) {
        return reports.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (convertView == null)
            vi = mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);

        TextView title = (TextView) vi.findViewById(android.R.id.text1);
        SpannableString linkText = new SpannableString(reports.get(position).Name);
        // The span runs from 0 to the full length, so the whole name is underlined.
        linkText.setSpan(new UnderlineSpan(), 0, linkText.length(), 0);
        title.setText(linkText);
        // An opaque ARGB colour, set on every bind so a reused row looks the same as a new one.
        title.setTextColor(0xFF1122CC);

        return vi;
    }
}
