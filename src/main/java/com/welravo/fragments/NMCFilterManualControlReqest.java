/*
 * Holds an object UID and the ControllerCommand meant for it.
 */
package com.welravo.fragments;

import com.welravo.welravo.ControllerCommand;

class NMCFilterManualControlReqest {
    String pObjectUID;
    ControllerCommand pOperation;
}
