/*
 * Holds one object's data as read from the REST service and builds the detail tiles shown for it
 * in a swipe pager. setTileForParentView is the entry point: it stores the context and adapter,
 * creates the message handler, then adds the properties tile, the documents tile (extra-large
 * screens only) and any geographic tiles, in that order. For editing, retrieveInfoForEditing loads
 * the list of candidate parents that the parent-change dialog reads, and startEditing and
 * saveEditing switch the parent button on and off. Document rows are downloaded on a plain thread
 * that reports back through mHandler, and graph rows through an AsyncTask; both show progDailog
 * and lock rotation until they finish. Fields marked transient hold UI state, and Gson leaves them
 * out when it serialises or deserialises the object.
 */
package com.welravo.welravo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.activitys.FragmentEnvelopActivity;
import com.welravo.activitys.ReportParameterActivity;
import com.welravo.activitys.TreeTabsActivity;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.adepters.DocumentsAdapter;
import com.welravo.adepters.ReportsAdapter;
import com.welravo.fragments.ContentTabFragment;
import com.welravo.fragments.NMCAlarmsDialogFragment;
import com.welravo.fragments.ProgramsDialogFragment;
import com.welravo.fragments.TreeDialogFragment;
import com.welravo.helpers.FileUtilities;
import com.welravo.helpers.UiUtilities;
import com.welravo.helpers.UnImplementedMethod;
import com.welravo.rest.service.HttpRequestType;
import com.welravo.rest.service.ServicesUtilty;
import com.welravo.views.TileView;
import com.welravo.views.TileViewCreatorDelegate;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Implements TileViewCreatorDelegate, so the edit callbacks and tile building below are this
 * object's side of that contract; addItemProperties adds extra rows only when this object is also
 * a DataGroup, DataUnit or NMCController.
 */
public class BaseDataObject implements TileViewCreatorDelegate {
    public String LastAccessBy;
    /**
     * The properties tile made by addItemProperties; startEditing and saveEditing write to it, so
     * setTileForParentView must have run before they are called.
     */
    private transient TileView view_tile_item_properties;
    public Date LastModified;
    public String Id;
    public String Description;
    public String Name;
    public String Uid;
    /**
     * May arrive null; parentChange then creates a bare object that carries only Uid and Name.
     */
    public BaseDataObject Parent;
    public BaseDataObject GeoAnchor;
    public int DTOType;
    public Date LastAccess;
    /**
     * When non-null it gets its own tiles in addGeoTiles and follows this object's edit state in
     * startEditing and saveEditing.
     */
    public ObjectGeographicProperties GeoProperties;
    public ObjectCropProperties CropProperties;

    @Override
    public void startEditing() {
        // The button check matters because changeParentBtn exists only when
        // ClassTypes.showParentDeta allowed the row; the key "Parent" must match the key given to
        // addButtonField.
        if (GeoProperties != null) GeoProperties.startEditing();
        if (changeParentBtn != null) view_tile_item_properties.setEnebleControlerForKey("Parent", true);
    }

    @Override
    public void saveEditing() {
        // Mirrors startEditing: saves the geographic edits, then locks the Parent control again.
        if (GeoProperties != null) GeoProperties.saveEditing();
        if (changeParentBtn != null) view_tile_item_properties.setEnebleControlerForKey("Parent", false);
    }

    /**
     * Pager adapter that receives every tile; tiles appear in the order the add methods run.
     */
    protected transient DetailsSwipeViewsAdapter swipeAdapter = null;
    /**
     * Cast to FragmentActivity for the dialogs and to Activity for starting activities and locking
     * rotation, so it must be such an activity.
     */
    public transient Context context;
    private transient Button changeParentBtn;


    /**
     * Filled by retrieveInfoForEditing and handed to TreeDialogFragment; it stays null until a
     * successful call.
     */
    private transient GetDisplayedObjectsSlimResponse getDisplayedObjectsSlimResponse;
    /**
     * One reference shared by the document download and the graph task; whichever starts last owns
     * it, and the other finishes by dismissing that same dialog.
     */
    private transient ProgressDialog progDailog;
    /**
     * Created in setHandler with the no-argument Handler constructor, so it is bound to the
     * calling thread's Looper and its handleMessage runs there, even though editDoc posts from a
     * background thread.
     */
    private transient Handler mHandler;
    /**
     * Target of the latest document download: the thread in editDoc writes it, and OnComplete
     * reads it to build the viewer intent.
     */
    private transient File file;
    private transient DocumentsAdapter<DocumentsDTO> GraphsArrayAdapter;
    private transient ReportsAdapter ReportArrayAdapter;
    private transient DocumentsAdapter<DocumentsDTO> DocumentsArrayAdapter;
    private transient DocumentsAdapter<CalendarInfo> CalendarsArrayAdapter;

