/*
 * Presents a nutrient-dosing program as two swipeable tiles and copies the user's edits back into
 * its public fields. The first tile holds the EC and pH values and three method spinners; the
 * second holds the time, value and reaction fields for each connected dosing channel, from channel
 * 1 up to NumberOfConnectedChannels (capped at 8). Changing a method spinner stores the choice and
 * re-runs showHideTimeValue. That method switches each channel between its time fields and its
 * value fields. setTileForParentView must run before startEditing or saveEditing, because it is
 * the only place that creates both TileView objects those methods use.
 */
package com.welravo.welravo;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.rest.service.TimeSpan;
import com.welravo.views.TileView;

public class NMCDosingProgram extends BaseDataObject {
	public NumericValue Ec;
	public NumericValue Ph;
	public FertilizerMethod ECMethod;
	public FertilizerMethod PHMethod;
	public FertilizerMethod PassiveMethod;
	public int NumberOfConnectedChannels;
	public boolean IsECMethodVisible;
	public boolean IsPassiveMethodVisible;
	public boolean IsPhMethodVisible;
	public ValuePerDosingChannel DosingChannel1;
	public ValuePerDosingChannel DosingChannel2;
	public ValuePerDosingChannel DosingChannel3;
	public ValuePerDosingChannel DosingChannel4;
	public ValuePerDosingChannel DosingChannel5;
	public ValuePerDosingChannel DosingChannel6;
	public ValuePerDosingChannel DosingChannel7;
	public ValuePerDosingChannel DosingChannel8;
	/**
	 * Marked transient so the UI tiles are not part of the object's serialized state. Both tiles
	 * are assigned only in setTileForParentView.
	 */
	private transient TileView InjectionsPerDosingChannelView;
	private transient TileView NMCDosingProgramView;

	/**
	 * Visibility constants for the three method spinners. showHideEnumMethods resets them to GONE
	 * and recomputes them on every call, so they only hold meaningful values after that call.
	 */
	int ECMethodVisibile = View.GONE;
	int PHMethodVisibile = View.GONE;
	int PassiveMethodVisibile = View.GONE;

	public NMCDosingProgram() {
		super();
	}	
	
	/**
	 * Adds four fields per channel, keyed as the prefix plus the channel key, for example
	 * "TimeValue_DosingChannel1". showHideTimeValue and saveDosingChannelForKey look the fields up
	 * by these exact strings, so renaming a prefix here means renaming it in both. Both reaction
	 * enum fields display the same DosingChannel.Reaction value. They are passed 0 instead of a
	 * label resource.
	 */
	private void addDosingChannelForKey(String key, int keyId, ValuePerDosingChannel DosingChannel) {
		InjectionsPerDosingChannelView.addTimeSpanField("TimeValue_"+key, keyId, null, false, DosingChannel.TimeValue);
		InjectionsPerDosingChannelView.addEnumField("ReactionTimeValue_"+key, 0, null, true, DosingChannel.Reaction, DosingChannelReact.values());
		InjectionsPerDosingChannelView.addStringField("Value_"+key, keyId, null, false, DosingChannel.Value);
		InjectionsPerDosingChannelView.addEnumField("ReactionValue_"+key, 0, null, true, DosingChannel.Reaction, DosingChannelReact.values());
	}
	
	/**
	 * Visits only connected channels. With NumberOfConnectedChannels = 3, channels 1 to 3 are
	 * updated and 4 to 8 are skipped; a count of 0 or less updates none, and anything above 8
	 * behaves like 8.
	 */
	private void showHideTimeValue() {
		if (this.NumberOfConnectedChannels >= 1) {
			showHideTimeValue("DosingChannel1", this.DosingChannel1);
		}
		if (this.NumberOfConnectedChannels >= 2) {
			showHideTimeValue("DosingChannel2", this.DosingChannel2);
		}
		if (this.NumberOfConnectedChannels >= 3) {
			showHideTimeValue("DosingChannel3", this.DosingChannel3);
		}
		if (this.NumberOfConnectedChannels >= 4) {
			showHideTimeValue("DosingChannel4", this.DosingChannel4);
		}
		if (this.NumberOfConnectedChannels >= 5) {
			showHideTimeValue("DosingChannel5", this.DosingChannel5);
		}
		if (this.NumberOfConnectedChannels >= 6) {
			showHideTimeValue("DosingChannel6", this.DosingChannel6);
		}
		if (this.NumberOfConnectedChannels >= 7) {
			showHideTimeValue("DosingChannel7", this.DosingChannel7);
		}
		if (this.NumberOfConnectedChannels >= 8) {
			showHideTimeValue("DosingChannel8", this.DosingChannel8);
		}
	}
	
