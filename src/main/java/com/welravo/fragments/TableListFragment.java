/*
 * Shows rows of type T supplied by a subclass and lets the user view, edit, add and delete them,
 * with Save handing the list back to the subclass. The subclass loads data from onCreate, fills
 * tableData and calls setAdapter once the list view exists. The ArrayAdapter wraps tableData
 * itself, so every add or remove is followed by notifyDataSetChanged. A tap opens a read-only
 * detail dialog, and a long press opens it for editing or offers edit and delete, depending on
 * getEditType. Closing the dialog refreshes the list, and any edit, add or delete turns on Save.
 */
package com.welravo.fragments;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.welravo.R;
import com.welravo.views.TableView;

import java.util.ArrayList;

public abstract class TableListFragment<T extends TableView.TableViewDelegate> extends Fragment {

    public ArrayList<T> tableData;
    public String title;
    private ListView listView;
    /**
     * Row position of the last long press; the popup menu callback receives only the MenuItem, so
     * it reads the row from here.
     */
    private int menuItemIndex = -1;
    /**
     * Set by an add, a delete or an edit-mode dialog, and read by onPrepareOptionsMenu to enable
     * Save.
     */
    boolean isDataChage = false;
    private ArrayAdapter<T> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // This runs before onCreateView, so listView is still null here and setAdapter has to wait
        // until the view is built.
        getTableDataFromServer();
        setHasOptionsMenu(true);

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The ListView shows this as its empty view while there is no adapter or the adapter is
        // empty, so it appears until rows arrive and again after the last row is deleted.
        TextView noDataTextView = new TextView(getActivity());
        noDataTextView.setText(R.string.NoRecordsFound);
        noDataTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        noDataTextView.setTextColor(Color.RED);
        noDataTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30);
        // The empty view has to be in a layout to be drawn, so it is added to the container beside
        // the returned list.
        if (container != null)
            container.addView(noDataTextView);

        listView = new ListView(getActivity());
        listView.setOnItemClickListener(onItemClickListener);
        listView.setOnItemLongClickListener(onItemLongClickListener);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(noDataTextView);

        return listView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            showEditRow(position,false);
        }
    };

    AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

            menuItemIndex = position;

            // UPDATE_ONLY opens the editor straight away, ALL offers edit and delete, and any
            // other type does nothing.
            switch (getEditType())
            {
                case UPDATE_ONLY:
                    showEditRow(position,true);
                    break;
                case ALL:
                    PopupMenu popupMenu = new PopupMenu(getActivity(), view);
                    popupMenu.getMenuInflater().inflate(R.menu.menu_edit_delete, popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(onMenuItemClickListener);
                    popupMenu.show();
                    break;
                default:
                    break;
            }

            // Consuming the long press keeps the click listener from also opening a read-only
            // dialog.
            return true;
        }
    };

    PopupMenu.OnMenuItemClickListener onMenuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {

            switch (item.getItemId()){
                case R.id.menuItem_edit:
                    showEditRow(menuItemIndex,true);
                    break;
                case R.id.menuItem_delete:
                    deleteRow(menuItemIndex);
                    break;
                default:
                    return false;
            }

            return true;
        }
    };

    public void setAdapter(){
        // Needs listView from onCreateView and a filled tableData. The adapter keeps tableData
        // itself, so later changes to the list show up after notifyDataSetChanged, and each row is
        // shown by its toString.
        adapter = new ArrayAdapter<T>(getActivity(), android.R.layout.simple_list_item_1,android.R.id.text1 , tableData);
        listView.setAdapter(adapter);
    }

    private void addNewRow(){
        // Before the table has loaded, or when its load failed, there is no table to add to.
        if (tableData == null || adapter == null)
            return;

        T t = crateNewRowObject();
        tableData.add(t);
        adapter.notifyDataSetChanged();

        // The new row is always last: with three rows loaded, size becomes 4 and the editor opens
        // at index 3.
        showEditRow(tableData.size()-1,true);

        isDataChage = true;
    }

    private void deleteRow(int index){
        tableData.remove(index);
        adapter.notifyDataSetChanged();

        isDataChage = true;
    }

    private void showEditRow(int index, boolean edit){

        // Opening a row for editing counts as a change even if nothing is saved; a read-only view
        // leaves the flag as it was.
        isDataChage |= edit;

        T tableViewDeleget = tableData.get(index);

        final TableListRowDetailFragment tableListRowDetailFragment = new TableListRowDetailFragment();
        tableListRowDetailFragment.tableViewDeleget = tableViewDeleget;
        tableListRowDetailFragment.forEdit = edit;
        tableListRowDetailFragment.context = getActivity();


        tableListRowDetailFragment.show(getActivity().getSupportFragmentManager(), "tableListRowDetailFragment");
        // Runs the show transaction now, so that getDialog below returns the created dialog and
        // not null.
        getActivity().getSupportFragmentManager().executePendingTransactions();

        // This replaces the dismiss listener the DialogFragment set on its own dialog, so the
        // wrapper first forwards to the fragment's onDismiss to keep its removal working, then
        // refreshes the list to show edited values.
        tableListRowDetailFragment.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tableListRowDetailFragment.onDismiss(dialog);
                onDismissListener.onDismiss(dialog);
            }
        });
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save_add, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        // Add is offered only when rows may be created and deleted, and Save only after a change.
        menu.findItem(R.id.menuItem_add).setEnabled(getEditType() == TableView.EditType.ALL);

        menu.findItem(R.id.menuItem_save).setEnabled(isDataChage);

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId())
        {
            case R.id.menuItem_save:
                setTableDataToServer();
                break;
            case R.id.menuItem_add:
                addNewRow();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            adapter.notifyDataSetChanged();
        }
    };

    public abstract void getTableDataFromServer();
    public abstract void setTableDataToServer();

    public abstract TableView.EditType getEditType();

    /**
     * Supplies the blank row that the Add item appends and opens for editing.
     */
    public abstract T crateNewRowObject();

}
