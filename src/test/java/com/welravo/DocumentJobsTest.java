package com.welravo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.EditText;
import android.widget.ListView;

import com.welravo.activitys.AddNoteAtivity;
import com.welravo.activitys.FullScreenImageActivity;
import com.welravo.activitys.ManualInputDataAtivity;
import com.welravo.activitys.NotesListActivity;
import com.welravo.activitys.ReportListActivity;
import com.welravo.activitys.ReportParameterActivity;
import com.welravo.activitys.ShowPicListActivity;
import com.welravo.activitys.TakePicAtivity;
import com.welravo.activitys.TreeTabsActivity;
import com.welravo.adepters.TreeAdapter;
import com.welravo.fragments.PopupMenuItem;
import com.welravo.fragments.TreeTabFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

public class DocumentJobsTest extends AppTestBase {

    /** A device has an ANDROID_ID, which the app sends as its token; Robolectric's is empty. */
    @Before
    public void giveTheDeviceAnId() {
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "device-12");
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
    }

    /**
     * Plays the device's media store: the system scans a file:// camera output of an app with an
     * old target SDK before the camera starts; here the scan keeps the file's own Uri.
     */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aPickedNoteIsWrittenUnderTheAppsFolderAndHandedToAViewer() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        NotesListActivity notes = pick(tree, 0, "block-a1", TreeTabFragment.DOCUMENTS, NotesListActivity.class);
        ListView list = (ListView) notes.findViewById(R.id.docList);
        waitFor("the documents", () -> list.getAdapter().getCount() == 1);
        assertEquals("Scouting report - week 14", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        final Intent[] view = new Intent[1];
        waitFor("the viewer", () -> (view[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        assertEquals("application/msword", view[0].getType());
        File file = new File(view[0].getData().getPath());
        System.out.println(file);
        String text = new String(Files.readAllBytes(file.toPath()), "US-ASCII");
        assertTrue(text, text.startsWith("{\\rtf1") && text.contains("No blight seen."));
    }

    @Test
    public void aSentNoteShowsAmongTheObjectsDocuments() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        NotesListActivity notes = pick(tree, 0, "block-a1", TreeTabFragment.DOCUMENTS, NotesListActivity.class);
        ListView list = (ListView) notes.findViewById(R.id.docList);
        waitFor("the documents", () -> list.getAdapter().getCount() == 1);
        shadowOf(notes).clickMenuItem(R.id.addNote);
        AddNoteAtivity add = nextActivity(AddNoteAtivity.class);
        ((EditText) add.findViewById(R.id.addNoteText)).setText("Drip line 3 leaks\nat the far end");
        add.findViewById(R.id.sendButton).performClick();
        System.out.println(answer());
        System.out.println(shadowOf(add).getResultCode() + " " + shadowOf(add).getResultIntent());
    }

    @Test
    public void aTakenPictureIsUploaded() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        TakePicAtivity take = pick(tree, 0, "block-a1", TreeTabFragment.TAKE_PIC, TakePicAtivity.class);
        Intent camera = shadowOf(take).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        System.out.println(out);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(320, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(img, "jpg", new File(out.getPath()));
        shadowOf(take).receiveResult(camera, Activity.RESULT_OK, new Intent());
        waitFor("send enabled", () -> take.findViewById(R.id.sendButton).isEnabled());
        ((EditText) take.findViewById(R.id.name)).setText("Drip line 3");
        ((EditText) take.findViewById(R.id.description)).setText("Leak at the far end");
        take.findViewById(R.id.sendButton).performClick();
        System.out.println(answer());
        ShowPicListActivity pics = pick(tree, 0, "block-a1", TreeTabFragment.SHOW_PIC, ShowPicListActivity.class);
        RecyclerView list = (RecyclerView) pics.findViewById(R.id.card_recycler_view);
        waitFor("the pictures", () -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aTappedPictureShowsFullScreenAndZooms() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        ShowPicListActivity pics = pick(tree, 0, "block-a1", TreeTabFragment.SHOW_PIC, ShowPicListActivity.class);
        RecyclerView list = (RecyclerView) pics.findViewById(R.id.card_recycler_view);
        waitFor("the pictures", () -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        ImageView thumb = (ImageView) list.getChildAt(0).findViewById(R.id.img_android);
        System.out.println(thumb.getDrawable() + " " + thumb.getTag());
        thumb.performClick();
        FullScreenImageActivity full = nextActivity(FullScreenImageActivity.class);
        ImageView img = (ImageView) full.findViewById(R.id.full_screen_img);
        waitFor("the picture", () -> img.getDrawable() != null);
        System.out.println(img.getWidth() + "x" + img.getHeight() + " " + img.getImageMatrix());
    }

    @Test
    public void aReportIsBuiltFromItsParameters() throws Exception {
        TreeTabsActivity tree = startLoggedIn("viewer", "viewer1");
        ReportListActivity reports = pick(tree, 2, "loc-north", TreeTabFragment.VIEW_REPORT, ReportListActivity.class);
        ListView list = (ListView) reports.findViewById(R.id.docList);
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        ReportParameterActivity form = nextActivity(ReportParameterActivity.class);
        LinearLayout content = (LinearLayout) form.findViewById(R.id.content);
        waitFor("the fields", () -> content.getChildCount() > 1);
        for (int i = 0; i < content.getChildCount(); i++) {
            LinearLayout row = (LinearLayout) content.getChildAt(i);
            System.out.println(row.getChildAt(0) + " " + (row.getChildCount() > 1 ? row.getChildAt(1) : null));
        }
    }

    @Test
    public void aManualValueShowsInTheUnitsValues() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        ManualInputDataAtivity input = pick(tree, 1, "sensor-ec", TreeTabFragment.MANUAL_INPUT_DATA, ManualInputDataAtivity.class);
        ((EditText) input.findViewById(R.id.inputDataText)).setText("2.35");
        input.findViewById(R.id.sendButton).performClick();
        System.out.println(answer());
    }

    /** Waits for a dialog other than a progress dialog and gives its message. */
    static String answer() throws Exception {
        waitFor("the answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** Long-clicks the object's row in its tree tab and picks the popup item. */
    static <T extends Activity> T pick(TreeTabsActivity tree, int tab, String uid, int item, Class<T> screen) throws Exception {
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
            if (((PopupMenuItem) menu.getAdapter().getItem(i)).getId() == item)
                menu.performItemClick(null, i, i);
        return nextActivity(screen);
    }
}
