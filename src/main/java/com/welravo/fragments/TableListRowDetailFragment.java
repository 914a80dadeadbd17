/*
 * Dialog that shows one row's TileView from its delegate, starts edit mode when forEdit is set,
 * and on Done saves the edit before dismissing. The caller sets tableViewDeleget, forEdit and
 * context before showing it.
 */
package com.welravo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.welravo.R;
import com.welravo.views.TableView;
import com.welravo.views.TileView;

public class TableListRowDetailFragment extends DialogFragment {

    public TableView.TableViewDelegate tableViewDeleget;
    public boolean forEdit = false;
    public Context context;
    public String title;

    public TableListRowDetailFragment(){

        setStyle(DialogFragment.STYLE_NO_TITLE, R.attr.appDialogTheme);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view;

        // Public fields are not restored when the system recreates the fragment, so a missing
        // delegate yields a blank view.
        if (tableViewDeleget == null ) {
           view = new View(getDialog().getContext());
            return view;
        }

        TileView tv = tableViewDeleget.getView(context);
        view = tv;

        if (forEdit)
            tableViewDeleget.startEditing();

        Button doneButton = tv.addFullScreenButton("Done", R.string.Done);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A read-only dialog skips saveEditing, so Done only closes it.
                if (forEdit)
                    tableViewDeleget.saveEditing();

                dismiss();
            }
        });

        return view;
    }


}
