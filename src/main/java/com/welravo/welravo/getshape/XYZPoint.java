/*
 * Point storing latitude in Y, longitude in X and a separate Z, with a cached LatLng built from
 * the first two.
 */
package com.welravo.welravo.getshape;

import com.google.android.gms.maps.model.LatLng;

public class XYZPoint {

  //the methods get and set and all the field:
    private double X; // for the longitude
    private double Y; // for the latitude
    private double Z;
    /**
     * The constructor builds this, but setLatitude and setLongitude do not update it; call
     * setLatLngPoint after changing either.
     */
    public LatLng latLngPoint;

//the constructor of the class
public XYZPoint(double iLatitude, double iLongitude, double iZ) {

    super();
    // Latitude and longitude must be set before setLatLngPoint reads them.
    this.setLatitude(iLatitude);
    this.setLongitude(iLongitude);
    this.setLatLngPoint();
    this.Z=iZ;
}
    public XYZPoint(double iLatitude, double iLongitude) {

        // Z defaults to 0.0.
        this(iLatitude, iLongitude, 0.0);
    }
    public void setLatLngPoint ( ){
        this.latLngPoint = new LatLng(this.getLatitude(),this.getLongitude()) ;
    }

    public double getLatitude() {
        return Y;
    }

    public void setLatitude(double latitude) {
        this.Y = latitude;
    }

    public double getLongitude() {
        return X;
    }

    public void setLongitude(double longitude) {
        this.X = longitude;
    }

    public double getZ() {
        return Z;
    }

    public void setZ(double z) {
        Z = z;
    }


}
