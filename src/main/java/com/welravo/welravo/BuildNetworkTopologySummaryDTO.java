/*
 * Carries the data for building a network topology summary: the control location, whether the
 * remote system is NMC or rNet, connection details for each system type, and a flag for building
 * related objects. Nested classes hold the per-type connection data and the remote system enum
 * with its resource labels.
 */
package com.welravo.welravo;

import android.R;

import com.welravo.MyApp;

import java.util.HashMap;

public class BuildNetworkTopologySummaryDTO
{

    public class NMCConnectionDetailsDTO
    {
        public String ComPort;
        public NMCConnectionType ConnectionType;
        public String UnitNumber;

    }

    /**
     * Has no SerializedName annotations, so Gson writes and reads it by constant name, NMC or
     * rNet, not by its numeric code.
     */
    enum RemoteSystemType
    {
        NMC(1),
        rNet(2);

        private final int value;

        RemoteSystemType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }


        private static HashMap<Integer, String> valueToString = null;

        @Override
        public String toString() {
            if (valueToString == null) {
                valueToString = new HashMap<Integer, String>();
                String[] arr = MyApp.context.getResources().getStringArray(com.welravo.R.array.RemoteSystemType);
                for (String s : arr) {
                    // Each entry of the RemoteSystemType array is split at its first pipe into a
                    // numeric code and its label text.
                    String[] splitResult = s.split("[|]", 2);
                    valueToString.put(Integer.valueOf(splitResult[0]), splitResult[1]);
                }
            }
            // Returns null when a code has no entry in the array.
            return valueToString.get(getValue());
        }
    }

    public class rNetConnectionDetailsDTO
    {
        public String ComPort;
        public String UnitNumber;
    }


    public String                       ControlLocationUID;
    public RemoteSystemType             SystemType;
    public NMCConnectionDetailsDTO      NMCConnectionDetails;
    public rNetConnectionDetailsDTO     RNetConnectionDetails;
    public boolean                      BuildRelatedObjects;
}
