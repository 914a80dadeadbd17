/*
 * Emitter kinds with no @SerializedName, so Gson's default uses the constant names. toString
 * capitalizes each underscore-separated part, so SPRINKLERS gives "Sprinklers".
 */
package com.welravo.welravo;

enum EmitterType {
    NONE,
    SPRINKLERS,
    DRIPPER;

    public String toString() {
        String arr[] = super.toString().split("_");
        for (int i = 0; i < arr.length; i++){
            arr[i] = arr[i].substring(0, 1) + arr[i].substring(1).toLowerCase();
        }
        String finalString = "";
        for (int i = 0; i < arr.length; i++) {
            if (i == 0) finalString = arr[i];
            else finalString += " " + arr[i];
        }
        return finalString;
    }
}
