/*
 * Response model carrying a list of RoutingTable records alongside the OperationResponseBase
 * fields.
 */
package com.welravo.welravo.Models;

import com.welravo.welravo.OperationResponseBase;

import java.util.List;

public class RoutingTableResponse extends OperationResponseBase
{

	public List<RoutingTable> RoutingTable;

	public RoutingTableResponse()
	{
		super();
	}

}
