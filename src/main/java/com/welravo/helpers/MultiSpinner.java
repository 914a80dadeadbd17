/*
 * setItems must be called first: it stores the lists, marks as checked each item the selected list
 * contains, and shows the summary. performClick then opens a dialog bound to that same checked
 * array, and onClick edits the array as boxes are toggled. onCancel runs both for OK and for
 * backing out; it copies the checked items into the caller's selected list and notifies the
 * listener. The spinner's display is a one-entry adapter that holds the summary text.
 */
package com.welravo.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.List;

/**
 * A spinner that picks several items. A click opens a dialog with a check box per possible
 * item; when it closes, the selected list passed to setItems is refilled in place with the
 * checked items (in the order of the possible items), the spinner shows their names joined by
 * ", " (or the default text when none is checked) and the listener is told.
 */
public class MultiSpinner extends Spinner implements DialogInterface.OnMultiChoiceClickListener, DialogInterface.OnCancelListener {

	private List items;
	private List selectedItems;
	/**
	 * checked[i] mirrors items.get(i); setItems rebuilds it and dialog clicks are the only other
	 * code that changes it.
	 */
	private boolean[] checked;
	private String defaultText;
	private MultiSpinnerListener listener;

	public MultiSpinner(Context context) {
		super(context);
	}

	@SuppressWarnings("unchecked")
	public void setItems(List items, List selectedItems, String defaultText, MultiSpinnerListener listener) {
		this.items = items;
		this.selectedItems = selectedItems;
		this.defaultText = defaultText;
		this.listener = listener;

		checked = new boolean[items.size()];
		for (int i = 0; i < items.size(); i++)
			checked[i] = selectedItems.contains(items.get(i));
		showSelection();
	}

	public List getSelectedItems() {
		return selectedItems;
	}

	@Override
	public boolean performClick() {
		CharSequence[] names = new CharSequence[items.size()];
		for (int i = 0; i < items.size(); i++)
			names[i] = String.valueOf(items.get(i));

		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setMultiChoiceItems(names, checked, this);
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// OK cancels rather than dismisses, so that onCancel runs and the choice is
				// applied the same way as when the user backs out.
				dialog.cancel();
			}
		});
		builder.setOnCancelListener(this);
		builder.show();
		return true;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		checked[which] = isChecked;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onCancel(DialogInterface dialog) {
		// Example: with items A, B, C and B and C checked, the list becomes [B, C] and the spinner
		// shows "B, C".
		selectedItems.clear();
		for (int i = 0; i < items.size(); i++)
			if (checked[i])
				selectedItems.add(items.get(i));
		showSelection();
		if (listener != null)
			listener.onItemsSelected(selectedItems);
	}

	private void showSelection() {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < items.size(); i++) {
			if (checked[i]) {
				if (text.length() > 0)
					text.append(", ");
				text.append(items.get(i));
			}
		}
		String shown = text.length() > 0 ? text.toString() : defaultText;
		// A new single-entry adapter each time, so the spinner's only row always shows the current
		// summary.
		setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, new String[] { shown }));
	}

	public interface MultiSpinnerListener {
		void onItemsSelected(List items);
	}
}
