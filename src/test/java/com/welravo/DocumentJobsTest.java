/*
 * Robolectric tests for the screens an object's popup menu opens for its documents: notes,
 * pictures, reports and manually typed values. Each test logs in with startLoggedIn, opens a
 * screen with pick, which long-clicks the object's tree row and clicks one popup item, then drives
 * its views, plays the camera or the result of another screen, and reads back through answer, the
 * server's recorded requests and the files the app wrote. Before each test,
 * giveTheDeviceAMediaStore registers MediaScanner under the MediaStore authority.
 */
package com.welravo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TimePicker;

import com.welravo.activitys.AddNoteAtivity;
import com.welravo.activitys.DetailsActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import javax.imageio.ImageIO;

/** Documents, notes, pictures, reports and manual values. */
public class DocumentJobsTest extends AppTestBase {

    @Before
    public void giveTheDeviceAMediaStore() {
        // Registered anew before each test, so every test finds the provider under this authority.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
    }

    @Test
    public void aPickedNoteIsWrittenUnderTheAppsFolderAndHandedToAViewer() throws Exception {
        // A viewer is enough to read and open notes.
        TreeTabsActivity tree = startLoggedIn("viewer", "viewer1");
        NotesListActivity notes = pick(tree, TreeTabsActivity.CROP_TAB, "block-a1", TreeTabFragment.DOCUMENTS, NotesListActivity.class).get();
        ListView list = (ListView) notes.findViewById(R.id.docList);
        // block-a1 has one document, shown by its title.
        waitFor("the documents", () -> list.getAdapter().getCount() == 1);
        assertEquals("Scouting report - week 14", list.getAdapter().getItem(0));

        // The item click passes no view; only the position matters here.
        list.performItemClick(null, 0, 0);
        Intent view = viewer(notes);
        // The note is written under uManage/Notes with a .doc name and handed to a viewer whose
        // intent points at that file.
        assertTrue(view.getData().getPath(), view.getData().getPath().endsWith("/uManage/Notes/Scouting report - week 14.doc"));
        // The file must be RTF and contain the note's text.
        assertNote(view, "No blight seen.");
    }

