/*
 * Response model for one image: its bytes as a boxed Byte list, plus Extension, Key and Name
 * strings.
 */
package com.welravo.welravo.Models;

import com.welravo.welravo.OperationResponseBase;

import java.util.List;

public class ThumbnailImage extends OperationResponseBase{
    public String Extension;
    public List<Byte> Image;
    public String Key;
    public String Name;

    public ThumbnailImage() {
        super();
    }

}