    /**
     * Inflated documents layout holding four sub-tiles; setListTilte searches it, so the
     * set...List methods need addDocumentsTile to have inflated it first.
     */
    private transient View view_tile_documents;


    public static void setTileForComError(View parentView, Context context) {
        try {
            throw new UnImplementedMethod();
        } catch (Exception e) {
            Log.e("UnImplementedMethod", "UnImplementedMethod", e);
        }
    }

    ;

    /**
     * Lets the anonymous listener pass the outer object; it is the same instance as
     * BaseDataObject.this.
     */
    private transient BaseDataObject thisBaseDataObject = this;

    /**
     * Opens the tree dialog for choosing a new parent, passing it the slim response from
     * retrieveInfoForEditing, the context and this object; the title is R.string.Move0To with Name
     * filled in.
     */
    View.OnClickListener changeParentOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TreeDialogFragment tdf = new TreeDialogFragment();
            tdf.getDisplayedObjectsSlimResponse = BaseDataObject.this.getDisplayedObjectsSlimResponse;
            tdf.context = BaseDataObject.this.context;
            tdf.baseDataObject = thisBaseDataObject;
            tdf.title = UiUtilities.stringWithParametrs(context, R.string.Move0To, Name);
            // The cast requires context to be a FragmentActivity; the dialog is shown under the
            // tag "Move Object".
            tdf.show(((FragmentActivity) context).getSupportFragmentManager(), "Move Object");
        }
    };

    /**
     * These three lists are the adapters' data as they stand, and a clicked row's position is used
     * as an index into them, so they must keep their order while shown.
     */
    public List<DocumentsDTO> Graphs;
    public List<CalendarInfo> Calendars;
    public List<DocumentsDTO> Documents;
    public String __type;
    public boolean ShowSynTab;

    /**
     * Records a newly chosen parent by Uid and Name only, creating Parent on first use, then
     * relabels the button; changeParentBtn is used without a check, so the Parent row must exist.
     */
    public void parentChange(String Uid, String Name) {
        if (Parent == null) Parent = new BaseDataObject();
        this.Parent.Uid = Uid;
        this.Parent.Name = Name;
        changeParentBtn.setText(Parent.Name);

    }

    @Override
    public boolean retrieveInfoForEditing() throws Exception {
        boolean retuenValue = false;
        // Blocking HTTP GET for the objects valid under the current tree node, MyApp.currentNode,
        // parsed into GetDisplayedObjectsSlimResponse.
        getDisplayedObjectsSlimResponse = (GetDisplayedObjectsSlimResponse) ServicesUtilty.CallRestService("GetValidFiledUnderTree/" + MyApp.currentNode.getUid(), null, GetDisplayedObjectsSlimResponse.class, -1, HttpRequestType.HttpGet);
        // Returns true only when a response arrived and reports success; setLocalParameters runs
        // before the dialog can read the response.
        if (getDisplayedObjectsSlimResponse != null && getDisplayedObjectsSlimResponse.isSuccess()) {
            getDisplayedObjectsSlimResponse.setLocalParameters();
            retuenValue = true;
        }
        return retuenValue;
    }


    @Override
    public void setTileForParentView(DetailsSwipeViewsAdapter swipeAdapter, Context context) {
        // The handler is set up first, so mHandler exists before any document row can be clicked.
        setHandler();
        // Both fields are stored before any tile is built, because every add method reads them
        // rather than taking parameters.
        this.context = context;
        this.swipeAdapter = swipeAdapter;
        addItemProperties();
        addDocumentsTile();


        addGeoTiles();

    }

    /**
     * Builds the read-only property fields, keyed by property name; ClassTypes decides, per
     * current node, which optional rows appear.
     */
    private void addItemProperties() {
        view_tile_item_properties = new TileView(context);
        view_tile_item_properties.addStringField("Name", R.string.Name, null, false, Name);
        view_tile_item_properties.addStringField("Description", R.string.Description, null, false, Description);
        if (ClassTypes.showIdProperty(MyApp.currentNode))
            view_tile_item_properties.addStringField("Id", R.string.Id, null, false, this.Id);
        if (ClassTypes.showParentDeta(MyApp.currentNode)) {
            // With no parent the button shows an empty label, while GeoAnchor below gets null in
            // the same case.
            changeParentBtn = view_tile_item_properties.addButtonField("Parent", R.string.Parent, null, false, Parent == null ? "" : Parent.Name);
            changeParentBtn.setOnClickListener(changeParentOnClickListener);
        }
        if (ClassTypes.showGeoAnchor(MyApp.currentNode))
            view_tile_item_properties.addStringField("GeoAnchor", R.string.GeoAnchor, null, false, GeoAnchor == null ? null : GeoAnchor.Name);
        if (ClassTypes.showLastAccessProperty(MyApp.currentNode)) {
            view_tile_item_properties.addStringField("LastAccess", R.string.LastAccess, null, false, this.LastAccess);
            view_tile_item_properties.addStringField("LastAccessBy", R.string.LastAccessBy, null, false, this.LastAccessBy);
        }
        view_tile_item_properties.addStringField("LastModified", R.string.LastModified, null, false, LastModified);
        if (this instanceof DataGroup) {
		}
        if (this instanceof DataUnit) {
        }

        // NMCController objects get an extra row with two buttons, alarms and programs: side by
        // side on extra-large screens and stacked on others.
        if (this instanceof NMCController) {
            LinearLayout linearLayout = new LinearLayout(context);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(params);
            // onePixel scales the first button's right margin: on extra-large screens it is 4 ×
            // margin, which spaces the side-by-side buttons (10dp at density 2 is 20px, so 80px);
            // elsewhere it is 0, so stacked buttons get no right margin.
            int onePixel = 0;
            if (MyApp.isXLScreen) {
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                onePixel = 4;
            } else {
                linearLayout.setOrientation(LinearLayout.VERTICAL);
            }
            linearLayout.setGravity(Gravity.CENTER);

            // Sizes are given in dp and converted to pixels: 10dp margins, a 300dp fixed width
            // used only on extra-large screens, and a 50dp height.
            int margin = (int) UiUtilities.convertDpToPixel(10, context);
            int MAX_Width = (int) UiUtilities.convertDpToPixel(300, context);
            int Height = (int) UiUtilities.convertDpToPixel(50, context);

            Button button = new Button(context);
            LayoutParams blp;
            if (MyApp.isXLScreen)
                blp = new LayoutParams(MAX_Width, Height);
            else
                blp = new LayoutParams(LayoutParams.MATCH_PARENT, Height);
            blp.setMargins(0, margin, margin * onePixel, margin);
            button.setLayoutParams(blp);
            button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.top_menu_nmc_alarm_32, 0, 0, 0);
            button.setText(R.string.menuItem_showAlarms);
            button.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Extra-large screens show the alarms as a dialog over the current activity;
                    // others open FragmentEnvelopActivity full screen, which gets the fragment
                    // class in the extra "INPUT_EXTRA_CLASS_FRAGMENT_CLASS".
                    if (MyApp.isXLScreen) {
                        new NMCAlarmsDialogFragment().show(((FragmentActivity) context).getSupportFragmentManager(), "showNMCAlarmsDialogOnClick", context);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(context, FragmentEnvelopActivity.class);
                        intent.putExtra("INPUT_EXTRA_CLASS_FRAGMENT_CLASS", NMCAlarmsDialogFragment.class);
                        ((FragmentActivity) context).startActivity(intent);
                    }
                }

            });
            linearLayout.addView(button);



            // Reuses the button and blp variables for the programs button, whose right margin is
            // always 0.
            button = new Button(context);
            if (MyApp.isXLScreen)
                blp = new LayoutParams(MAX_Width, Height);
            else
                blp = new LayoutParams(LayoutParams.MATCH_PARENT, Height);
            blp.setMargins(0, margin, 0, margin);
            button.setLayoutParams(blp);
            button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.top_menu_show_programs, 0, 0, 0);
            button.setText(R.string.menuItem_showPrograms);
            button.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Same screen-size split as the alarms button, with ProgramsDialogFragment.
                    if (MyApp.isXLScreen) {
                        new ProgramsDialogFragment().show(((FragmentActivity) context).getSupportFragmentManager(), "showProgramsDialogFragmentOnClickListener", context);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(context, FragmentEnvelopActivity.class);
                        intent.putExtra("INPUT_EXTRA_CLASS_FRAGMENT_CLASS", ProgramsDialogFragment.class);
                        ((FragmentActivity) context).startActivity(intent);
                    }
                }

            });
            linearLayout.addView(button);
            // The button row goes below the property fields inside the tile's content layout.
            view_tile_item_properties.contentLinearLayout.addView(linearLayout);

        }
        // The tile is added only after all its fields exist, titled with R.string.ItemProperties.
        swipeAdapter.addView(view_tile_item_properties, context.getString(R.string.ItemProperties));
    }

    /**
     * Only extra-large screens get the documents tile, so on other screens the four lists are
     * never filled and their click handlers never exist.
     */
    public void addDocumentsTile() {
        if (MyApp.isXLScreen) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view_tile_documents = inflater.inflate(R.layout.d_documents, null);
            swipeAdapter.addView(view_tile_documents, context.getString(R.string.Documents));

            // The lists are filled after the view is added; each one is skipped if its sub-tile or
            // list view is missing from the layout.
            setDocList();
            setReportsList();
            setCalendarsList();
            setGraphList();
        }
    }

    /**
     * Report names come from the app-wide MyApp.reportTemplates.ReportNamesNew, not from this
     * object; clicking a row opens the report parameters for that position.
     */
    public void setReportsList() {
        final View reportView = setListTilte(R.id.reports_tile, R.string.Reports);
        if (reportView != null) {
            final ListView reportListView = (ListView) reportView.findViewById(R.id.tile_list_view);
            if (reportListView != null) {
                reportListView.setTextFilterEnabled(true);
                reportListView.setOnItemClickListener(new OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        showReport(position);
                    }
                });
                ReportArrayAdapter = new ReportsAdapter(context, MyApp.reportTemplates.ReportNamesNew);
                reportListView.setAdapter(ReportArrayAdapter);
                ReportArrayAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Passes the clicked position, which indexes ReportNamesNew, plus this object's Name and Uid
     * as "locationName" and "locationUid".
     */
    private void showReport(int index) {
        Activity act = (Activity) context;
        Intent myIntent = new Intent(act, ReportParameterActivity.class);
        myIntent.putExtra("index", index);
        myIntent.putExtra("locationName", Name);
        myIntent.putExtra("locationUid", Uid);

        act.startActivity(myIntent);

    }

    /**
     * Finds a sub-tile by id in the documents layout and sets its title_text2 text; returns null
     * when the id is absent so the caller skips that list. view_tile_documents must already be
     * inflated.
     */
    private View setListTilte(int list_tile, int textId) {
        View perentView = view_tile_documents.findViewById(list_tile);
        if (perentView == null)
            perentView = null;
        else {
            setTextViewTextForID(context, perentView, textId, R.id.title_text2, false);
        }
        return perentView;
    }


    /**
     * Clicking a calendar row only shows a long toast with that entry's toString.
     */
    public void setCalendarsList() {
        View calView = setListTilte(R.id.calendars_tile, R.string.Calendars);
        if (calView != null) {
            final ListView calListView = (ListView) calView.findViewById(R.id.tile_list_view);
            if (calListView != null) {
                calListView.setTextFilterEnabled(true);
                calListView.setOnItemClickListener(new OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Toast.makeText(context, Calendars.get(position).toString(), Toast.LENGTH_LONG).show();
                    }
                });
                CalendarsArrayAdapter = new DocumentsAdapter<CalendarInfo>(context, Calendars);
                calListView.setAdapter(CalendarsArrayAdapter);
                CalendarsArrayAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Clicking a graph row starts a showGraphDocTask for that position.
     */
    public void setGraphList() {
        final View graphsView = setListTilte(R.id.graphs_tile, R.string.Graphs);
        if (graphsView != null) {
            final ListView graphsListView = (ListView) graphsView.findViewById(R.id.tile_list_view);
            if (graphsListView != null) {
                graphsListView.setTextFilterEnabled(true);
                graphsListView.setOnItemClickListener(new OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        new showGraphDocTask().execute(position);
                    }
                });
                GraphsArrayAdapter = new DocumentsAdapter<DocumentsDTO>(context, Graphs);
                graphsListView.setAdapter(GraphsArrayAdapter);
                GraphsArrayAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Shows the message as the dialog title, with an Ok button that only dismisses; the graph task
     * uses it when a download fails.
     */
    private void comError(String errorMsg) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(errorMsg);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        alert.show();
    }

    /**
     * Copies this object's Uid into GeoProperties before its tiles are built, so they work on the
     * same object; does nothing when there are no geographic properties.
     */
    public void addGeoTiles() {
        if (GeoProperties != null) {
            this.GeoProperties.Uid = this.Uid;
            this.GeoProperties.setTileForParentView(swipeAdapter, context);
        }
    }


    /**
     * Clicking a document row downloads it and opens it through editDoc.
     */
    public void setDocList() {
        final View docView = setListTilte(R.id.documents_tile, R.string.Documents);
        if (docView != null) {
            final ListView filesListView = (ListView) docView.findViewById(R.id.tile_list_view);
            if (filesListView != null) {
                filesListView.setTextFilterEnabled(true);
                filesListView.setOnItemClickListener(new OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        editDoc(position);
                    }
                });
                DocumentsArrayAdapter = new DocumentsAdapter<DocumentsDTO>(context, Documents);
                filesListView.setAdapter(DocumentsArrayAdapter);
                DocumentsArrayAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Download-and-open flow: show progress, lock rotation, fetch on a background thread, then
     * post code 2 (failure) or 3 (success) to mHandler, which unlocks rotation.
     */
    private void editDoc(final int index) {
        // File.getName keeps only the last path segment of the document name, and ".docx" is
        // appended: a name "a/b/report" becomes "report.docx" in the "Notes" folder.
        String docFileName = new File(String.valueOf(Documents.get(index).getName())).getName();
        file = FileUtilities.getFileInUManageDownloadsDir("Notes", docFileName + ".docx");
        // Indeterminate progress dialog, dismissed later by the handler on either outcome.
        progDailog = ProgressDialog.show(context, "Retrieving Document ", "please wait...", true);
        /*
         * Prevent orientation change while the document is downloaded.
         */
        UiUtilities.disableRotation((Activity) context);

        new Thread("GetTextDocumentContent") {
            public void run() {
                try {
                    long startTime = System.currentTimeMillis();
                    // The document's key goes into the request path, and the credentials come from
                    // the user preferences.
                    String response = ServicesUtilty.openUrl("http://" + MyApp.userPreferences.getIp() + "/uManageServices/jsonservices/GetTextDocumentContent/" + Documents.get(index).getKey(), MyApp.userPreferences.getUserName(), MyApp.userPreferences.getPassword());
                    Gson gson = ServicesUtilty.getFullWcfCompatibilityGson();
                    DocumentContent doc = DocumentContent.class.cast(gson.fromJson(response, DocumentContent.class));
                    FileOutputStream fos = new FileOutputStream(file);
                    List<Byte> temp = doc.getDocumentContent();
                    // FileOutputStream needs a primitive array, so the boxed List<Byte> is copied
                    // element by element; n elements give an n-byte file.
                    byte[] buf = new byte[temp.size()];
                    for (int i = 0; i < buf.length; i++)
                        buf[i] = temp.get(i);
                    fos.write(buf);
                    fos.close();
                    // Integer division gives whole seconds: 2500 ms logs as 2.
                    Log.d("ImageManager", "download ready in" + ((System.currentTimeMillis() - startTime) / 1000) + " sec");
                } catch (Exception ex) {
                    // Any failure (network, parsing or file) is reported and signalled with code
                    // 2; the return keeps the success message from being sent as well.
                    MyApp.reportErrorToServer.caughtException(ex);
                    Message msg = new Message();
                    msg.arg1 = 2;
                    mHandler.sendMessage(msg);
                    return;
                }
                // Code 3 makes the handler call OnComplete on the handler's thread.
                Message msg = new Message();
                msg.arg1 = 3;
                mHandler.sendMessage(msg);
            }
        }.start();

    }


    protected void setHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // arg1 chooses the outcome: 2 shows an error alert, 3 opens the file; whatever the
                // code, rotation is unlocked after the switch, undoing the lock taken in editDoc.
                switch (msg.arg1) {
                    case 2:
                        // The alert message is read from msg.obj as a String.
                        String s = (String) msg.obj;
                        progDailog.dismiss();
                        AlertDialog.Builder alert = new AlertDialog.Builder(context);
                        alert.setTitle(context.getString(R.string.downloadFileError));
                        alert.setMessage(s);
                        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        });
                        alert.show();
                        break;
                    case 3:
                        OnComplete();
                }
                /*
                 * Allow orientation change again.
                 */
                UiUtilities.enableRotation((Activity) context);
            }
        };
    }


    /**
     * Dismisses progress and opens the downloaded file with ACTION_VIEW as application/msword;
     * startActivityForResult with REQUEST_CODE_TO_EMPTY_NOTES_DIR lets the activity react when the
     * viewer returns, and if no app can handle the intent an alert is shown.
     */
    protected void OnComplete() {
        progDailog.dismiss();
        Intent i = new Intent();
        i.setAction(android.content.Intent.ACTION_VIEW);
        i.setDataAndType(Uri.fromFile(file), "application/msword");
        try {
            ((Activity) context).startActivityForResult(i, FileUtilities.REQUEST_CODE_TO_EMPTY_NOTES_DIR);
        } catch (ActivityNotFoundException e) {
            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            alert.setMessage(context.getString(R.string.cantOpenDoc));
            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });
            alert.show();
        }
    }

    /**
     * Looks up the string resource, then delegates with "" as the default.
     */
    public static void setTextViewTextForID(Context context, View perentView, int textId, int textViewId, boolean setVisibility) {
        String text = context.getString(textId);
        BaseDataObject.setTextViewTextForID(perentView, text, textViewId, setVisibility, "");
    }


    /**
     * Same as the full overload, with "" as the default.
     */
    public static void setTextViewTextForID(View perentView, String text, int textViewId, boolean setVisibility) {
        BaseDataObject.setTextViewTextForID(perentView, text, textViewId, setVisibility, "");
    }

    /**
     * A null text shows the default and, when setVisibility is set, hides the TextView's parent
     * view; a non-null text shows the text and makes the parent visible again. If no view has the
     * id, nothing happens.
     */
    public static void setTextViewTextForID(View perentView, String text, int textViewId, boolean setVisibility, String defualt) {
        TextView textView;
        textView = (TextView) perentView.findViewById(textViewId);
        if (textView != null) {

            if (text == null) {
                if (setVisibility) ((View) textView.getParent()).setVisibility(View.GONE);
                textView.setText(defualt);
            } else {
                if (setVisibility) ((View) textView.getParent()).setVisibility(View.VISIBLE);
                textView.setText(text);
            }
        }
    }

    /**
     * Does nothing when no view has the given id.
     */
    public static void setCheckBoxForID(View perentView, boolean checked, int checkBoxId) {
        CheckBox checkBox = (CheckBox) perentView.findViewById(checkBoxId);
        if (checkBox != null) {
            checkBox.setChecked(checked);
        }
    }


    /**
     * Downloads one graph: onPreExecute locks rotation and shows progress on the UI thread,
     * doInBackground fetches and parses, and onPostExecute or onCancelled calls taskDone to undo
     * both.
     */
    private class showGraphDocTask extends AsyncTask<Integer, Integer, GetGraphDocumentResponse> {

        /**
         * On SDK 11 and up this uses the thread-pool executor so graph downloads can run alongside
         * other tasks; earlier versions use the default execute, with position boxed into the
         * varargs.
         */
        public void execute(int position) {
            if (Build.VERSION.SDK_INT >= 11) {
                executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, position);
            } else {
                super.execute(position);
            }
        }

        @Override
        protected GetGraphDocumentResponse doInBackground(Integer... indexs) {
            // Only the first argument is used, as the index into Graphs.
            int index = indexs[0];
            GetGraphDocumentResponse getGraphDocumentResponse = null;
            try {
                String response = ServicesUtilty.openUrl("http://" + MyApp.userPreferences.getIp() + "/uManageServices/jsonservices/GetGraph/" + Graphs.get(index).getKey(), MyApp.userPreferences.getUserName(), MyApp.userPreferences.getPassword());
                Gson gson = ServicesUtilty.getFullWcfCompatibilityGson();
                getGraphDocumentResponse = gson.fromJson(response, GetGraphDocumentResponse.class);
            } catch (Exception ex) {
                // Errors are reported and null is returned, which onPostExecute turns into an
                // alert.
                MyApp.reportErrorToServer.caughtException(ex);
            }
            return getGraphDocumentResponse;
        }

        @Override
        protected void onPreExecute() {
            // Rotation is locked only when context is an Activity, and taskDone checks the same
            // condition before unlocking.
            if (context instanceof Activity) {
                UiUtilities.disableRotation((Activity) context);
            }
            progDailog = ProgressDialog.show(context, "Retrieving Document ", "please wait...", true);
            super.onPreExecute();
        }

        @Override
        protected void onCancelled() {
            taskDone();
            super.onCancelled();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        private void taskDone() {
            if (context instanceof Activity) {
                UiUtilities.enableRotation((Activity) context);
            }
            progDailog.dismiss();
        }

        @Override
        protected void onPostExecute(GetGraphDocumentResponse getGraphDocumentResponse) {
            // taskDone runs first, so the dialog is dismissed and rotation unlocked whether or not
            // the download worked.
            taskDone();
            if (getGraphDocumentResponse == null) {
                comError("Unable To Download the Graph!");
                return;
            }

            // The result is kept in MyApp.selectedGraph before any tab switch.
            MyApp.selectedGraph = getGraphDocumentResponse;
            //check if loaded from tree tab
            if (context instanceof TreeTabsActivity) {
                TreeTabsActivity treeTabsActivity = (TreeTabsActivity) context;
                ContentTabFragment contentTabFragment = treeTabsActivity.contentTabFragment;

                //Force the graph tab to be shown
                if (contentTabFragment != null) {
                    // Adds the graph tab, then selects it.
                    contentTabFragment.addTab(ContentTabFragment.GRAPH_TAB);
                    contentTabFragment.onTabChanged(ContentTabFragment.GRAPH_TAB);
                }

            }
        }

    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getUid() {
        return Uid;
    }

    public void setUid(String uid) {
        this.Uid = uid;
    }

    public BaseDataObject getParent() {
        return this.Parent;
    }

    public void setParent(BaseDataObject parent) {
        this.Parent = parent;
    }

    public BaseDataObject getGeoAnchor() {
        return GeoAnchor;
    }

    public void setGeoAnchor(BaseDataObject geoAnchor) {
        this.GeoAnchor = geoAnchor;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public Date getLastModified() {
        return LastModified;
    }

    public void setLastModified(Date lastModified) {
        this.LastModified = lastModified;
    }

    public Date getLastAccess() {
        return LastAccess;
    }

    public void setLastAccess(Date lastAccess) {
        this.LastAccess = lastAccess;
    }

    public String getLastAccessBy() {
        return LastAccessBy;
    }

    public void setLastAccessBy(String lastAccessBy) {
        this.LastAccessBy = lastAccessBy;
    }


    public ObjectGeographicProperties getGeoProperties() {
        return GeoProperties;
    }

    public void setGeoProperties(ObjectGeographicProperties defObjectGeographicProperties) {
        this.GeoProperties = defObjectGeographicProperties;
    }

    public List<CalendarInfo> getCalendars() {
        return Calendars;
    }

    public void setCalendars(List<CalendarInfo> calendars) {
        this.Calendars = calendars;
    }

    public List<DocumentsDTO> getDocuments() {
        return Documents;
    }

    public void setDocuments(List<DocumentsDTO> documents) {
        this.Documents = documents;
    }

    /**
     * Formats LastAccess as two-digit day, abbreviated month, four-digit year and a 12-hour time
     * with an AM/PM marker, using the default locale.
     */
    public String lastAccessToDate() {
        return new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a").format(LastAccess);
    }

    /**
     * Returns the same LastModified Date object, unformatted.
     */
    public Date lastModifiedToDate() {
        return this.LastModified;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    /**
     * Returns Name, which may be null, as the display text.
     */
    @Override
    public String toString() {
        return Name;
    }

}
