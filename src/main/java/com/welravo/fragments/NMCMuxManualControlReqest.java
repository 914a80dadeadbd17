/*
 * Carries an object UID together with its ControllerCommand.
 */
package com.welravo.fragments;

import com.welravo.welravo.ControllerCommand;

class NMCMuxManualControlReqest {
    String pObjectUID;
    ControllerCommand pOperation;
}
