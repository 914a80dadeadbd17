/*
 * Key has only a getter and stays null until something assigns the private field.
 */
package com.welravo.welravo.Models;

/**
 * One entry of the GetImagesList response. Its Key fetches the thumbnail and the full image.
 */
public class Image {

    private String Key;

    public String getKey() {
        return Key;
    }
}
