/*
 * Name is public and LastEditDate has only a getter. toString returns Name as is, so it is null
 * while no name is set.
 */
package com.welravo.welravo;

import java.util.Date;

/**
 * A document of an object (a note, graph or calendar) as the server lists it: its name and when
 * it was last edited.
 */
public class Documents {

	public String Name;
	private Date LastEditDate;

	public String getName() {
		return Name;
	}

	public Date getLastEditDate() {
		return LastEditDate;
	}

	/**
	 * Returns Name, so a document is shown by its name.
	 */
	@Override
	public String toString() {
		return Name;
	}
}
