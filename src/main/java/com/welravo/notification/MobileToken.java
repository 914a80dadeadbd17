/*
 * Push-token registration data for one device and user; DeviceType is fixed to Android, and Gson
 * writes the enum as "0" or "1" via SerializedName.
 */
package com.welravo.notification;

import com.google.gson.annotations.SerializedName;

public class MobileToken {
    public String Token;
    public boolean UnRegister;
    private final MobileTokenType DeviceType=MobileTokenType.Android;
    public String DeviceId;
    public String UserId;

    public MobileToken(){

    }
    enum MobileTokenType {
        @SerializedName("0")
        Android,//	0	Android Device
        @SerializedName("1")
        IOS//	1	iOS Device
    }


}
