/*
 * An immutable pair set only in the constructor: MenuAdapter shows the name, and the id is what is
 * read back when an entry is chosen.
 */
package com.welravo.fragments;

/**
 * One entry of the tree's long-click menu: the text shown and the action id that
 * TreeTabFragment switches on.
 */
public class PopupMenuItem {

	private String name;
	private int id;

	public PopupMenuItem(String name, int id) {
		this.name = name;
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public int getId() {
		return id;
	}
}
