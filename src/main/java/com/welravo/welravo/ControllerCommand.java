/*
 * Names the manual controller commands as plain constants with no codes or labels.
 */
package com.welravo.welravo;

public enum ControllerCommand {
    TestController,
    TestMux,
    ManualFilterFlushingStart,
    ManualFilterFlushAll,
    ManualFilterFlushingStop,
    ManualStartProgram,
    ManualStopProgram,
    ManualStartValve,
    ManualStopValve
}