	// Quantity-based methods show the value fields, all others show the time fields.
	private void showHideTimeValue(String key, ValuePerDosingChannel DosingChannel) {
		// The channel's reaction picks which method decides the layout. EC_REACT uses ECMethod,
		// PH_REACT uses PHMethod, and HO_REACT and PASSIVE_REACT both use PassiveMethod; any other
		// reaction leaves the four fields as they are. Example: a PH_REACT channel with PHMethod =
		// FERT_QTY shows Value and ReactionValue and hides TimeValue and ReactionTimeValue.
		switch (DosingChannel.Reaction) {
		case EC_REACT:
			if (this.ECMethod == FertilizerMethod.FERT_PRP_QTY || this.ECMethod == FertilizerMethod.FERT_QTY) {
				this.InjectionsPerDosingChannelView.setVisibilityForKey("TimeValue_"+key, View.GONE);
				this.InjectionsPerDosingChannelView.setVisibilityForKey("ReactionTimeValue_"+key, View.GONE);
				this.InjectionsPerDosingChannelView.setVisibilityForKey("Value_"+key, View.VISIBLE);
				this.InjectionsPerDosingChannelView.setVisibilityForKey("ReactionValue_"+key, View.VISIBLE);
			}
			else {
				this.InjectionsPerDosingChannelView.setVisibilityForKey("TimeValue_"+key, View.VISIBLE);
				this.InjectionsPerDosingChannelView.setVisibilityForKey("ReactionTimeValue_"+key, View.VISIBLE);
				this.InjectionsPerDosingChannelView.setVisibilityForKey("Value_"+key, View.GONE);
				this.InjectionsPerDosingChannelView.setVisibilityForKey("ReactionValue_"+key, View.GONE);
			}
			break;
		case PH_REACT:
			if (this.PHMethod == FertilizerMethod.FERT_PRP_QTY || this.PHMethod == FertilizerMethod.FERT_QTY) {
				this.InjectionsPerDosingChannelView.setVisibilityForKey("TimeValue_"+key, View.GONE);
				this.InjectionsPerDosingChannelView.setVisibilityForKey("ReactionTimeValue_"+key, View.GONE);
				this.InjectionsPerDosingChannelView.setVisibilityForKey("Value_"+key, View.VISIBLE);
				this.InjectionsPerDosingChannelView.setVisibilityForKey("ReactionValue_"+key, View.VISIBLE);
			}
			else {
				this.InjectionsPerDosingChannelView.setVisibilityForKey("TimeValue_"+key, View.VISIBLE);
				this.InjectionsPerDosingChannelView.setVisibilityForKey("ReactionTimeValue_"+key, View.VISIBLE);
				this.InjectionsPerDosingChannelView.setVisibilityForKey("Value_"+key, View.GONE);
				this.InjectionsPerDosingChannelView.setVisibilityForKey("ReactionValue_"+key, View.GONE);
			}
			break;
		case HO_REACT:
		case PASSIVE_REACT:
			if (this.PassiveMethod == FertilizerMethod.FERT_PRP_QTY || this.PassiveMethod == FertilizerMethod.FERT_QTY) {
				this.InjectionsPerDosingChannelView.setVisibilityForKey("TimeValue_"+key, View.GONE);
				this.InjectionsPerDosingChannelView.setVisibilityForKey("ReactionTimeValue_"+key, View.GONE);
				this.InjectionsPerDosingChannelView.setVisibilityForKey("Value_"+key, View.VISIBLE);
				this.InjectionsPerDosingChannelView.setVisibilityForKey("ReactionValue_"+key, View.VISIBLE);
			}
			else {
				this.InjectionsPerDosingChannelView.setVisibilityForKey("TimeValue_"+key, View.VISIBLE);
				this.InjectionsPerDosingChannelView.setVisibilityForKey("ReactionTimeValue_"+key, View.VISIBLE);
				this.InjectionsPerDosingChannelView.setVisibilityForKey("Value_"+key, View.GONE);
				this.InjectionsPerDosingChannelView.setVisibilityForKey("ReactionValue_"+key, View.GONE);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void setTileForParentView(DetailsSwipeViewsAdapter swipeAdapter, Context context) {
		// The base class adds its own tiles first, so the two tiles built here follow them in the
		// swipe adapter.
		super.setTileForParentView(swipeAdapter, context);

		this.NMCDosingProgramView = new TileView(context);

		// Ec uses a numeric field bound to the whole NumericValue, while Ph is shown through a
		// string field holding only Ph.Value.
		this.NMCDosingProgramView.addNumericValueField("Ec", R.string.Ec, false, this.Ec);
		this.NMCDosingProgramView.addStringField("Ph", R.string.Ph, null, false, this.Ph.Value);
		final Spinner  ECMethodSpinner      = this.NMCDosingProgramView.addEnumField("ECMethod", R.string.ECMethod, null, false, this.ECMethod, FertilizerMethod.values());
		// The listener stores the selection in ECMethod right away, before saveEditing runs, so
		// the channel fields switch between time and value as soon as the user picks a method. The
		// PH and Passive listeners below follow the same pattern.
		ECMethodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					ECMethod = (FertilizerMethod) ECMethodSpinner.getSelectedItem();
					showHideTimeValue();
				}
			@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
		
		final Spinner  PHMethodSpinner      = this.NMCDosingProgramView.addEnumField("PHMethod", R.string.PHMethod, null, false, this.PHMethod, FertilizerMethod.values());
		PHMethodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					PHMethod = (FertilizerMethod) PHMethodSpinner.getSelectedItem();
					showHideTimeValue();
				}
			@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
		
		final Spinner  PassiveMethodSpinner      = this.NMCDosingProgramView.addEnumField("PassiveMethod", R.string.PassiveMethod, null, false, this.PassiveMethod, FertilizerMethod.values());
		PassiveMethodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					PassiveMethod = (FertilizerMethod) PassiveMethodSpinner.getSelectedItem();
					showHideTimeValue();
				}
			@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
		// Called after all three spinners are added, since it hides or shows them by key on
		// NMCDosingProgramView.
		showHideEnumMethods();
		// The program tile is added before the channel tile, which fixes their order in the swipe
		// adapter.
		swipeAdapter.addView(this.NMCDosingProgramView, context.getString(R.string.NMCDosingProgram));
		
		// The channel tile is built only after the program tile is finished and added to the
		// adapter.
		this.InjectionsPerDosingChannelView = new TileView(context);
		
		// Only connected channels get fields, so every later loop over channels must use the same
		// NumberOfConnectedChannels bounds, or it will address keys that were never added.
		if (this.NumberOfConnectedChannels >= 1) {
			addDosingChannelForKey("DosingChannel1", R.string.DosingChannel1, this.DosingChannel1);
		}
		if (this.NumberOfConnectedChannels >= 2) {
			addDosingChannelForKey("DosingChannel2", R.string.DosingChannel2, this.DosingChannel2);
		}
		if (this.NumberOfConnectedChannels >= 3) {
			addDosingChannelForKey("DosingChannel3", R.string.DosingChannel3, this.DosingChannel3);
		}
		if (this.NumberOfConnectedChannels >= 4) {
			addDosingChannelForKey("DosingChannel4", R.string.DosingChannel4, this.DosingChannel4);
		}
		if (this.NumberOfConnectedChannels >= 5) {
			addDosingChannelForKey("DosingChannel5", R.string.DosingChannel5, this.DosingChannel5);
		}
		if (this.NumberOfConnectedChannels >= 6) {
			addDosingChannelForKey("DosingChannel6", R.string.DosingChannel6, this.DosingChannel6);
		}
		if (this.NumberOfConnectedChannels >= 7) {
			addDosingChannelForKey("DosingChannel7", R.string.DosingChannel7, this.DosingChannel7);
		}
		if (this.NumberOfConnectedChannels >= 8) {
			addDosingChannelForKey("DosingChannel8", R.string.DosingChannel8, this.DosingChannel8);
		}
		// Runs after every channel's fields exist, because it sets visibility by key and needs
		// those keys present.
		showHideTimeValue();
		swipeAdapter.addView(this.InjectionsPerDosingChannelView, context.getString(R.string.InjectionsPerDosingChannel));
		
		
	}

