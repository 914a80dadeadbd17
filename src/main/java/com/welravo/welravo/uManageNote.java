/*
 * Simple pair holding a note text and the ObjectId it belongs to.
 */
package com.welravo.welravo;

public class uManageNote
{
    public String	ObjectId;
    public String	Note;

    public uManageNote(String iObjectId, String iNote)
    {
        super();
        this.ObjectId=iObjectId;
        this.Note=iNote;
    }
    
    
}
