/*
 * Shape record with coordinates, icon, name, class id, uid and an optional style, plus transient
 * display data derived on the device. calcCenterCoord reads the points from Coordinates, refreshes
 * each point's LatLng and stores the center in centerCoord and centerLatLng. GetShapesResponse
 * calls it for every shape it holds.
 */
package com.welravo.welravo.getshape;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class ObjectShapeDto
{

  private ShapeCoordinates Coordinates;
     private String Icon;
    private    String Name;
    private String ClassID;
    private String Uid;
    /**
     * Transient fields are excluded from serialization. centerCoord and centerLatLng stay null
     * until calcCenterCoord runs with at least one point.
     */
    public transient XYZPoint centerCoord;
    public transient int layer;
    public transient LatLng centerLatLng;
    private BaseStyleSheetDTO ActiveMapStyleSheet;

    /**
     * iMessage is stored as Name.
     */
    public ObjectShapeDto(ShapeCoordinates iShapeCoordinates, String iIcon, String iMessage,String  iClassID,String iUid){

        super();
        Coordinates = iShapeCoordinates;
        Icon = iIcon;
        Name = iMessage;
        ClassID = iClassID;
        Uid = iUid;
    }
    public void calcCenterCoord()
    {
        double calcCenterCoord1 = 0; 
        double calcCenterCoord2 = 0;
        List<XYZPoint> coords = this.getCoordinates().getPoints();
        // Coordinates itself must be non-null. With a null or empty point list, both center fields
        // keep their previous values.
        if (coords != null && coords.size() != 0)
        {
            if (coords.size() ==1)
            {
                coords.get(0).setLatLngPoint();
                this.centerLatLng =coords.get(0).latLngPoint;
                // The center is the point object itself, so later changes to that point also move
                // the center.
                centerCoord = coords.get(0);

            } else
            {
                // the last point is excluded from the average
                int i = 0;
                // With 4 points, indices 0 to 2 are summed and the loop leaves i at 3, which
                // becomes the divisor below.
                for (i = 0; i < coords.size()-1; i++)
                {

                    coords.get(i).setLatLngPoint();
                    calcCenterCoord1 += coords.get(i).getLatitude();
                    calcCenterCoord2 += coords.get(i).getLongitude();
                }

                // i now indexes the last point, and its LatLng is refreshed even though the point
                // is not part of the average.
                coords.get(i).setLatLngPoint();
                calcCenterCoord1 = calcCenterCoord1 / (i);
                calcCenterCoord2 = calcCenterCoord2 / (i);
                // The Z value of the center is always 0.
                centerCoord = new XYZPoint(calcCenterCoord1, calcCenterCoord2, 0);
                this.centerLatLng = new LatLng(calcCenterCoord1, calcCenterCoord2);
            }
        }

	}

    public BaseStyleSheetDTO getActiveMapStyleSheet() {
        return ActiveMapStyleSheet;
    }

    public void setActiveMapStyleSheet(BaseStyleSheetDTO activeMapStyleSheet) {
        ActiveMapStyleSheet = activeMapStyleSheet;
    }

    public ShapeCoordinates getCoordinates() {
        return Coordinates;
    }

    public void setCoordinates(ShapeCoordinates coordinates) {
        Coordinates = coordinates;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getClassID() {
        return ClassID;
    }

    public void setClassID(String classID) {
        ClassID = classID;
    }

    public String getUid() {
        return Uid;
    }

    public void setUid(String uid) {
        Uid = uid;
    }

    public XYZPoint getCenterCoord() {
        return centerCoord;
    }

    public void setCenterCoord(XYZPoint centerCoord) {
        this.centerCoord = centerCoord;
    }
}