	/**
	 * Only ever raises a flag to VISIBLE; any reaction other than EC_REACT or PH_REACT, including
	 * HO_REACT, counts toward the Passive spinner.
	 */
	private void checkDosingChannel(ValuePerDosingChannel DosingChannel) {
		if (DosingChannel.Reaction == DosingChannelReact.EC_REACT) {
			this.ECMethodVisibile = View.VISIBLE;
		}
		else if (DosingChannel.Reaction == DosingChannelReact.PH_REACT) {
			this.PHMethodVisibile = View.VISIBLE;
		} else {
			this.PassiveMethodVisibile = View.VISIBLE;
		}
	}

	private void showHideEnumMethods() {
		
		// The reset is required because checkDosingChannel never hides anything. Without it, a
		// spinner shown once would stay visible after its channels changed reaction. Example:
		// channel 1 EC_REACT and channel 2 HO_REACT show ECMethod and PassiveMethod and hide
		// PHMethod.
		this.ECMethodVisibile = View.GONE;
		this.PHMethodVisibile = View.GONE;
		this.PassiveMethodVisibile = View.GONE;
		
		if (this.NumberOfConnectedChannels >= 1) {
			checkDosingChannel(this.DosingChannel1);
		}
		if (this.NumberOfConnectedChannels >= 2) {
			checkDosingChannel(this.DosingChannel2);
		}
		if (this.NumberOfConnectedChannels >= 3) {
			checkDosingChannel(this.DosingChannel3);
		}
		if (this.NumberOfConnectedChannels >= 4) {
			checkDosingChannel(this.DosingChannel4);
		}
		if (this.NumberOfConnectedChannels >= 5) {
			checkDosingChannel(this.DosingChannel5);
		}
		if (this.NumberOfConnectedChannels >= 6) {
			checkDosingChannel(this.DosingChannel6);
		}
		if (this.NumberOfConnectedChannels >= 7) {
			checkDosingChannel(this.DosingChannel7);
		}
		if (this.NumberOfConnectedChannels >= 8) {
			checkDosingChannel(this.DosingChannel8);
		}
		
		// The spinners are hidden through the tile rather than removed, so saveEditing can still
		// read them while they are hidden.
		NMCDosingProgramView.setVisibilityForKey("ECMethod", this.ECMethodVisibile);
		NMCDosingProgramView.setVisibilityForKey("PHMethod", this.PHMethodVisibile);
		NMCDosingProgramView.setVisibilityForKey("PassiveMethod", this.PassiveMethodVisibile);
		
	}
	
