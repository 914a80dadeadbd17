/*
 * Holds a main pipe's material, which is None when the object is created.
 */
package com.welravo.welravo;

public class MainPipeSettings {

    public PipeMaterialType PipeMaterial ;

    public MainPipeSettings() {
        PipeMaterial=PipeMaterialType.None;
    }
}
