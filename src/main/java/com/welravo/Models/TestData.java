/*
 * Turns one data source of the graph model into a list of label/value items, one per category
 * timestamp. The label is the timestamp formatted as a dd-MMM-yy HH:mm:ss date.
 */
package com.welravo.Models;

import com.welravo.fragments.GrpahFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TestData extends ArrayList<TestDataItem> {

	public TestData(GrpahFragment.GrpahFragmentDataModel dataModel, int index) {

		for (int i = 0; i < dataModel.categories.size(); i++) {
			// Any item whose read fails is skipped silently; for example, 5 categories with a
			// 3-value source yield 3 items.
			try {

				TestDataItem newItem = new TestDataItem();
				SimpleDateFormat format = new SimpleDateFormat(
						"dd-MMM-yy HH:mm:ss");
				// Categories hold epoch milliseconds, formatted in the device's default locale and
				// time zone.
				Date d = new Date(dataModel.categories.get(i).longValue());
				newItem.setLabel(format.format(d));
				newItem.setValue(dataModel.dataSource.get(index).get(i).floatValue());
				add(newItem);
			} catch (Exception ex) {
			}

		}
	}

}