	@Override
	public void startEditing() {
		super.startEditing();

		// Depends on setTileForParentView having created NMCDosingProgramView.
		NMCDosingProgramView.setEnebleControlerForKey("Ec", true);
		NMCDosingProgramView.setEnebleControlerForKey("Ph", true);
		NMCDosingProgramView.setEnebleControlerForKey("ECMethod", true);
		NMCDosingProgramView.setEnebleControlerForKey("PHMethod", true);
		NMCDosingProgramView.setEnebleControlerForKey("PassiveMethod", true);
		
		// Enables both the time and the value field of each connected channel, including whichever
		// one is hidden. The reaction enum fields are not enabled here.
		if (this.NumberOfConnectedChannels >= 1) {
			InjectionsPerDosingChannelView.setEnebleControlerForKey("TimeValue_DosingChannel1", true);
		}
		if (this.NumberOfConnectedChannels >= 2) {
			InjectionsPerDosingChannelView.setEnebleControlerForKey("TimeValue_DosingChannel2", true);
		}
		if (this.NumberOfConnectedChannels >= 3) {
			InjectionsPerDosingChannelView.setEnebleControlerForKey("TimeValue_DosingChannel3", true);
		}
		if (this.NumberOfConnectedChannels >= 4) {
			InjectionsPerDosingChannelView.setEnebleControlerForKey("TimeValue_DosingChannel4", true);
		}
		if (this.NumberOfConnectedChannels >= 5) {
			InjectionsPerDosingChannelView.setEnebleControlerForKey("TimeValue_DosingChannel5", true);
		}
		if (this.NumberOfConnectedChannels >= 6) {
			InjectionsPerDosingChannelView.setEnebleControlerForKey("TimeValue_DosingChannel6", true);
		}
		if (this.NumberOfConnectedChannels >= 7) {
			InjectionsPerDosingChannelView.setEnebleControlerForKey("TimeValue_DosingChannel7", true);
		}
		if (this.NumberOfConnectedChannels >= 8) {
			InjectionsPerDosingChannelView.setEnebleControlerForKey("TimeValue_DosingChannel8", true);
		}
		
		if (this.NumberOfConnectedChannels >= 1) {
			InjectionsPerDosingChannelView.setEnebleControlerForKey("Value_DosingChannel1", true);
		}
		if (this.NumberOfConnectedChannels >= 2) {
			InjectionsPerDosingChannelView.setEnebleControlerForKey("Value_DosingChannel2", true);
		}
		if (this.NumberOfConnectedChannels >= 3) {
			InjectionsPerDosingChannelView.setEnebleControlerForKey("Value_DosingChannel3", true);
		}
		if (this.NumberOfConnectedChannels >= 4) {
			InjectionsPerDosingChannelView.setEnebleControlerForKey("Value_DosingChannel4", true);
		}
		if (this.NumberOfConnectedChannels >= 5) {
			InjectionsPerDosingChannelView.setEnebleControlerForKey("Value_DosingChannel5", true);
		}
		if (this.NumberOfConnectedChannels >= 6) {
			InjectionsPerDosingChannelView.setEnebleControlerForKey("Value_DosingChannel6", true);
		}
		if (this.NumberOfConnectedChannels >= 7) {
			InjectionsPerDosingChannelView.setEnebleControlerForKey("Value_DosingChannel7", true);
		}
		if (this.NumberOfConnectedChannels >= 8) {
			InjectionsPerDosingChannelView.setEnebleControlerForKey("Value_DosingChannel8", true);
		}
	}

