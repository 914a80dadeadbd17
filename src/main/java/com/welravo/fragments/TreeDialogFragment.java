/*
 * Shows a tree of `TreeMemberSlim` nodes, taken from the caller-supplied
 * `getDisplayedObjectsSlimResponse`, as a flattened `ListView` backed by `SlimTreeAdapter`.
 * `onCreate` collapses every node and builds the adapter, and `onCreateView` binds it to the list.
 * A tap on a valid node reports it to `baseDataObject.parentChange` and marks it selected. A tap
 * on any node then lets the adapter expand or collapse it. `adapter.selected` is a row position in
 * the visible list, so it is shifted whenever rows above it appear or disappear.
 */
package com.welravo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ListView;

import com.welravo.R;
import com.welravo.adepters.SlimTreeAdapter;
import com.welravo.welravo.BaseDataObject;
import com.welravo.welravo.GetDisplayedObjectsSlimResponse;
import com.welravo.welravo.TreeMemberSlim;

import java.util.ArrayList;

public class TreeDialogFragment extends DialogFragment implements
        AdapterView.OnItemClickListener {

    private View view;
    public BaseDataObject baseDataObject;
    public String title;

    private SlimTreeAdapter adapter;
    public Context context;
    private ListView list;

    public GetDisplayedObjectsSlimResponse getDisplayedObjectsSlimResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt by the system (rotation, restore): the fields that the caller set are gone, so
        // close instead of showing an empty tree.
        if (getDisplayedObjectsSlimResponse == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return;
        }

        resetDisplayedObjects(getDisplayedObjectsSlimResponse.DisplayedObjects);

        adapter = new SlimTreeAdapter(context,getDisplayedObjectsSlimResponse.DisplayedObjects);

    }

    /**
     * Recursively clears `isExpand` down the whole tree, so the list opens fully collapsed; every
     * node's `Children` must be a non-null list.
     */
    private void resetDisplayedObjects(ArrayList<TreeMemberSlim> displayedObjects) {

        for (TreeMemberSlim treeMemberSlim : displayedObjects) {
            treeMemberSlim.isExpand = false;
            resetDisplayedObjects(treeMemberSlim.Children);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The adapter is null only when `onCreate` dismissed the dialog for a missing response.
        if (adapter == null) return null;

        getDialog().setTitle(title);

        // Inflate the layout for this fragment
        this.view = inflater.inflate(R.layout.dialog_tree_tab, container, false);

        list = (ListView) this.view.findViewById(R.id.content_list);
        HorizontalScrollView view = (HorizontalScrollView) this.view.findViewById(R.id.HScroll);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);


        Button btn_done = (Button) this.view.findViewById(R.id.Done);
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        return this.view;

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {


        // `listRows` holds the currently visible rows, so `position` indexes this flattened list.
        TreeMemberSlim selectedNode = adapter.listRows.get(position);
        // A valid node becomes the selection and its name is appended to the title;
        // `expendCollapseNode` still runs for it below.
        if (selectedNode.IsValid) {
            getDialog().setTitle(title + " " + selectedNode.Name);
            baseDataObject.parentChange(selectedNode.Uid, selectedNode.Name);
            adapter.selected = position;
            adapter.notifyDataSetChanged();
        } else if (selectedNode.isExpand) {
            // Collapsing removes the node's direct child rows, `position + 1` through `position +
            // size`. For example, with a node at 3 with 4 children, a selection at 5 is lost (-1),
            // while a selection at 9 moves to 5.
            if (position < adapter.selected && adapter.selected <= selectedNode.Children.size() + position)
                adapter.selected = -1;
            if (position < adapter.selected && adapter.selected > selectedNode.Children.size() + position)
                adapter.selected = adapter.selected - selectedNode.Children.size();
        } else {
            // Expanding inserts the child rows below the node, so a selection further down shifts
            // by the child count; for example, node 2 with 3 children moves selection 6 to 9.
            if (position < adapter.selected)
                adapter.selected = adapter.selected + selectedNode.Children.size();
        }
        // The selection index is fixed first; the adapter then does the actual row insertion or
        // removal.
        adapter.expendCollapseNode(view, position);
    }
}
