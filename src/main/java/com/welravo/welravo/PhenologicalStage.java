/*
 * Enum of phenological stages, with None as the first constant.
 */
package com.welravo.welravo;

public enum PhenologicalStage {
	None,
    Dummy1,
    Dummy2
}
