/*
 * Flat tree node with a parent UID, back link, child list and visibility flags; it has no
 * behaviour.
 */
package com.welravo.welravo;

import java.util.ArrayList;

public class TreeMemberSlim {
	public String Uid;
	public String ClassId;	
	public String Type;
	public String Name;
	public String Icon;
	public String ParentUID;
	public TreeMemberSlim parent;
	public int depth;
	public boolean isExpand;
	public boolean IsValid;
	public boolean Visible;
	
	public ArrayList<TreeMemberSlim> Children;

}
