/*
 * Searches one layer of the displayed-object tree by name and returns the picked node to the
 * caller. onCreate loads the crop, control, hydraulic and geographic lists from MyApp, and
 * onItemSelected points curent at one of them and colors the background to match. The search
 * button, the text watcher and an incoming SearchString extra all clear searchRows, refill it
 * through getChildrenNames and then notify the adapter. Tapping a row expands the node's collapsed
 * ancestors, stores the node in MyApp and finishes with RESULT_OK carrying the layer index and
 * uid.
 */
package com.welravo.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.adepters.SearchListAdapter;
import com.welravo.welravo.TreeMember;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends Activity implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
	private ListView searchListView;
	private SearchListAdapter adapter;
	private ArrayList<TreeMember> searchRows = new ArrayList<TreeMember>();
	private String searchWord;
	private List<TreeMember> crop;
	private List<TreeMember> hydro;
	private List<TreeMember> control;
	private List<TreeMember> geo;
	private List<TreeMember> curent;
	private Activity act;
	int curentIndex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate and setContentView so the inflated views pick
		// it up.
		setTheme(MyApp.AppThemId);
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // tell the window not to
														// show a title bar
		setContentView(R.layout.search);
		act = this;
		Spinner atLayer = (Spinner) findViewById(R.id.atLayer);
		atLayer.setOnItemSelectedListener(this);
		// The caller's tab index picks the starting layer; without the extra it is 0, the crop
		// list.
		int index = getIntent().getIntExtra("CurrentTab", 0);
		atLayer.setSelection(index);
		this.curentIndex = index;
		setBackgroundColor();
		searchListView = (ListView) findViewById(R.id.searchListView);
		try {
			crop = MyApp.getDisobj().getDisplayedObjects().getCrop();
			hydro = MyApp.getDisobj().getDisplayedObjects().getHydraulic();
			control = MyApp.getDisobj().getDisplayedObjects().getControl();
			geo = MyApp.getDisobj().getDisplayedObjects().getGeographic();

		} catch (Exception e) {
			// If any list cannot be read, the screen closes before the adapter and listeners are
			// set.
			finish();
			return;
		}
		adapter = new SearchListAdapter(this, R.layout.list_row, searchRows);
		searchListView.setAdapter(adapter);
		searchListView.setOnItemClickListener(this);
		// Called directly so curent holds a list before any search runs, without waiting for the
		// spinner's own callback.
		onItemSelected(null, null, index, 0);
		ImageButton searchBtn = (ImageButton) findViewById(R.id.searchBtn);
		searchBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EditText searchInput = (EditText) findViewById(R.id.search_box);
				searchWord = searchInput.getText().toString();
				if (searchWord != null) {
					searchRows.clear();
					if (!searchWord.equals("")) {
						getChildrenNames(curent, searchWord);
						adapter.notifyDataSetChanged();
					}
				}
			}
		});

		ImageButton homeBtn = (ImageButton) findViewById(R.id.homeBtn);
		homeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(act, TreeTabsActivity.class));
				finish();
			}
		});

		EditText filterEditText = (EditText) findViewById(R.id.search_box);
		filterEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				searchWord = s.toString();
				// Searching starts at two characters: typing "a" empties the results, while "ab"
				// runs the search.
				if (s.length() > 1) {
					searchRows.clear();
					getChildrenNames(curent, searchWord);
					adapter.notifyDataSetChanged();
				} else {
					searchRows.clear();
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// less interested about before text
			}

			@Override
			public void afterTextChanged(Editable s) {
				// less interested about after text change;
			}
		});
		searchWord = getIntent().getStringExtra("SearchString");
		if (searchWord != null) {
			searchRows.clear();
			if (!searchWord.equals("")) {
				getChildrenNames(curent, searchWord);
				adapter.notifyDataSetChanged();
			}
			// setText fires the text watcher, which clears the rows and searches again for words
			// of two or more characters.
			filterEditText.setText(searchWord);
		}
	}

	/**
	 * Walks the tree depth first, adding each node whose name contains the word, ignoring case,
	 * before its descendants. It appends to searchRows without clearing it, so callers clear
	 * first; each getChildren() result must be non-null because the recursion calls size() on it.
	 */
	public void getChildrenNames(List<TreeMember> member, String searchWord) {		
		for (int x = 0; x < member.size(); x++) {
			if (member.get(x).getName().toLowerCase().contains(searchWord.toLowerCase())) {
				searchRows.add(member.get(x));
			}
			getChildrenNames(member.get(x).getChildren(), searchWord);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
		goTo(position);
	}

	private void goTo(int position) {
		TreeMember mySelectedNodeAndLocationNode = adapter.listRows.get(position);
		MyApp.setSselectedNodeAndLocationNode(mySelectedNodeAndLocationNode);
		mySelectedNodeAndLocationNode.setAsIndexZero = true;
		TreeMember currentNode = mySelectedNodeAndLocationNode.parent;
		// Expands ancestors upward and stops at the root or at the first one already expanded,
		// leaving those above it as they are.
		while (currentNode!=null &&  (!currentNode.isExpand)){
			currentNode.isExpand = true;
			currentNode=currentNode.parent;
		}
		Intent data = new Intent();

		data.putExtra("CurrentTab", curentIndex);
		data.putExtra("layer", curentIndex);
		data.putExtra("uid", mySelectedNodeAndLocationNode.getUid());
		this.setResult(Activity.RESULT_OK, data);
		finish();
	}

	private void setBackgroundColor() {
		int backgroundColorID;
		// Index 3 and any other unlisted index fall to the white theme color, while onItemSelected
		// maps them to the geographic list.
		switch (curentIndex) {
		case 0:
			backgroundColorID = R.color.tree_background_color_crop;
			break;
		case 1:
			backgroundColorID = R.color.tree_background_color_ctrl;
			break;
		case 4:
			backgroundColorID = R.color.tree_background_color_hayd;
			break;
		case 2:
			backgroundColorID = R.color.tree_background_color_geo;
			break;
		default:
			backgroundColorID = R.color.white_theme_background_color;
		}
		View background = findViewById(R.id.background_layer);

		background.setBackgroundColor(this.act.getResources().getColor(backgroundColorID));
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
		curentIndex = position;
		setBackgroundColor();
		switch (position) {
		case 0:
			curent = crop;
			break;
		case 1:
			curent = control;
			break;
		case 4:
			curent = hydro;
			break;
		default:
			curent = geo;
		}// end switch(position)
		// Re-running the current word on the new layer keeps the results in step with the spinner;
		// an empty or absent word leaves the rows untouched.
		if (searchWord != null && !searchWord.equals("")) {
			searchRows.clear();
			getChildrenNames(curent, searchWord);
			adapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
