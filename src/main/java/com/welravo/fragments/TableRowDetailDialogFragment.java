/*
 * Dialog that shows a row's TileView from its delegate, optionally in edit mode. On Done it saves
 * the edit and calls setEditeble on the owning TableView before closing. Both tableView and
 * tableViewDeleget must be set before showing. If either is missing, the content is a blank view
 * and onStart closes the dialog at once.
 */
package com.welravo.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.views.TableView;
import com.welravo.views.TileView;

public class TableRowDetailDialogFragment extends DialogFragment {

    public TableView tableView;
    public TableView.TableViewDelegate tableViewDeleget;
    public boolean forEdit = false;
    public Context context;
    public String title;

    public TableRowDetailDialogFragment(){

        setStyle(DialogFragment.STYLE_NO_TITLE, R.attr.appDialogTheme);
    }

    @Override
    public void onStart() {

        if (tableViewDeleget == null || tableView == null) {
            // Closes the dialog as soon as it starts, since without both fields there is nothing
            // to show or to save to.
            getDialog().dismiss();
            dismiss();
        }

        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().setTitle(title);

        View view = null;

        // Both are needed below; without them an empty view is shown and onStart dismisses the dialog
        if (tableViewDeleget == null || tableView == null)
            view = new View(MyApp.context);
        else {

            // The view is built with the caller's context, not the dialog's.
            TileView tv = tableViewDeleget.getView(context);
            view = tv;

            Resources.Theme theme = context.getTheme();

            TypedValue typedValue = new TypedValue();

            if (forEdit)
                tableViewDeleget.startEditing();

            Button doneButton = tv.addFullScreenButton("Done", R.string.Done);
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // saveEditing runs before setEditeble, and neither runs for a read-only
                    // dialog.
                    if (forEdit) {
                        tableViewDeleget.saveEditing();
                        tableView.setEditeble(forEdit);
                    }

                    dismiss();
                }
            });
        }

        return view;
    }


}
