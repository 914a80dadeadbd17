/*
 * Plain ArrayAdapter for DocumentsDTO notes: the caller picks the row layout and TextView id, and
 * each row shows the item's toString().
 */
package com.welravo.adepters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.welravo.welravo.DocumentsDTO;

import java.util.List;

public class NoteListAdapter extends ArrayAdapter<DocumentsDTO> {



    public NoteListAdapter (Context context, int res, int txtViewResourceId, List<DocumentsDTO> Notes){
        super(context, res, txtViewResourceId, Notes );
    }
}