	@Override
	public void saveEditing() {
		super.saveEditing();

		// Each control is disabled before its value is read. Ec is cast to Double and stored in
		// Ec.Value, replacing only the value inside the existing NumericValue.
		NMCDosingProgramView.setEnebleControlerForKey("Ec", false);
		this.Ec.Value = (Double) NMCDosingProgramView.getValueForKey("Ec");
		
		NMCDosingProgramView.setEnebleControlerForKey("Ph", false);
		this.Ph.Value = (Double) NMCDosingProgramView.getValueForKey("Ph");
		
		NMCDosingProgramView.setEnebleControlerForKey("ECMethod", false);
		// The method fields are overwritten from the spinners, which the spinner listeners have
		// usually already done.
		this.ECMethod = (FertilizerMethod) NMCDosingProgramView.getValueForKey("ECMethod");
		
		NMCDosingProgramView.setEnebleControlerForKey("PHMethod", false);
		this.PHMethod = (FertilizerMethod) NMCDosingProgramView.getValueForKey("PHMethod");
		
		NMCDosingProgramView.setEnebleControlerForKey("PassiveMethod", false);
		this.PassiveMethod = (FertilizerMethod) NMCDosingProgramView.getValueForKey("PassiveMethod");
		
		// Only connected channels are read back, matching the fields created in
		// setTileForParentView; the other channel objects keep their earlier values.
		if (this.NumberOfConnectedChannels >= 1) {
			saveDosingChannelForKey("DosingChannel1", this.DosingChannel1);
		}
		if (this.NumberOfConnectedChannels >= 2) {
			saveDosingChannelForKey("DosingChannel2", this.DosingChannel2);
		}
		if (this.NumberOfConnectedChannels >= 3) {
			saveDosingChannelForKey("DosingChannel3", this.DosingChannel3);
		}
		if (this.NumberOfConnectedChannels >= 4) {
			saveDosingChannelForKey("DosingChannel4", this.DosingChannel4);
		}
		if (this.NumberOfConnectedChannels >= 5) {
			saveDosingChannelForKey("DosingChannel5", this.DosingChannel5);
		}
		if (this.NumberOfConnectedChannels >= 6) {
			saveDosingChannelForKey("DosingChannel6", this.DosingChannel6);
		}
		if (this.NumberOfConnectedChannels >= 7) {
			saveDosingChannelForKey("DosingChannel7", this.DosingChannel7);
		}
		if (this.NumberOfConnectedChannels >= 8) {
			saveDosingChannelForKey("DosingChannel8", this.DosingChannel8);
		}
	}
	
	/**
	 * Both the Value and the TimeValue are read back, whichever one is visible. Value must come
	 * back as an Integer and TimeValue as a TimeSpan for the casts to succeed. The reaction fields
	 * are not read back.
	 */
	private void saveDosingChannelForKey(String key, ValuePerDosingChannel DosingChannel) {
		InjectionsPerDosingChannelView.setEnebleControlerForKey("Value_"+key, false);
		InjectionsPerDosingChannelView.setEnebleControlerForKey("TimeValue_"+key, false);
		DosingChannel.Value = (Integer) this.InjectionsPerDosingChannelView.getValueForKey("Value_"+key);
		DosingChannel.TimeValue = (TimeSpan) this.InjectionsPerDosingChannelView.getValueForKey("TimeValue_"+key);
	}
}
