package com.welravo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.welravo.activitys.DetailsActivity;
import com.welravo.activitys.TreeTabsActivity;
import com.welravo.adepters.TreeAdapter;
import com.welravo.fragments.PopupMenuItem;
import com.welravo.fragments.TreeTabFragment;
import com.welravo.welravo.TreeMember;

import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TabHost;

import com.welravo.fragments.ContentTabFragment;
import com.welravo.fragments.DetailsFragment;
import com.welravo.fragments.TreeDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.ArrayList;
import java.util.List;
import org.robolectric.shadows.ShadowAlertDialog;

public class DetailsJobsTest extends AppTestBase {

    /** A device has an ANDROID_ID, which the app sends as its token; Robolectric's is empty. */
    @Before
    public void deviceId() {
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "device-10");
    }

    @Test
    public void detailsOfAControllerFillThePager() throws Exception {
        TreeTabsActivity tree = startLoggedIn("admin", "admin1");
        String[][] objs = {{"1", "ctrl-north"}, {"1", "valve-1"}, {"1", "sensor-ec"}, {"1", "du-ec"}, {"2", "loc-north"}, {"2", "geo-a1"}, {"0", "block-a1"}};
        for (String[] o : objs) {
            DetailsActivity details = openDetails(tree, Integer.parseInt(o[0]), o[1]);
            ViewPager pager = (ViewPager) details.findViewById(R.id.pager);
            waitFor("the tiles", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
            System.out.println(o[1] + " " + MyApp.getObjectDataResponse.Object.getClass().getSimpleName() + " " + details.getTitle());
            for (int i = 0; i < pager.getAdapter().getCount(); i++)
                System.out.println("  tile " + pager.getAdapter().getPageTitle(i));
            details.finish();
        }
    }

    @Test
    @Config(qualifiers = "xlarge", shadows = {RealTabHost.class, RealTabSpec.class})
    public void anEditedObjectIsSavedMovedInTheTreeAndReadBackChanged() throws Exception {
        TreeTabsActivity tree = startLoggedIn("admin", "admin1");
        DetailsFragment details = xlDetails(tree, TreeTabsActivity.GEO_TAB, "geo-a1");
        ViewPager pager = (ViewPager) details.getView().findViewById(R.id.pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++)
            System.out.println("  tile " + pager.getAdapter().getPageTitle(i));
        assertTrue(menu(tree, details, R.id.menuItem_editTile));
        waitFor("edit mode", () -> find(tile(pager, R.string.ItemProperties), Button.class).get(0).isEnabled());
        Button parent = find(tile(pager, R.string.ItemProperties), Button.class).get(0);
        find(tile(pager, R.string.ObjectGeographicProperties), CheckBox.class).get(0).setChecked(false);
        parent.performClick();
        waitFor("the move dialog", () -> tree.getSupportFragmentManager().findFragmentByTag("Move Object") != null);
        TreeDialogFragment move = (TreeDialogFragment) tree.getSupportFragmentManager().findFragmentByTag("Move Object");
        ListView rows = (ListView) move.getView().findViewById(R.id.content_list);
        click(rows, 0);
        ((Button) move.getView().findViewById(R.id.Done)).performClick();
        menu(tree, details, R.id.menuItem_editTile);
        TreeMember node = MyApp.getDisobj().getDisplayedObjects().findNodeByUidInLayer("geo-a1", 2);
        waitFor("the move in the tree", () -> "loc-north".equals(node.parent.Uid));
    }

    /** Lets TabHost run as on a device (Robolectric's own shadow keeps the tab indicators out of the TabWidget). */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /** Selects the object in its tree tab on the large screen and shows the Details tab. */
    private static DetailsFragment xlDetails(TreeTabsActivity tree, int tab, String uid) throws Exception {
        tree.onTabChanged(tab);
        TreeTabFragment fragment = (TreeTabFragment) tree.getSupportFragmentManager()
                .findFragmentByTag(new String[]{"cropTab", "controlTab", "geoTab"}[tab]);
        ListView list = (ListView) fragment.getView().findViewById(R.id.content_list);
        TreeAdapter adapter = (TreeAdapter) list.getAdapter();
        adapter.showNode(uid);
        int position = 0;
        while (!uid.equals(adapter.listRows.get(position).Uid))
            position++;
        click(list, position);
        tree.contentTabFragment.onTabChanged(ContentTabFragment.DETAILS_TAB);
        waitFor("the details of " + uid, () -> MyApp.getObjectDataResponse != null
                && uid.equals(MyApp.getObjectDataResponse.Object.Uid) && details(tree).getView() != null
                && ((ViewPager) details(tree).getView().findViewById(R.id.pager)).getAdapter() != null);
        return details(tree);
    }

    private static DetailsFragment details(TreeTabsActivity tree) {
        return (DetailsFragment) tree.getSupportFragmentManager().findFragmentByTag("DETAILS_TAB");
    }

    /** Picks an item of the details menu, as built by the fragment, if the fragment enables it. */
    private static boolean menu(TreeTabsActivity tree, DetailsFragment details, int id) {
        RoboMenu menu = new RoboMenu(context());
        details.onCreateOptionsMenu(menu, new MenuInflater(details.getActivity()));
        details.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(id);
        if (!item.isEnabled() || !item.isVisible())
            return false;
        tree.onOptionsItemSelected(item);
        return true;
    }

    private static void click(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Swipes to the tile with this title and returns its view. */
    private static View tile(ViewPager pager, int title) {
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++)
            if (adapter.getPageTitle(i).equals(context().getString(title))) {
                pager.setCurrentItem(i, false);
                shadowOf(Looper.getMainLooper()).idle();
                for (int c = 0; c < pager.getChildCount(); c++)
                    if (adapter.getItemPosition(pager.getChildAt(c)) == i)
                        return pager.getChildAt(c);
            }
        throw new AssertionError("no tile " + context().getString(title));
    }

    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root))
            found.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
        return found;
    }

    /** Long-clicks the object's row in its tree tab and picks Details in the popup. */
    private static DetailsActivity openDetails(TreeTabsActivity tree, int tab, String uid) throws Exception {
        tree.onTabChanged(tab);
        TreeTabFragment fragment = (TreeTabFragment) tree.getSupportFragmentManager()
                .findFragmentByTag(new String[]{"cropTab", "controlTab", "geoTab"}[tab]);
        ListView list = (ListView) fragment.getView().findViewById(R.id.content_list);
        TreeAdapter adapter = (TreeAdapter) list.getAdapter();
        adapter.showNode(uid);
        int position = 0;
        while (!uid.equals(adapter.listRows.get(position).Uid))
            position++;
        fragment.onItemLongClick(list, null, position, position);
        ListView menu = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.menu_list);
        for (int i = 0; i < menu.getAdapter().getCount(); i++)
            if (((PopupMenuItem) menu.getAdapter().getItem(i)).getId() == TreeTabFragment.DETAILS)
                menu.performItemClick(null, i, i);
        return nextActivity(DetailsActivity.class);
    }
}
