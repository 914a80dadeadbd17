/*
 * Mutable style record: fill, Strock and text uManageColor values, a Strock width, a font name and
 * size, and the ObjectClassId it applies to. GetBaseStyleSheetResponse indexes these records by
 * ObjectClassId and builds its default one through these setters.
 */
package com.welravo.welravo.getshape;

import com.welravo.welravo.uManageColor;

public class BaseStyleSheetDTO {

    private uManageColor FillColor;
    private uManageColor StrockColor;
    /**
     * Unset float fields stay 0, so a record built without setStrockWidth or setFontSize reports
     * zero.
     */
    private float StrockWidth;
    private uManageColor TextColor;
    private String FontName;
    private float FontSize;
    /**
     * This is the key in GetBaseStyleSheetResponse.setStyleSheetsHashMap, so if two records share
     * an id, only the later one stays in that map.
     */
    private String ObjectClassId;

    public uManageColor getFillColor() {
        return FillColor;
    }

    public void setFillColor(uManageColor fillColor) {
        FillColor = fillColor;
    }

    public uManageColor getStrockColor() {
        return StrockColor;
    }

    public void setStrockColor(uManageColor strockColor) {
        StrockColor = strockColor;
    }

    public float getStrockWidth() {
        return StrockWidth;
    }

    public void setStrockWidth(float strockWidth) {
        StrockWidth = strockWidth;
    }

    public uManageColor getTextColor() {
        return TextColor;
    }

    public void setTextColor(uManageColor textColor) {
        TextColor = textColor;
    }

    public String getFontName() {
        return FontName;
    }

    public void setFontName(String fontName) {
        FontName = fontName;
    }

    public float getFontSize() {
        return FontSize;
    }

    public void setFontSize(float fontSize) {
        FontSize = fontSize;
    }

    public String getObjectClassId() {
        return ObjectClassId;
    }

    public void setObjectClassId(String objectClassId) {
        ObjectClassId = objectClassId;
    }

}
