/*
 * Threshold level with activation mode, label text, color and selected user identifiers.
 */
package com.welravo.welravo;

import com.welravo.gauge.ThresholdActivationMode;

import java.util.List;

public class Threshold
{
    public boolean Active;
    public ThresholdActivationMode ActivationMode;
    public double Level;
    public String Text;
    public uManageColor Color;
    public List<String> SelectedUsersUID;
}
