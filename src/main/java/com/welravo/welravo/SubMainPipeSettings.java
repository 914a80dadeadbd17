/*
 * Sub-main pipe options; both enums default to None and the lateral count to zero.
 */
package com.welravo.welravo;

public class SubMainPipeSettings
{
    public PipeMaterialType PipeMaterial = PipeMaterialType.None;
    public LateralsOrientationType LateralsOrientation = LateralsOrientationType.None;
    public int NumberOfLaterals;
}
