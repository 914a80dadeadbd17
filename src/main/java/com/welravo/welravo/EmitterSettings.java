/*
 * Emitter settings as read from JSON; the constructor gives NominalFlow and TypeOfEmitter non-null
 * defaults.
 */
package com.welravo.welravo;

//Json for Settings of Emitter View
public class EmitterSettings {

    public NumericValue NominalFlow;
    public EmitterType TypeOfEmitter;
    public boolean PressureCompensated;
    public boolean AntiSiphon;

    public EmitterSettings() {
        NominalFlow = new NumericValue();
        TypeOfEmitter = EmitterType.NONE;
    }
}
