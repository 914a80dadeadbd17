/*
 * Groups a response's shapes into five lists. calcCenterCoord places them in the indexed array
 * allShapes (0 crop, 1 control, 2 geo, 3 data, 4 hydro) and computes each shape's center.
 * findObjectShapeDtoByUid scans that array, so it depends on calcCenterCoord having run first.
 */
package com.welravo.welravo.getshape;

import com.welravo.welravo.OperationResponseBase;

import java.util.List;

public class GetShapesResponse extends OperationResponseBase{

    public boolean IsDiagram;
    public List<ObjectShapeDto> GeoShapes;
    public List<ObjectShapeDto> CropShapes;
    public List<ObjectShapeDto> HydroShapes;
    public List<ObjectShapeDto> ControlShapes;
    public List<ObjectShapeDto> DataShapes;
    /**
     * These are transient, so serialization skips them; allShapes is filled only by
     * calcCenterCoord.
     */
    public   transient List<ObjectShapeDto> [] allShapes;
     public transient String Name;
    //Constructor
    public GetShapesResponse(){

        super();
        // A raw array is used because Java cannot create an array of List<ObjectShapeDto>
        // directly.
        allShapes= new List[5];
    }

    /**
     * Returns the first shape whose Uid equals iUid, searching slots 0 to 4 in order, or null if
     * none matches.
     */
    public ObjectShapeDto findObjectShapeDtoByUid(String iUid ){
        ObjectShapeDto  objectShapeDto= null;

        for (List<ObjectShapeDto> listObjectShapeDto : this.allShapes)
        {

            for (ObjectShapeDto objectShapeDtoTmp : listObjectShapeDto)
            {
                if (objectShapeDtoTmp.getUid().equals(iUid))
                {
                    return objectShapeDtoTmp;
                }
            }
        }
        return objectShapeDto;
    }
    public void calcCenterCoord()
    {
        allShapes[0] = CropShapes;
        allShapes[1] = ControlShapes;
        allShapes[4] = HydroShapes;
        allShapes[2] = GeoShapes;
        allShapes[3] = DataShapes;
        // Each of the five lists must be non-null here.
        for (ObjectShapeDto objectShapeDto : GeoShapes){
            objectShapeDto.calcCenterCoord();
        }
        for (ObjectShapeDto objectShapeDto : CropShapes){
            objectShapeDto.calcCenterCoord();
        }
        for (ObjectShapeDto objectShapeDto : HydroShapes){
            objectShapeDto.calcCenterCoord();
        }
        for (ObjectShapeDto objectShapeDto : ControlShapes){
            objectShapeDto.calcCenterCoord();
        }
        for (ObjectShapeDto objectShapeDto : DataShapes){
            objectShapeDto.calcCenterCoord();
        }
    }
}
