/*
 * Presents the current NMC controller's programs in a two-page ViewPager: page 0 lists program
 * types, page 1 the programs of the selected type. Loading runs in onResume through
 * getProgramsInfo, which closes the fragment for non-NMC nodes. For an NMC node it reuses the
 * response cached in MyApp.programInfo when its controllerUid matches the current node. Otherwise
 * it issues a GET whose OnComplete caches the response and calls refreshView. Picking a type swaps
 * page 1's rows and title and pages to it; picking a program stores it as the current program,
 * then opens the details screen or dismisses the dialog. Dialog use must go through the
 * three-argument show.
 */
package com.welravo.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.activitys.DetailsActivity;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.adepters.ProgramsListAdapter;
import com.welravo.welravo.ClassTypes;
import com.welravo.welravo.GetNMCProgramsResponse;
import com.welravo.welravo.NMCProgramDTO;
import com.welravo.rest.service.HttpRequestType;
import com.welravo.rest.service.RestServiceTask;
import com.welravo.rest.service.RestServiceTaskHandler;

public class ProgramsDialogFragment extends DialogFragment implements RestServiceTaskHandler {
	/**
	 * Set by the three-argument show, or by onCreateView from the host activity while still null.
	 */
	public Context 					context;
	/**
	 * Adapter behind the program type page.
	 */
	private ProgramsListAdapter		programsTypeListAdapter;
    /**
     * Adapter behind the program page; the type click listener replaces its rows in place, so
     * refreshView must create it before any type can be picked.
     */
    private ProgramsListAdapter     programsSelectListAdapter;
    private View                    view;
    /**
     * Set true when getShowsDialog is false at view creation; chooses between starting
     * DetailsActivity and dismissing.
     */
    private boolean isActivity= false;

