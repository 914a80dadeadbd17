/*
 * Pairs a target object UID with the ControllerCommand to apply.
 */
package com.welravo.fragments;

import com.welravo.welravo.ControllerCommand;

class NMCControllerManualControlReqest {
    String pObjectUID;
    ControllerCommand pOperation;
}
