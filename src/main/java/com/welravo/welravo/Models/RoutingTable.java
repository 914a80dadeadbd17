/*
 * Mutable bean for one RoutingTable record: an Object-typed Create value, an Exist flag and five
 * strings (Name, NextHop, Parent, Role, UnitID), each with a getter and setter that store and
 * return the value unchanged.
 */
package com.welravo.welravo.Models;

public class RoutingTable
{
	/**
	 * Typed as Object, so any value fits and callers must cast it themselves.
	 */
	Object Create;
	boolean Exist;
	String Name;
	String NextHop;
	String Parent;
	String Role;
	String UnitID;

	public Object getCreate()
	{
		return Create;
	}

	public void setCreate(Object create)
	{
		Create = create;
	}

	public boolean isExist()
	{
		return Exist;
	}

	public void setExist(boolean exist)
	{
		Exist = exist;
	}

	public String getName()
	{
		return Name;
	}

	public void setName(String name)
	{
		Name = name;
	}

	public String getNextHop()
	{
		return NextHop;
	}

	public void setNextHop(String nextHop)
	{
		NextHop = nextHop;
	}

	public String getParent()
	{
		return Parent;
	}

	public void setParent(String parent)
	{
		Parent = parent;
	}

	public String getRole()
	{
		return Role;
	}

	public void setRole(String role)
	{
		Role = role;
	}

	public String getUnitID()
	{
		return UnitID;
	}

	public void setUnitID(String unitID)
	{
		UnitID = unitID;
	}



}
