package com.welravo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.welravo.activitys.TreeTabsActivity;
import com.welravo.adepters.TreeAdapter;
import com.welravo.welravo.TreeMember;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Config(shadows = {TreeJobsTest.RealTabHost.class, TreeJobsTest.RealTabSpec.class})
public class TreeJobsTest extends AppTestBase {

    /** Lets the framework's own TabHost run, so its tab bar is built as on a device. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Test
    public void explore() throws Exception {
        long t0 = System.currentTimeMillis();
        storeLogin("grower", "grower1");
        launch(com.welravo.activitys.SplashActivity.class);
        System.out.println("splash after " + (System.currentTimeMillis() - t0));
        TreeTabsActivity tree = nextActivity(TreeTabsActivity.class);
        System.out.println("tree after " + (System.currentTimeMillis() - t0));
        waitFor("the tree", () -> MyApp.getDisobj() != null);
        System.out.println("loaded after " + (System.currentTimeMillis() - t0));
        TabHost host = (TabHost) tree.findViewById(android.R.id.tabhost);
        TabWidget tabs = host.getTabWidget();
        System.out.println("tabs " + tabs.getChildCount() + " shown " + tabs.isShown() + " h " + tabs.getHeight() + " w " + tabs.getWidth());
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View t = tabs.getChildAt(i);
            System.out.println(" tab " + i + " shown " + t.isShown() + " " + t.getWidth() + "x" + t.getHeight());
        }
        for (String tag : new String[]{"cropTab", "controlTab", "geoTab"}) {
            host.setCurrentTabByTag(tag);
            waitFor("tab", () -> true);
            Fragment f = tree.getSupportFragmentManager().findFragmentByTag(tag);
            ListView list = (ListView) f.getView().findViewById(R.id.content_list);
            TreeAdapter a = (TreeAdapter) list.getAdapter();
            System.out.println(tag + " visible=" + f.isVisible() + " rows " + a.getCount() + " listchildren " + list.getChildCount() + " last " + tree.mLastTab.index);
        }
        tree.invalidateOptionsMenu();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        java.lang.reflect.Field sf = TreeTabsActivity.class.getDeclaredField("searchItem"); sf.setAccessible(true);
        android.view.MenuItem si0 = (android.view.MenuItem) sf.get(tree);
        System.out.println("searchItem field " + si0 + (si0 == null ? "" : " av " + si0.getActionView() + " " + si0.getClass()));
        View sv = tree.getWindow().getDecorView().findViewById(R.id.menuItem_search);
        System.out.println("search view in decor " + sv);
        View nv = tree.getWindow().getDecorView().findViewById(R.id.menuItem_notifications);
        System.out.println("notif view in decor " + nv);
        if (sv != null) { sv.performClick(); waitFor("x", () -> true);
          View f = tree.getWindow().getDecorView().findViewById(R.id.serchFiled);
          System.out.println("field " + f + " shown " + (f == null ? false : f.isShown()) + " expanded " + si0.isActionViewExpanded());
        }
        android.view.Menu menu = org.robolectric.Shadows.shadowOf(tree).getOptionsMenu();
        System.out.println("menu " + menu);
        if (menu != null) {
            android.view.MenuItem si = menu.findItem(R.id.menuItem_search);
            System.out.println("search item " + si + " av " + si.getActionView() + " vis " + si.isVisible());
            for (int i = 0; i < menu.size(); i++) System.out.println("  " + menu.getItem(i).getTitle() + " vis " + menu.getItem(i).isVisible());
        }
        System.out.println("actionbar " + tree.getActionBar());
        System.out.println("end after " + (System.currentTimeMillis() - t0));
    }
}
