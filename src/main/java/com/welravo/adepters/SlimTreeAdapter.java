/*
 * Shows a tree of TreeMemberSlim nodes in a ListView as a flat list of rows, each indented by its
 * depth. listRows holds the rows on screen and feeds getCount, getItem and getView. expendNode and
 * collapseNode add or remove a node's shown descendants right after its row, and
 * expendCollapseNode toggles one row and then calls notifyDataSetChanged so the list redraws.
 * selected is the row to highlight, with -1 meaning none.
 */
package com.welravo.adepters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.helpers.UiUtilities;
import com.welravo.welravo.TreeMemberSlim;

import java.util.ArrayList;
import java.util.List;

public class SlimTreeAdapter extends ArrayAdapter<TreeMemberSlim> {
    /**
     * Pixels of indentation per depth level, so a node at depth 3 gets a 90-pixel spacer.
     */
    public static final int indentatioOffSet = 30;

    public List<TreeMemberSlim> tree = new ArrayList<TreeMemberSlim>();
    /**
     * Starts as a copy of the given list, so expanding and collapsing change which rows are shown
     * without adding to or removing from the caller's list.
     */
    public ArrayList<TreeMemberSlim> listRows = new ArrayList<TreeMemberSlim>();
    public int selected = -1;

    Context context;

    public SlimTreeAdapter(Context context, List<TreeMemberSlim> tree) {
        super(context, R.layout.list_row, tree);
        this.context = context;
        this.tree = tree;
        listRows = new ArrayList<TreeMemberSlim>(tree);
    }

    public SlimTreeAdapter(Context context, List<TreeMemberSlim> tree,  ListView listView, HorizontalScrollView HScroll) {
        this(context, tree);
    }


    /**
     * Needs selected to hold a valid row index; at its initial -1 this call throws.
     */
    public TreeMemberSlim getSelectedNode() {
        return listRows.get(selected);
    }

    @Override
    public TreeMemberSlim getItem(int position) {
        return listRows.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ListHolder holder;

        if (row == null) {
            LayoutInflater inflater = ((Activity) context)
                    .getLayoutInflater();
            row = inflater.inflate(R.layout.list_row, parent, false);

            holder = new ListHolder();
            holder.depthIndentatio = (LinearLayout) row
                    .findViewById(R.id.depthIndentation);
            holder.expansionIcon = (ImageView) row
                    .findViewById(R.id.expansionIcon);
            holder.imgIcon = (ImageView) row.findViewById(R.id.imgIcon);
            holder.txtTitle = (TextView) row.findViewById(R.id.txtTitle);

            row.setTag(holder);

        } else {
            holder = (ListHolder) row.getTag();
        }

        // Rows come from listRows, not from the list given to the superclass, so positions match
        // the expanded view.
        TreeMemberSlim listRow = listRows.get(position);

        holder.depthIndentatio.setLayoutParams(new LinearLayout.LayoutParams(
                listRow.depth * indentatioOffSet, LinearLayout.LayoutParams.MATCH_PARENT));

        if (listRow.isExpand)
            holder.expansionIcon
                    .setImageResource(R.drawable.bullet_triangle_grey_down);
        else
            holder.expansionIcon
                    .setImageResource(R.drawable.bullet_triangle_grey);
        // Leaves keep the icon's space but make it fully transparent, so their titles line up with
        // siblings that have children.
        if (listRow.Children.size() == 0)
            holder.expansionIcon.setAlpha(0);
        else
            holder.expansionIcon.setAlpha(255);

        // Only the text before the first comma names the icon: an Icon of "12,5" looks up drawable
        // p12. getIdentifier returns 0 when there is no such resource, and then a warning is sent
        // and p77 is used.
        String imageRes = listRow.Icon.split(",")[0];

        int resID = context.getResources().getIdentifier(
                context.getPackageName() + ":drawable/p" + imageRes,
                null, null);
        if (resID == 0) {
            MyApp.reportErrorToServer.reportWorning("SlimTreeAdapter.getView() Tree icon is messing <p" + imageRes + ">; name <" + listRow.Name + ">.\n using icon p77 as default.");
            resID = R.drawable.p77;
        }
        holder.txtTitle.setGravity(Gravity.LEFT);

        holder.imgIcon.setImageResource(resID);
        holder.txtTitle
                .setText(listRow.Name);

        if (listRow.IsValid)
            holder.txtTitle.setTextColor(Color.BLACK);
        else
            holder.txtTitle.setTextColor(Color.GRAY);

        // Every row gets a background here, so a recycled row that was highlighted before is
        // cleared.
        if (selected == position)
            row.setBackgroundColor(UiUtilities.getThemeColor(row.getContext(), R.attr.highlightHackgroundColor));
        else
            row.setBackgroundColor(Color.TRANSPARENT);

        return row;
    }

    /**
     * view must be a row built by getView, because its tag holds the ListHolder. Leaves are
     * ignored, and for other nodes the isExpand flag decides which way the node toggles.
     */
    public void expendCollapseNode(View view, int index) {
        if (listRows.get(index).Children.size() == 0)
            return;
        ListHolder holder = (ListHolder) view.getTag();

        holder.expansionIcon
                .setImageResource(R.drawable.triangle_small);

        if (listRows.get(index).isExpand)
            collapseNode(index);
        else
            expendNode(index);

        notifyDataSetChanged();
    }

    public void collapseNode(int index) {
        TreeMemberSlim node = listRows.get(index);
        node.isExpand = false;

        // After index++, the next row is always the next direct child. The recursive call first
        // removes that child's own shown descendants, and then the child is removed at the same
        // index, so size removals clear exactly the node's children.
        int size = node.Children.size();
        int childIndex = 0;
        index++;
        while (childIndex < size) {
            if (listRows.get(index).isExpand)
                collapseNode(index);
            listRows.remove(index);
            childIndex++;
        }
    }

    public void horizontalScrollToNode(TreeMemberSlim node) {
        TreeMemberSlim rootNode = listRows.get(0);
    }

    @Override
    public int getCount() {
        return listRows.size();
    }


    /**
     * Direct children are inserted right after the node in their list order, and each is marked
     * collapsed so none of their own children need inserting. For example, a node at row 4 with
     * two children puts them at rows 5 and 6.
     */
    public void expendNode(int index) {
        TreeMemberSlim node = listRows.get(index);
        node.isExpand = true;

        int size = node.Children.size();
        int childIndex = 0;
        index++;
        while (childIndex < size) {
            node.Children.get(childIndex).isExpand = false;
            listRows.add(index, node.Children.get(childIndex));
            childIndex++;
            index++;
        }
    }

    static class ListHolder {
        LinearLayout depthIndentatio;
        ImageView expansionIcon;
        ImageView imgIcon;
        TextView txtTitle;
    }
}
