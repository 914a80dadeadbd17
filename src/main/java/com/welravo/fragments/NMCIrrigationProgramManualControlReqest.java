/*
 * Couples one object UID with a ControllerCommand to perform.
 */
package com.welravo.fragments;

import com.welravo.welravo.ControllerCommand;

class NMCIrrigationProgramManualControlReqest {
    String pObjectUID;
    ControllerCommand pOperation;
}
