package com.welravo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.welravo.activitys.FragmentEnvelopActivity;
import com.welravo.activitys.TreeTabsActivity;
import com.welravo.adepters.TreeAdapter;
import com.welravo.fragments.PopupMenuItem;
import com.welravo.fragments.TreeTabFragment;
import com.welravo.welravo.TreeMember;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ManualControlJobsTest extends AppTestBase {

    @Test
    public void controllerCommandsReachTheFarm() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        popup(tree, 1, "ctrl-north", TreeTabFragment.MANUAL_CONTROL);
        FragmentEnvelopActivity act = nextActivity(FragmentEnvelopActivity.class);
        View v = act.getSupportFragmentManager().findFragmentById(R.id.fragment_content).getView();
        Spinner programs = (Spinner) v.findViewById(R.id.Program);
        waitFor("the programs", () -> programs.getAdapter() != null);
        System.out.println(alertAfter(v.findViewById(R.id.StartProgram)));
        System.out.println(server.state("prog-1"));
        System.out.println(alertAfter(v.findViewById(R.id.TestController)));
        System.out.println(alertAfter(v.findViewById(R.id.FlushAll)));
        System.out.println(server.state("filter-1"));
        System.out.println(alertAfter(v.findViewById(R.id.PauseController)));
        System.out.println(server.state("ctrl-north"));
        System.out.println(alertAfter(v.findViewById(R.id.ResumeController)));
        System.out.println(server.state("ctrl-north"));
        System.out.println(alertAfter(v.findViewById(R.id.ResetAlarms)));
        System.out.println(alertAfter(v.findViewById(R.id.StopProgram)));
        System.out.println(server.state("prog-1"));
    }

    @Test
    public void valveX() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        popup(tree, 1, "valve-1", TreeTabFragment.MANUAL_CONTROL);
        FragmentEnvelopActivity act = nextActivity(FragmentEnvelopActivity.class);
        View v = act.getSupportFragmentManager().findFragmentById(R.id.fragment_content).getView();
        ((android.widget.EditText) v.findViewById(R.id.DosingProgramValue)).setText("3");
        ((android.widget.EditText) v.findViewById(R.id.WaterRunTimeProgramValue)).setText("2");
        System.out.println(alertAfter(v.findViewById(R.id.OpenValve)));
        System.out.println(server.lastBody("NMCIrrigationValveManualControl"));
        System.out.println(server.state("valve-1"));
        waitFor("overlay", () -> { System.out.println(MyApp.currentLocationDisobj.DisplayedObjects.findNodeByUidInTree("valve-1").OverlayIcons); return MyApp.currentLocationDisobj.DisplayedObjects.findNodeByUidInTree("valve-1").OverlayIcons.contains("Open");});
        System.out.println(alertAfter(v.findViewById(R.id.CloseValve)));
        System.out.println(server.state("valve-1"));
        System.out.println(alertAfter(v.findViewById(R.id.Start)));
        System.out.println(server.state("valve-1"));
        System.out.println(alertAfter(v.findViewById(R.id.Stop)));
    }

    @Test
    public void othersX() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        for (String uid : new String[]{"filter-1", "pump-1", "mux-1", "receiver-1"}) {
            popup(tree, 1, uid, TreeTabFragment.MANUAL_CONTROL);
            FragmentEnvelopActivity act = nextActivity(FragmentEnvelopActivity.class);
            Fragment f = act.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
            System.out.println(uid + " " + f.getClass().getSimpleName() + " " + act.getTitle());
            View v = f.getView();
            for (int id : new int[]{R.id.Flush, R.id.Start, R.id.Stop, R.id.TestMux, R.id.btn_testReceiver, R.id.btn_testIRCU}) {
                if (v.findViewById(id) == null) continue;
                System.out.println(alertAfter(v.findViewById(id)));
                System.out.println(server.state(uid));
                System.out.println(server.lastBody("NMCFilterManualControl") + server.lastBody("NMCMuxManualControl"));
            }
            act.finish();
        }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "xlarge")
    public void xlX() throws Exception {
        android.provider.Settings.Secure.putString(context().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "device-14");
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        tree.onTabChanged(1);
        TreeTabFragment fragment = (TreeTabFragment) tree.getSupportFragmentManager().findFragmentByTag("controlTab");
        ListView list = (ListView) fragment.getView().findViewById(R.id.content_list);
        TreeAdapter adapter = (TreeAdapter) list.getAdapter();
        int position = adapter.listRows.indexOf(adapter.showNode("mux-1"));
        fragment.onItemClick(list, null, position, position);
        tree.contentTabFragment.onTabChanged(com.welravo.fragments.ContentTabFragment.DETAILS_TAB);
        waitFor("details", () -> MyApp.getObjectDataResponse != null && "mux-1".equals(MyApp.getObjectDataResponse.Object.Uid));
        shadowOf(tree).clickMenuItem(R.id.menuItem_manualControl);
        waitFor("dialog", () -> tree.getSupportFragmentManager().findFragmentByTag("showManualControl") != null);
        android.support.v4.app.DialogFragment d = (android.support.v4.app.DialogFragment) tree.getSupportFragmentManager().findFragmentByTag("showManualControl");
        System.out.println(d.getDialog() + " " + d.getView());
        System.out.println(alertAfter(d.getDialog().findViewById(R.id.TestMux)));
    }

    @Test
    public void wizX() throws Exception {
        android.provider.Settings.Secure.putString(context().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "device-14");
        TreeTabsActivity tree = startLoggedIn("admin", "admin1");
        tree.callGetLocation(MyApp.allLocationDisobj.DisplayedObjects.findNodeByUidInTree("loc-south"));
        waitFor("the south", () -> MyApp.currentLocationDisobj.DisplayedObjects.findNodeByUidInTree("rlink-1") != null);
        popup(tree, 1, "rsense-1", TreeTabFragment.MANUAL_CONTROL);
        FragmentEnvelopActivity act = nextActivity(FragmentEnvelopActivity.class);
        View v = act.getSupportFragmentManager().findFragmentById(R.id.fragment_content).getView();
        Object before = MyApp.currentLocationDisobj;
        System.out.println(alertAfter(v.findViewById(R.id.SensorWizard)));
        waitFor("reload", () -> MyApp.currentLocationDisobj != before);
        System.out.println(MyApp.currentLocationDisobj.DisplayedObjects.findNodeByUidInTree("rsense-1").Children.size());
    }

    /** Long-clicks the object's row in its tree tab and picks the item in the popup. */
    static void popup(TreeTabsActivity tree, int tab, String uid, int item) {
        tree.onTabChanged(tab);
        TreeTabFragment fragment = (TreeTabFragment) tree.getSupportFragmentManager()
                .findFragmentByTag(new String[]{"cropTab", "controlTab", "geoTab"}[tab]);
        ListView list = (ListView) fragment.getView().findViewById(R.id.content_list);
        TreeAdapter adapter = (TreeAdapter) list.getAdapter();
        TreeMember node = adapter.showNode(uid);
        int position = adapter.listRows.indexOf(node);
        fragment.onItemLongClick(list, null, position, position);
        ListView menu = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.menu_list);
        for (int i = 0; i < menu.getAdapter().getCount(); i++)
            if (((PopupMenuItem) menu.getAdapter().getItem(i)).getId() == item)
                menu.performItemClick(null, i, i);
    }

    /** Clicks the button and returns the title and message of the alert that answers it. */
    static String alertAfter(View button) throws Exception {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        button.performClick();
        waitFor("the answer", () -> ShadowAlertDialog.getLatestAlertDialog() != before
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        ShadowAlertDialog alert = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        return alert.getTitle() + ": " + alert.getMessage();
    }
}
