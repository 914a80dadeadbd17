/*
 * Response listing users, and whether creating users is allowed.
 */
package com.welravo.welravo;

import java.util.List;

public class UsersResponse extends OperationResponseBase {

	public boolean AllowCreateUsers;
	public List<TreeMember> Users;

}
