package com.welravo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.welravo.activitys.DetailsActivity;
import com.welravo.activitys.TreeTabsActivity;
import com.welravo.adepters.TreeAdapter;
import com.welravo.fragments.PopupMenuItem;
import com.welravo.fragments.TreeTabFragment;
import com.welravo.welravo.TreeMember;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class DetailsJobsTest extends AppTestBase {

    @Test
    public void detailsOfAControllerFillThePager() throws Exception {
        TreeTabsActivity tree = startLoggedIn("admin", "admin1");
        DetailsActivity details = openDetails(tree, TreeTabsActivity.CONTROL_TAB, "ctrl-north");
        ViewPager pager = (ViewPager) details.findViewById(R.id.pager);
        waitFor("the tiles", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        for (int i = 0; i < pager.getAdapter().getCount(); i++)
            System.out.println("tile " + pager.getAdapter().getPageTitle(i));
    }

    /** Long-clicks the object's row in its tree tab and picks Details in the popup. */
    private static DetailsActivity openDetails(TreeTabsActivity tree, int tab, String uid) throws Exception {
        tree.onTabChanged(tab);
        TreeTabFragment fragment = (TreeTabFragment) tree.mLastTab.fragment;
        ListView list = (ListView) fragment.getView().findViewById(R.id.content_list);
        TreeAdapter adapter = (TreeAdapter) list.getAdapter();
        TreeMember node = adapter.showNode(uid);
        int position = adapter.listRows.indexOf(node);
        fragment.onItemLongClick(list, null, position, position);
        ListView menu = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.menu_list);
        for (int i = 0; i < menu.getAdapter().getCount(); i++)
            if (((PopupMenuItem) menu.getAdapter().getItem(i)).getId() == TreeTabFragment.DETAILS)
                menu.performItemClick(null, i, i);
        return nextActivity(DetailsActivity.class);
    }
}
