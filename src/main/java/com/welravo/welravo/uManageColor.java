/*
 * Mutable RGBA color with each channel held as an int, convertible to and from Android packed
 * color ints. The byte setters mask with 0xFF, while the four-int constructor stores values as
 * given. equals and hashCode both cover all four channels, and the static helpers test for or
 * build pure black and white.
 */
package com.welravo.welravo;

import android.graphics.Color;

public class uManageColor {

    private int R;
    private int G;
    private int B;
    private int A;

    public uManageColor() {}

    public uManageColor(int R, int G, int B,int A) {
        this.R = R;
        this.G = G;
        this.B = B;
        this.A = A;
    }
    // Getters and Setter

    public int getR() {
        return R;
    }

    public void setR(byte r) {
        // Masking maps a signed byte into 0 to 255, so (byte) -1 becomes 255.
        R = r & 0xFF;
    }

    public int getG() {
        return G;
    }

    public void setG(byte g) {
        G = g & 0xFF;
    }

    public int getB() {
        return B;
    }

    public void setB(byte b) {
        B = b & 0xFF;
    }

    public int getA() {
        return A;
    }

    public void setA(byte a) {
        A = a & 0xFF;
    }

    /**
     * Alpha is dropped, because Color.rgb returns a fully opaque color.
     */
    public int getIntRGB() {
        return (Color.rgb(R, G, B));
    }

    public int getIntARGB() {
        return (Color.argb(A, R, G, B));
    }

    public void setIntARGB(int intColorr){
        A = Color.alpha(intColorr);
        R = Color.red(intColorr);
        G = Color.green(intColorr);
        B = Color.blue(intColorr);
    }

    /**
     * Uses intAlpha in place of the stored A.
     */
    public int getIntARGBWithAlpha(int intAlpha) {
        return (Color.argb(intAlpha, R, G, B));
    }


    //Override Equeals
    @Override
    public boolean equals(Object o) {
        boolean retVal = false;

        if (o instanceof uManageColor){
            uManageColor ptr = (uManageColor) o;
            retVal = this.R == ptr.R && this.G == ptr.G && this.B == ptr.B && this.A == ptr.A;
        }
        return retVal;
    }
    @Override
    public int hashCode() {
        // For example, A=255 with R=G=B=0 gives ((255*31)*31)*31 = 7596705.
        return ((A * 31 + R) * 31 + G) * 31 + B;
    }
    /**
     * Alpha is ignored, so a transparent black also counts as black; a null argument throws a
     * NullPointerException.
     */
    public static boolean isBlack (uManageColor iColorUId){
        return (iColorUId.R==0)&&(iColorUId.G==0)&&(iColorUId.B==0);
    }
    public static boolean isWhite (uManageColor iColorUId){
        return (255==iColorUId.R)&&(255==iColorUId.G)&&(255==iColorUId.B);
    }
    public static uManageColor WhiteColor(){
        return new uManageColor(255,255,255,255);
    }
    public static uManageColor BlackColor(){
        return new uManageColor(0,0,0,255);
    }
}
