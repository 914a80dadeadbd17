/*
 * Season interval kinds whose trailing comments give each ordinal; toString turns a constant name
 * into display words, e.g. Phenological_Stages becomes Phenological Stages and Daily stays Daily.
 */
package com.welravo.welravo;

public enum  SeasonInterval {

        None, // 0
        Daily, //1
        Weekly, //2
        Monthly, //3
        Phenological_Stages; //4

    @Override
    public String toString() {
        int i;
        String finalString = "";

        String[] arr = super.toString().split("_");
        for(i = 0; i < arr.length; i++)
            arr[i] = arr[i].substring(0, 1) + arr[i].substring(1).toLowerCase();

        for (i=0;i < arr.length; i++)
            if (i == 0)
                finalString = arr[i];
            else
                finalString = finalString + " " +arr[i];

        return finalString;

    }
}
