/*
 * Holds a program's name and identifiers, plus an icon, a child list and a class id that are
 * marked transient, so Java serialization and Gson skip them by default.
 */
package com.welravo.welravo;

import java.util.List;

public class NMCProgramDTO {

    public transient int iconId;
    public String Name;
    public String Id;
    public String Uid;
    public transient List<NMCProgramDTO> programs;
    public transient String ClassId;

    public NMCProgramDTO() {
    }

    /**
     * Builds an entry from a name, a child list and an icon, leaving Id and Uid null.
     */
    public NMCProgramDTO(String name, List<NMCProgramDTO> objects, int iconId) {
        Name = name;
        programs = objects;
        this.iconId = iconId;
    }

    /**
     * Returns Name, so adapters that render items through toString show the program name.
     */
    @Override
    public String toString() {
        return Name;
    }

}