    @Test
    public void aFailedRefreshAfterTheNotesTurnedClosesThemOnOk() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        ActivityController<NotesListActivity> notes = pick(tree, TreeTabsActivity.CROP_TAB, "block-a1", TreeTabFragment.DOCUMENTS, NotesListActivity.class);
        waitFor("the documents", () -> ((ListView) notes.get().findViewById(R.id.docList)).getAdapter().getCount() > 0);
        // With the server gone, turning the screen makes its refresh fail.
        DetailsJobsTest.serverGone();
        notes.recreate();
        // The failure shows downloadFileError, and its OK button finishes the notes screen.
        assertEquals(notes.get().getString(R.string.downloadFileError), answer());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(notes.get().isFinishing());
    }

    @Test
    public void aSentNoteShowsAmongTheDocumentsOfTheScreenThatOpenedIt() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        ActivityController<NotesListActivity> notes = pick(tree, TreeTabsActivity.CROP_TAB, "block-a1", TreeTabFragment.DOCUMENTS, NotesListActivity.class);
        ListView list = (ListView) notes.get().findViewById(R.id.docList);
        waitFor("the documents", () -> list.getAdapter().getCount() == 1);
        shadowOf(notes.get()).clickMenuItem(R.id.addNote);
        // The request is peeked before nextActivity, so the intent is still at hand for
        // receiveResult further down.
        Intent request = shadowOf(notes.get()).peekNextStartedActivityForResult().intent;
        AddNoteAtivity add = nextActivity(AddNoteAtivity.class);
        // The notes screen is stopped while the add screen is in front.
        notes.pause().stop();

        ((EditText) add.findViewById(R.id.addNoteText)).setText("Drip line 3 leaks\nat the far end");
        add.findViewById(R.id.sendButton).performClick();
        // A send the server takes shows uploadNoteSuccess, and its OK ends the screen with sent
        // true in the result.
        assertEquals(add.getString(R.string.uploadNoteSuccess), answer());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(add.isFinishing());
        assertTrue(shadowOf(add).getResultIntent().getBooleanExtra("sent", false));

        // The result is handed back by hand before the notes screen restarts.
        shadowOf(notes.get()).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        notes.restart().start().resume();
        // The restarted screen refreshes and shows the new note as a second entry.
        waitFor("the new note", () -> list.getAdapter().getCount() == 2);
        assertEquals("Drip line 3 leaks", list.getAdapter().getItem(1));
    }

    @Test
    public void aNoteIsSentOnlyByAUserAndOnlyCalledSentWhenTheServerTookIt() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        AddNoteAtivity add = pick(tree, TreeTabsActivity.CROP_TAB, "block-a1", TreeTabFragment.ADD_NOTE, AddNoteAtivity.class).get();
        // An empty note is refused with its own message under the UnableToSaveData title, and no
        // result is set.
        add.findViewById(R.id.sendButton).performClick();
        assertEquals("The note is empty", answer());
        assertEquals(add.getString(R.string.UnableToSaveData), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertNull(shadowOf(add).getResultIntent());

        tree.finish();
        MyApp.userPreferences = null; // a new start of the app
        tree = startLoggedIn("viewer", "viewer1");
        // For a viewer the send button is disabled.
        add = pick(tree, TreeTabsActivity.CROP_TAB, "block-a1", TreeTabFragment.ADD_NOTE, AddNoteAtivity.class).get();
        assertFalse(add.findViewById(R.id.sendButton).isEnabled());
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void theDocumentsTileOpensANoteAndAReportForm() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        DetailsActivity details = pick(tree, TreeTabsActivity.CROP_TAB, "block-a1", TreeTabFragment.DETAILS, DetailsActivity.class).get();
        ViewPager pager = (ViewPager) details.findViewById(R.id.pager);
        waitFor("the tiles", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        // Moves the pager to the Documents tile by its title.
        for (int i = 0; i < pager.getAdapter().getCount(); i++)
            if (details.getString(R.string.Documents).equals(pager.getAdapter().getPageTitle(i))) pager.setCurrentItem(i);
        shadowOf(Looper.getMainLooper()).idle();

        // The documents and reports tiles each nest a tile_list_view.
        ListView docs = (ListView) pager.findViewById(R.id.documents_tile).findViewById(R.id.tile_list_view);
        assertEquals(1, docs.getAdapter().getCount());
        docs.performItemClick(docs.getAdapter().getView(0, null, docs), 0, 0);
        Intent view = viewer(details);
        // Opened from the tile, the note is written with a .docx name.
        assertTrue(view.getData().getPath(), view.getData().getPath().endsWith("/uManage/Notes/Scouting report - week 14.docx"));
        assertNote(view, "No blight seen.");

        ListView reports = (ListView) pager.findViewById(R.id.reports_tile).findViewById(R.id.tile_list_view);
        // The reports tile lists three report templates.
        assertEquals(3, reports.getAdapter().getCount());
        reports.performItemClick(reports.getAdapter().getView(0, null, reports), 0, 0);
        ReportParameterActivity form = nextActivity(ReportParameterActivity.class);
        LinearLayout content = (LinearLayout) form.findViewById(R.id.content);
        // The form is built once its five field rows exist.
        waitFor("the fields", () -> content.getChildCount() == 5);
        assertEquals("Irrigation Summary - Block A1 - Tomatoes", form.getTitle().toString());
        // Each field row holds its input as second child; only the first four rows are checked by
        // type.
        Class<?>[] fields = {DatePicker.class, DatePicker.class, EditText.class, Spinner.class};
        for (int i = 0; i < fields.length; i++)
            assertEquals(fields[i], ((LinearLayout) content.getChildAt(i)).getChildAt(1).getClass());
    }

    @Test
    public void aTakenPictureIsUploadedWithItsNameAndDescription() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        TakePicAtivity take = pick(tree, TreeTabsActivity.CROP_TAB, "block-a1", TreeTabFragment.TAKE_PIC, TakePicAtivity.class).get();
        // The camera result is played with a real JPEG, so a bitmap can be decoded.
        camera(take, true);
        ((EditText) take.findViewById(R.id.name)).setText("Drip line 3");
        ((EditText) take.findViewById(R.id.description)).setText("Leak at the far end");
        take.findViewById(R.id.sendButton).performClick();
        assertEquals(take.getString(R.string.uploadPictureSuccess), answer());

        String upload = server.requests("UploadImage").get(0);
        // The upload's path holds the object uid, the geo location, the extension, then the
        // URL-encoded name and description.
        assertTrue(upload, upload.startsWith("UploadImage/block-a1/loc-north/.JPG/Drip%20line%203/Leak%20at%20the%20far%20end/"));
        // Opening the pictures again must show two of them.
        assertEquals(2, pictures(tree, "block-a1").getAdapter().getItemCount());
        // The list names the object's uid as location where the upload named the geo location;
        // as it asks for the object's pictures alone (pForEntireLocation false), it still finds it.
        assertEquals("GetImagesList/block-a1/block-a1/false", server.requests("GetImagesList").get(0));
    }

    @Test
    public void aPictureTakenWithThePhoneTurnedIsKeptAndATurnDuringTheUploadEndsQuietly() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        ActivityController<TakePicAtivity> screen = pick(tree, TreeTabsActivity.CROP_TAB, "block-a1", TreeTabFragment.TAKE_PIC, TakePicAtivity.class);
        // The camera's request is taken before the turn, so its output file and request code stay
        // known.
        ShadowActivity.IntentForResult camera = shadowOf(screen.get()).getNextStartedActivityForResult();
        File out = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // A real JPEG is written where the app asked the camera to save.
        ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "jpg", out);
        TakePicAtivity take = screen.recreate().get();
        // The result reaches the recreated screen, which must keep the picture and enable sending.
        shadowOf(take).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(take.findViewById(R.id.sendButton).isEnabled());

        int uploads = server.requests("UploadImage").size();
        take.findViewById(R.id.sendButton).performClick();
        // the answer waits for the main looper, which only runs after the turn
        for (long end = System.currentTimeMillis() + 20000; server.requests("UploadImage").size() == uploads && System.currentTimeMillis() < end; )
            Thread.sleep(20);
        // A further half second passes before the turn.
        Thread.sleep(500);
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The turn must not lose or repeat the upload: exactly one more UploadImage is recorded.
        assertEquals(uploads + 1, server.requests("UploadImage").size());
    }

    @Test
    public void aPictureThatCannotBeDecodedCannotBeSent() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        TakePicAtivity take = pick(tree, TreeTabsActivity.CROP_TAB, "block-a1", TreeTabFragment.TAKE_PIC, TakePicAtivity.class).get();
        // Without this setting the shadow bitmap factory would decode any bytes.
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: no bitmap from bytes that are no picture
        camera(take, false);
        // A picture that cannot be decoded leaves send disabled and the preview hidden.
        assertFalse(take.findViewById(R.id.sendButton).isEnabled());
        assertEquals(View.GONE, take.findViewById(R.id.capturedImageView).getVisibility());
    }

    @Test
    public void aTappedPictureShowsFullScreenAndZooms() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        RecyclerView list = pictures(tree, "block-a1");
        ImageView thumb = (ImageView) list.getChildAt(0).findViewById(R.id.img_android);
        // The thumbnail is 200 pixels high and the full-screen image 480.
        assertEquals(200, thumb.getDrawable().getIntrinsicHeight());
        thumb.performClick();

        FullScreenImageActivity full = nextActivity(FullScreenImageActivity.class);
        ImageView img = (ImageView) full.findViewById(R.id.full_screen_img);
        waitFor("the picture", () -> img.getDrawable() != null);
        assertEquals(480, img.getDrawable().getIntrinsicHeight());
        // The fitted scale is read from the image matrix before the double tap.
        float fitted = scale(img);
        long t = SystemClock.uptimeMillis();
        // Two down and up pairs 100 ms apart make a double tap at the same point.
        for (long at : new long[]{t, t + 100}) {
            img.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 100, 100, 0));
            img.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        }
        // The double tap doubles the fitted scale: a fitted 0.5 becomes 1.0.
        assertEquals(2 * fitted, scale(img), 0.001);
    }

    @Test
    public void aReportIsBuiltFromTheTypedParametersAndBackHidesIt() throws Exception {
        TreeTabsActivity tree = startLoggedIn("viewer", "viewer1");
        ReportListActivity reports = pick(tree, TreeTabsActivity.GEO_TAB, "loc-north", TreeTabFragment.VIEW_REPORT, ReportListActivity.class).get();
        ListView list = (ListView) reports.findViewById(R.id.docList);
        // The second report in the list is Sensor Readings.
        assertEquals("Sensor Readings", list.getAdapter().getItem(1).toString());
        list.performItemClick(null, 1, 1);

        ReportParameterActivity form = nextActivity(ReportParameterActivity.class);
        LinearLayout content = (LinearLayout) form.findViewById(R.id.content);
        waitFor("the fields", () -> content.getChildCount() == 5);
        ((DatePicker) ((LinearLayout) content.getChildAt(0)).getChildAt(1)).updateDate(2020, 0, 1);
        ((DatePicker) ((LinearLayout) content.getChildAt(1)).getChildAt(1)).updateDate(2020, 0, 8);
        ((EditText) ((LinearLayout) content.getChildAt(2)).getChildAt(1)).setText("12");
        ((EditText) ((LinearLayout) content.getChildAt(3)).getChildAt(1)).setText("North week");
        ((LinearLayout) content.getChildAt(4)).getChildAt(0).performClick();

        WebView web = (WebView) form.findViewById(R.id.reportView);
        waitFor("the report", () -> web.getVisibility() == View.VISIBLE);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The built page carries the typed name as its heading, the location and both dates.
        assertTrue(html, html.contains("<h1>North week</h1><p>North Farm, 2020-01-01"));
        assertTrue(html, html.contains(" to 2020-01-08"));
        String sent = server.lastBody("BuildReportFromTemplate");
        // The body sent names the template key and the object, and the number goes out with Type 1
        // as the text 12.
        assertTrue(sent, sent.contains("{\"pTemplateKey\":\"RPT-SENS\",\"pObjectUID\":\"loc-north\"")
                && sent.contains("\"Type\":1,\"Value\":\"12\""));

        // Back is consumed while the report shows: it hides the web view and leaves the form open.
        assertTrue(form.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(View.GONE, web.getVisibility());
        assertFalse(form.isFinishing());
    }

    @Test
    public void aManualValueShowsInTheUnitsValues() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        ManualInputDataAtivity input = pick(tree, TreeTabsActivity.CONTROL_TAB, "sensor-ec", TreeTabFragment.MANUAL_INPUT_DATA, ManualInputDataAtivity.class).get();
        ((EditText) input.findViewById(R.id.inputDataText)).setText("2.35");
        Calendar when = Calendar.getInstance();
        // The value is dated yesterday at 06:30 local time.
        when.add(Calendar.DATE, -1);
        ((DatePicker) input.findViewById(R.id.datePicker)).updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DATE));
        ((TimePicker) input.findViewById(R.id.timePicker)).setHour(6);
        ((TimePicker) input.findViewById(R.id.timePicker)).setMinute(30);
        input.findViewById(R.id.sendButton).performClick();
        assertEquals(input.getString(R.string.uploadDataSuccess), answer());
        // A sent value marks the graph to be refreshed.
        assertTrue(MyApp.refreshGraph);
        // The expected key is the same date and time with seconds and milliseconds zeroed, in
        // epoch milliseconds; the server must have stored 2.35 under it.
        when.set(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DATE), 6, 30, 0);
        when.set(Calendar.MILLISECOND, 0);
        assertTrue(server.values("du-ec"), server.values("du-ec").contains("\"" + when.getTimeInMillis() + "\":2.35"));
    }

    @Test
    public void aManualValueTypedBeforeTheScreenTurnsIsKeptAndSent() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        ActivityController<ManualInputDataAtivity> input = pick(tree, TreeTabsActivity.CONTROL_TAB, "sensor-ec", TreeTabFragment.MANUAL_INPUT_DATA, ManualInputDataAtivity.class);
        ((EditText) input.get().findViewById(R.id.inputDataText)).setText("2.45");
        // The typed value must survive the turn and still be the one sent.
        input.recreate();
        assertEquals("2.45", ((EditText) input.get().findViewById(R.id.inputDataText)).getText().toString());
        input.get().findViewById(R.id.sendButton).performClick();
        assertEquals(input.get().getString(R.string.uploadDataSuccess), answer());
        assertTrue(server.values("du-ec"), server.values("du-ec").contains(":2.45"));
    }

    @Test
    public void aValueTheServerRefusesIsNotCalledUploaded() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        ManualInputDataAtivity input = pick(tree, TreeTabsActivity.CONTROL_TAB, "sensor-ec", TreeTabFragment.MANUAL_INPUT_DATA, ManualInputDataAtivity.class).get();
        String before = server.values("du-ec");
        ((EditText) input.findViewById(R.id.inputDataText)).setText("high");
        input.findViewById(R.id.sendButton).performClick();
        // A value that is no number is refused with this message under UnableToSaveData, and the
        // server's values stay as they were.
        assertEquals("The value \"high\" is not a number", answer());
        assertEquals(input.getString(R.string.UnableToSaveData), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals(before, server.values("du-ec"));
    }

    /** Plays the camera: writes a JPEG (or bytes that are no picture) where the app asked and returns OK. */
    private static void camera(TakePicAtivity take, boolean picture) throws Exception {
        Intent camera = shadowOf(take).getNextStartedActivityForResult().intent;
        // The app must have asked for an image capture with a file output.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File out = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // A JPEG of 320 by 240 stands for a real picture; otherwise plain bytes that no decoder
        // reads are written.
        if (picture) ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "jpg", out);
        else Files.write(out.toPath(), "no picture".getBytes("US-ASCII"));
        // The result is handed back as OK, and the main looper is idled so the screen handles it.
        shadowOf(take).receiveResult(camera, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the object's pictures and waits for the thumbnails to be laid out. */
    private static RecyclerView pictures(TreeTabsActivity tree, String uid) throws Exception {
        ShowPicListActivity pics = pick(tree, TreeTabsActivity.CROP_TAB, uid, TreeTabFragment.SHOW_PIC, ShowPicListActivity.class).get();
        RecyclerView list = (RecyclerView) pics.findViewById(R.id.card_recycler_view);
        // Waits for both items in the adapter and laid-out children, since callers read the first
        // child's view.
        waitFor("the thumbnails", () -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    private static float scale(ImageView img) {
        float[] values = new float[9];
        img.getImageMatrix().getValues(values);
        // Only the horizontal scale is read; it is compared before and after the zoom.
        return values[Matrix.MSCALE_X];
    }

    /** Waits for the viewer intent the app starts for a downloaded note. */
    private static Intent viewer(Activity from) throws Exception {
        Intent[] view = new Intent[1];
        // The assignment inside the lambda keeps the intent that ended the wait.
        waitFor("the viewer", () -> (view[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        // A downloaded note is handed on as a Word document, whatever its extension.
        assertEquals("application/msword", view[0].getType());
        return view[0];
    }

    private static void assertNote(Intent view, String text) throws Exception {
        // The file is read as ASCII, which is enough to find its RTF header and plain text.
        String file = new String(Files.readAllBytes(new File(view.getData().getPath()).toPath()), "US-ASCII");
        assertTrue(file, file.startsWith("{\\rtf1") && file.contains(text));
    }

    /** Waits for a dialog other than a progress dialog and gives its message. */
    private static String answer() throws Exception {
        // Progress dialogs are skipped, so the wait ends on the dialog that carries the outcome.
        waitFor("the answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** Long-clicks the object's row in its tree tab and picks the popup item. */
    private static <T extends Activity> ActivityController<T> pick(TreeTabsActivity tree, int tab, String uid, int item, Class<T> screen) throws Exception {
        // The tab value indexes the tag array below, so the crop, control and geo constants must
        // be 0, 1 and 2.
        tree.onTabChanged(tab);
        TreeTabFragment fragment = (TreeTabFragment) tree.getSupportFragmentManager()
                .findFragmentByTag(new String[]{"cropTab", "controlTab", "geoTab"}[tab]);
        ListView list = (ListView) fragment.getView().findViewById(R.id.content_list);
        TreeAdapter adapter = (TreeAdapter) list.getAdapter();
        // showNode expands the tree down to the uid; the search that follows has no bound and
        // throws if it never appears.
        adapter.showNode(uid);
        int position = 0;
        while (!uid.equals(adapter.listRows.get(position).Uid))
            position++;
        // The fragment's long-click handler is called directly, with no row view.
        fragment.onItemLongClick(list, null, position, position);
        ListView menu = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.menu_list);
        // Every popup item with the wanted id is clicked.
        for (int i = 0; i < menu.getAdapter().getCount(); i++)
            if (((PopupMenuItem) menu.getAdapter().getItem(i)).getId() == item)
                menu.performItemClick(null, i, i);
        // The controller of the screen the item started is returned.
        return nextController(screen);
    }



    /**
     * Plays the device's media store: before the camera starts, the system scans a file:// output
     * of an app with an old target SDK; this scan keeps the file's own Uri.
     */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // Answers with the file of the given path as its own Uri under EXTRA_STREAM.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            // True makes the provider count as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The other provider methods only give null or 0.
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
}
