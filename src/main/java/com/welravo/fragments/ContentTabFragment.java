/*
 * Hosts four tabs (map, details, dashboard, graph) and swaps one child fragment at a time into a
 * shared container as the user switches tabs. onCreateView builds the tabs, selects a saved or
 * default tab, then sets graph visibility and titles. Tab changes go through onTabChanged(String),
 * which detaches the last fragment and adds or re-attaches the new one, tracked in mapTabInfo and
 * mLastTab. Titles follow MyApp's current node and location node, and the details title also
 * follows program and alarm updates while the fragment is resumed.
 */
package com.welravo.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.activitys.TreeTabsActivity;
import com.welravo.gauge.DashboardFragment;
import com.welravo.helpers.FregmentIsDoneListener;
import com.welravo.helpers.NotifyNodeChanged;
import com.welravo.helpers.UiUtilities;
import com.welravo.maps.ShowLocationOnMapFragment;
import com.welravo.welravo.ClassTypes;
import com.welravo.welravo.NMCAlarmSlim;
import com.welravo.welravo.NMCProgramDTO;
import com.welravo.welravo.TreeMember;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public  class ContentTabFragment extends Fragment implements TabHost.OnTabChangeListener,
		FregmentIsDoneListener, NotifyNodeChanged {

	/**
	 * These indices must match the order tabs are added in initialiseTabHost, since they serve
	 * both as TabHost indices and as TabWidget child positions.
	 */
	public static final int MAP_TAB = 0;
	public static final int DETAILS_TAB = 1;
	public static final int DASHBORD_TAB = 2;
	public static final int GRAPH_TAB = 3;
	public static final int DEFALT_TAB = MAP_TAB;
	public static final String CURRENT_TAB = "CurrentTab";
	private TabHost mTabHost;
	/**
	 * Keyed by the tab tag string, which is the value TabHost passes to onTabChanged(String).
	 */
	private HashMap<String, TabInfo> mapTabInfo = new HashMap<String, ContentTabFragment.TabInfo>();
	/**
	 * Tab whose fragment is attached now; null until the first selection, and read by
	 * onSaveInstanceState, setTabsVisibility and notifyNodeChanged without a null check.
	 */
	private TabInfo mLastTab = null;
	/**
	 * Guards notifyNodeChanged, which needs mTabHost and view to exist.
	 */
	private boolean onCreateViewWasCalled = false;
	View view;
	public TreeTabsActivity act;

	RelativeLayout tree_content;
	TreeMember node;

	/**
	 * Shared by two observables: an alarm update or a program update both retitle the details tab
	 * with that object's Name; any other data is ignored.
	 */
	Observer nmcAlarmsProgramsObserver = new Observer() {

        @Override
        public void update(Observable observable, Object data) {
            
            if (data instanceof NMCAlarmSlim) {
                UiUtilities.setTabsTitle(mTabHost, DETAILS_TAB, getTabTitle(((NMCAlarmSlim) data).Name, "Details"));
            }
            else if (data instanceof NMCProgramDTO) {
                UiUtilities.setTabsTitle(mTabHost, DETAILS_TAB, getTabTitle(((NMCProgramDTO) data).Name, "Details"));
            }
        }
    };
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.content_tab, container, false);
		
		act = (TreeTabsActivity) getActivity();
		node = MyApp.currentNode;

		this.initialiseTabHost(getArguments());

		// A restored instance reopens the tab index saved under "tab" by onSaveInstanceState.
		if (savedInstanceState != null) {
			int tabNo = savedInstanceState.getInt("tab");
			this.setCurrentTab(tabNo);
			
		} else {

			this.setCurrentTab(DEFALT_TAB);
		}

		// Must follow setCurrentTab, because setTabsVisibility reads mLastTab.fragment.
		setTabsVisibility();
		
		onCreateViewWasCalled = true;
		setTabsTitles();
		
		return view;

	}

	
	@Override
    public void onResume() {
	    
	    // Added here and removed in onPause, so title updates only arrive while the fragment is
	    // resumed.
	    MyApp.programInfo.addObserver(nmcAlarmsProgramsObserver);
	    MyApp.nmcAlarmsInto.addObserver(nmcAlarmsProgramsObserver);
	    
	    super.onResume();
    }
	
	@Override
    public void onPause() {
        MyApp.programInfo.deleteObserver(nmcAlarmsProgramsObserver);
        MyApp.nmcAlarmsInto.deleteObserver(nmcAlarmsProgramsObserver);
        super.onPause();
    }


    /**
     * A non-empty prefix is shown before the tab name as "prefix - name"; a null or empty prefix
     * yields the tab name alone.
     */
    private Spanned getTabTitle(String tabInfoName,String tabName) {
	    
	    if(tabInfoName != null && !tabInfoName.isEmpty())
	    {
    	    return Html.fromHtml("<span" + "style='color: blue;'>" + tabInfoName + " - " + "</span>"
                    + "<span" + "style='color: black;'>" + tabName + "</span>");
	    }
	    else
	    {
	        return Html.fromHtml("</span>" + "<span" + "style='color: black;'>" + tabName + "</span>");
	    }
	    
    }
	
 


	/**
	 * Each tab gets a placeholder content view; the real fragment is created lazily on first
	 * selection, and all four receive the same argument bundle.
	 */
	private void initialiseTabHost(Bundle args) {
		mTabHost = (TabHost) view.findViewById(android.R.id.tabhost);
		mTabHost.setup();
		TabInfo tabInfo = null;
		TabHost.TabSpec spec = mTabHost.newTabSpec("MAP_TAB").setIndicator(createTabView(mTabHost.getContext(), getTabTitle("", "Map")));
		
		tabInfo = new TabInfo("MAP_TAB", ShowLocationOnMapFragment.class, args, MAP_TAB);
		this.addTab(mTabHost, spec, tabInfo);
		mapTabInfo.put(tabInfo.tag, tabInfo);

		// Tab 2
		spec = mTabHost.newTabSpec("DETAILS_TAB").setIndicator(createTabView(mTabHost.getContext(), getTabTitle("", "Details")));
		tabInfo = new TabInfo("DETAILS_TAB", DetailsFragment.class, args, DETAILS_TAB);
		this.addTab(mTabHost, spec, tabInfo);
		mapTabInfo.put(tabInfo.tag, tabInfo);

		// Tab 3

		spec = mTabHost.newTabSpec("DASHBORD_TAB").setIndicator(createTabView(mTabHost.getContext(), getTabTitle("", "Dashboard")));
		tabInfo = new TabInfo("DASHBORD_TAB", DashboardFragment.class, args, DASHBORD_TAB);
		this.addTab(mTabHost, spec, tabInfo);
		mapTabInfo.put(tabInfo.tag, tabInfo);
		
		// Tab 4

		spec = mTabHost.newTabSpec("GRAPH_TAB").setIndicator(createTabView(mTabHost.getContext(), getTabTitle("", "Graph")));
		tabInfo = new TabInfo("GRAPH_TAB", GrpahFragment.class, args, GRAPH_TAB);
		this.addTab(mTabHost, spec, tabInfo);
		mapTabInfo.put(tabInfo.tag, tabInfo);		

		UiUtilities.setTabsSize(mTabHost,(int)UiUtilities.convertDpToPixel(40,act),(int)UiUtilities.convertDpToPixel(80,act)); 
		
	
	}
	
	/**
	 * The listener is set only after the first onTabChanged call, so the initial
	 * mTabHost.setCurrentTab does not call back. On later calls the callback does arrive, but
	 * mLastTab already equals the new tab and nothing happens.
	 */
	public void setCurrentTab(int index){
		
		UiUtilities.setTabsSize(mTabHost,(int)UiUtilities.convertDpToPixel(40,act),(int)UiUtilities.convertDpToPixel(80,act)); 
		onTabChanged(index);
		mTabHost.setOnTabChangedListener(this);
		mTabHost.setBackgroundColor(Color.BLACK);
		
	}

	/**
	 * A fragment with this tag may survive from an earlier instance; it is detached and kept in
	 * tabInfo.fragment, so onTabChanged re-attaches it instead of creating a second copy.
	 */
	private void addTab(TabHost mTabHost2, TabHost.TabSpec tabSpec, TabInfo tabInfo) {
		tabSpec.setContent(new TabFactory(act));
		String tag = tabSpec.getTag();

		tabInfo.fragment = act.getSupportFragmentManager().findFragmentByTag(tag);
		if (tabInfo.fragment != null && !tabInfo.fragment.isDetached()) {
			FragmentTransaction ft = act.getSupportFragmentManager().beginTransaction();
			ft.detach(tabInfo.fragment);
			ft.commit();

		}

		mTabHost2.addTab(tabSpec);
	}

	private static View createTabView(final Context context, Spanned text) {
		View view = LayoutInflater.from(context).inflate(R.layout.tabs_bg, null);
		TextView tv = (TextView) view.findViewById(R.id.tabsText);
		tv.setText(text);
		return view;
	}

	/**
	 * Maps an index to its tag and then selects it in the host; an unknown index returns with
	 * nothing changed, and any exception is sent to the error reporter rather than thrown.
	 */
	public void onTabChanged(int tabIndex) {

		try {
			switch (tabIndex) {

			case MAP_TAB:
				this.onTabChanged("MAP_TAB");
				break;
			case DETAILS_TAB:
				this.onTabChanged("DETAILS_TAB");
				break;
			case DASHBORD_TAB:
				this.onTabChanged("DASHBORD_TAB");
				break;
				
			case GRAPH_TAB:
				this.onTabChanged("GRAPH_TAB");
				break;
			default:
				return;
			}
			mTabHost.setCurrentTab(tabIndex);
		} catch (Exception e) {
		    
		    MyApp.reportErrorToServer.caughtException(e);
		    
		}
	}

	@Override
	public void onTabChanged(String tag) {

		
		// Fragments are detached rather than removed, so each keeps its instance and is
		// re-attached when its tab is chosen again. Choosing the tab that is already current does
		// nothing.
		TabInfo newTab = this.mapTabInfo.get(tag);
		if (mLastTab != newTab) {
			FragmentTransaction ft = act.getSupportFragmentManager().beginTransaction();
			if (mLastTab != null) {

				if (mLastTab.fragment != null) {
					ft.detach(mLastTab.fragment);

				}
			}
			if (newTab != null) {
				if (newTab.fragment == null) {
					newTab.fragment = Fragment.instantiate(act, newTab.clss.getName(), newTab.args);

					ft.add(R.id.realtabcontent_conteaint, newTab.fragment, newTab.tag);

				} else {
					// if fragment not null then reset it
					ft.attach(newTab.fragment);

				}
			}

			mLastTab = newTab;
			ft.commit();
			UiUtilities.enableRotation(act);

		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves only the index; restore goes through setCurrentTab in onCreateView.
		outState.putInt("tab", mLastTab.index);

		super.onSaveInstanceState(outState);
	}

	class TabFactory implements TabHost.TabContentFactory {

		private final Context mContext;

		public TabFactory(Context context) {
			mContext = context;
		}

		// Tab content is an empty placeholder; the fragments are attached separately
		@Override
		public View createTabContent(String tag) {

			View v = new View(mContext);
			v.setMinimumWidth(0);
			v.setMinimumHeight(0);
			return v;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// let the current tab's fragment handle the item first
		if (mLastTab.fragment != null) {
			if ((mLastTab.fragment).onOptionsItemSelected(item)) {
				return true;
			}
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreateOptionsMenu(Menu menuest, MenuInflater inflater) {
		super.onCreateOptionsMenu(menuest, inflater);
	}

	@Override
	public void onIsDoneListenerDone(Fragment fragment) {
		FragmentManager fm = act.getSupportFragmentManager();
		if (fm != null) {
			FragmentTransaction ft = act.getSupportFragmentManager().beginTransaction();
			ft.remove(fragment);
			ft.commit();
		}

	}

	/**
	 * Holds what is needed to create a tab's fragment on first use; index equals the matching tab
	 * constant.
	 */
	private class TabInfo {
		private String tag;
		private Class<?> clss;
		private Bundle args;
		private Fragment fragment; // don't assign it unless clicked in some tab
		int index;

		TabInfo(String tag, Class<?> clazz, Bundle args, int index) {
			this.tag = tag;
			this.clss = clazz;
			this.args = args;
			this.index = index;
		}
	}
	
	/**
	 * Hides only the tab's indicator in the widget; the tab stays in the host and keeps its index.
	 */
	public void removeTab(int index) {

		TabWidget widget = ((TabWidget) view.findViewById(android.R.id.tabs));
		View tabView = widget.getChildAt(index);
		tabView.setVisibility(View.GONE);

	}

	public void addTab(int index) {

		TabWidget widget = ((TabWidget) view.findViewById(android.R.id.tabs));
		View tabView = widget.getChildAt(index);
		tabView.setVisibility(View.VISIBLE);

	}
	
	/**
	 * The graph tab is hidden when the current node has no graph option and no graph is selected.
	 * If the graph fragment is showing at that moment, the map tab is selected first so a hidden
	 * tab is not left open.
	 */
	public void setTabsVisibility(){
		
		if(!ClassTypes.showGraphOption(MyApp.currentNode) && MyApp.selectedGraph == null){		
			if(mLastTab.fragment instanceof GrpahFragment){
				onTabChanged(MAP_TAB);
				mTabHost.setCurrentTab(MAP_TAB);
			}
			removeTab(GRAPH_TAB);
		}
		else{
			addTab(GRAPH_TAB);
		}
		
	}


	@Override
	public void notifyNodeChanged() {
		
		if(onCreateViewWasCalled){
			setTabsVisibility();
			// Only the fragment currently attached is told; detached tab fragments are not
			// notified.
			if(mLastTab.fragment instanceof NotifyNodeChanged)
				((NotifyNodeChanged) mLastTab.fragment).notifyNodeChanged();
			
			setTabsTitles();
		}
		
	}
	
	/**
	 * Details and graph titles use the current node's name, and map and dashboard titles use the
	 * current location node's name. Without a name, the plain tab name is shown.
	 */
	void setTabsTitles(){
		
		if(MyApp.currentNode != null && MyApp.currentNode.Name != null){
			UiUtilities.setTabsTitle(mTabHost, DETAILS_TAB, getTabTitle(MyApp.currentNode.Name, "Details"));
			UiUtilities.setTabsTitle(mTabHost, GRAPH_TAB, getTabTitle(MyApp.currentNode.Name, "Graph"));
		}
		else{
			UiUtilities.setTabsTitle(mTabHost, DETAILS_TAB, getTabTitle("", "Details"));
			UiUtilities.setTabsTitle(mTabHost, GRAPH_TAB, getTabTitle("", "Graph"));
		}
		
		if(MyApp.currentLocationNode != null && MyApp.currentLocationNode.Name != null){
			UiUtilities.setTabsTitle(mTabHost, MAP_TAB, getTabTitle(MyApp.currentLocationNode.Name, "Map"));
			UiUtilities.setTabsTitle(mTabHost, DASHBORD_TAB, getTabTitle(MyApp.currentLocationNode.Name, "Dashboard"));
		}
		else{
			UiUtilities.setTabsTitle(mTabHost, MAP_TAB, getTabTitle("", "Map"));
			UiUtilities.setTabsTitle(mTabHost, DASHBORD_TAB, getTabTitle("", "Dashboard"));
		}
		
	}
}