    public ProgramsDialogFragment() {
        // Empty constructor required for DialogFragment
        setStyle(STYLE_NO_TITLE, 0);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.dialog_programs, container, false);
		// A null context means the three-argument show was not used or the fragment was
		// re-created, so the host activity supplies it. Only an activity-hosted fragment sets the title.
		if (context == null) {
			context = this.getActivity();
		}
		// Checked on every view creation, unlike the context, so a re-created embedded fragment
		// still counts as activity-hosted.
		if (!getShowsDialog()) {
			isActivity = true;
			this.getActivity().setTitle(R.string.dialog_programs_SelectorPrograms);
		}
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Loading in onResume instead of onCreateView repeats the cache check each time the screen
		// returns, and refreshView rebuilds the pages when the cache matches.
		getProgramsInfo();
	}

    @Override
    public void show(FragmentManager manager, String tag) {
    	// Always throws, so every caller has to pass a context through the three-argument
    	// overload.
    	throw new IllegalArgumentException("use show(FragmentManager manager, String tag,Context context) instade");
    }
    
    public void show(FragmentManager manager, String tag, Context context) {
    	this.context = context;
    	// A dialog show never means activity hosting.
    	isActivity = false;
    	super.show(manager, tag);
    }

    private void getProgramsInfo() {
    	if (!ClassTypes.IsNMCController(MyApp.currentNode)) {
    		// A node that is not an NMC controller closes the screen instead of loading anything.
    		if (isActivity)
    			this.getActivity().finish();
    		else
    			this.dismiss();
		} else if (MyApp.programInfo.getGetNMCProgramsResponse() != null &&
    			MyApp.programInfo.getGetNMCProgramsResponse().controllerUid != null &&
    			MyApp.currentNode != null && MyApp.currentNode.Uid != null &&
    			MyApp.currentNode.Uid.equals(MyApp.programInfo.getGetNMCProgramsResponse().controllerUid)) {
    		refreshView();
    	} else {
            // Requests GetNMCPrograms with the node Uid as the path argument; the result returns
            // through OnComplete.
            RestServiceTask getNMCProgramsTask = new RestServiceTask(context, this, GetNMCProgramsResponse.class, null, "GetNMCPrograms", MyApp.currentNode.Uid,
                    R.string.dialog_programs_CallGetNMCPrograms, R.string.pleaseWait, 120, false,  HttpRequestType.HttpGet);
        	getNMCProgramsTask.execute();
    	}
    }

    private void refreshView() {

    	ViewPager viewPager = (ViewPager) view.findViewById(R.id.pager);
    	// The pager adapter is created once and then reused; later refreshes clear its pages so
    	// the two pages below are not added twice.
    	DetailsSwipeViewsAdapter swipeAdapter = (DetailsSwipeViewsAdapter)viewPager.getAdapter();
    	if (swipeAdapter == null) {
    		Log.i("PagerAdapter", "create ");
            swipeAdapter = new DetailsSwipeViewsAdapter(getActivity(), viewPager);
            viewPager.setAdapter(swipeAdapter);
    	} else {
    		Log.i("PagerAdapter", "cleare ");
    		swipeAdapter.cleare();
    	}
    	// Both pages are ListViews built in code, not inflated from a layout.
    	ListView programsTypeListView = new ListView(context);
        programsTypeListAdapter = new ProgramsListAdapter(context, MyApp.programInfo.getGetNMCProgramsResponse().programsTypes);

        programsTypeListView.setAdapter(programsTypeListAdapter);
    	
    	programsTypeListView.setOnItemClickListener(programsTypeOnItemClickListener);

    	ListView programsSelectListView = new ListView(context);
        // Page 1 starts with the programs of the first type, so programsTypes must hold at least
        // one entry; an empty list makes get(0) throw IndexOutOfBoundsException.
        programsSelectListAdapter = new ProgramsListAdapter(context, MyApp.programInfo.getGetNMCProgramsResponse().programsTypes.get(0).programs);

        programsSelectListView.setAdapter(programsSelectListAdapter);
    	
    	programsSelectListView.setOnItemClickListener(programsSelectOnItemClickListener);
        
        // Order matters: the type list becomes index 0 and the program list index 1, which the
        // type listener relies on when it retitles page 1 and pages to item 1.
        swipeAdapter.addView(programsTypeListView, context.getResources().getString(R.string.dialog_programs_ProgramTypes));
        swipeAdapter.addView(programsSelectListView, MyApp.programInfo.getGetNMCProgramsResponse().programsTypes.get(0).Name);
        
        swipeAdapter.notifyDataSetChanged();
        Log.i("PagerAdapter", "update finish ");
    }

    /**
     * Events Listeners
     */
    AdapterView.OnItemClickListener programsTypeOnItemClickListener = new AdapterView.OnItemClickListener() {
    	@Override
    	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    		// Replaces page 1's rows with the chosen type's programs without a new adapter;
    		// picking the third type, for example, shows its programs and sets page 1's title to
    		// that type's Name.
    		NMCProgramDTO programDTO = (NMCProgramDTO)parent.getItemAtPosition(position);
    		
    		programsSelectListAdapter.listRows = programDTO.programs;
    		programsSelectListAdapter.notifyDataSetChanged();
    		
    		ViewPager viewPager = (ViewPager) ProgramsDialogFragment.this.view.findViewById(R.id.pager);
    		DetailsSwipeViewsAdapter swipeAdapter = (DetailsSwipeViewsAdapter)viewPager.getAdapter();
    		swipeAdapter.updateTitle(programDTO.Name, 1);
    		swipeAdapter.notifyDataSetChanged();
    		viewPager.setCurrentItem(1);
    	}
    };
    
    AdapterView.OnItemClickListener programsSelectOnItemClickListener = new AdapterView.OnItemClickListener() {
    	@Override
    	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    		NMCProgramDTO program = (NMCProgramDTO)parent.getItemAtPosition(position);

    		// Stored before either branch. Unlike the alarms screen, the activity stays open after
    		// starting DetailsActivity, so back returns to these lists.
    		MyApp.programInfo.setCurrentProgram(program);
    		if (isActivity) {
        		Activity act = ProgramsDialogFragment.this.getActivity();
        		Intent intent = new Intent();
        		DetailsType.NMCProgram.putDetailsTypeExtra(intent, "detailsType");
        		intent.setClass(act, DetailsActivity.class);
        		act.startActivity(intent);
        	} else {
        		dismiss();
        	}
    	}
    };

	@Override
	public void OnComplete(String serviceName, Object response) {
		// Only a successful response updates the cache and pages; the cast matches the response
		// class given to the task in getProgramsInfo.
		GetNMCProgramsResponse getNMCProgramsResponse =(GetNMCProgramsResponse)response;
		if (getNMCProgramsResponse.isSuccess()) {
			getNMCProgramsResponse.setLocalsMembers(MyApp.currentNode.Uid);
			MyApp.programInfo.setGetNMCProgramsResponse(getNMCProgramsResponse);
			refreshView();
		}
	}	
}
