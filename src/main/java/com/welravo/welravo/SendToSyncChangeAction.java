/*
 * Four change actions; the trailing comments give their ordinals 0 to 3.
 */
package com.welravo.welravo;

public enum SendToSyncChangeAction  {


                Unknown, // 0
                Created, // 1
                Deleted, // 2
                Updated, // 3

}
