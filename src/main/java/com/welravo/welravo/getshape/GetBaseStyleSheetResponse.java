/*
 * Holds style records from a response and resolves them into five slot styles. The constructor
 * points every slot of laersBaseStyleSheetDTO at one built-in default. Once StyleSheets is set,
 * setStyleSheetsHashMap indexes the list by ObjectClassId and refills the slots by class id,
 * falling back to the default. The slot numbers match the allShapes indices in GetShapesResponse.
 */
package com.welravo.welravo.getshape;

import com.welravo.welravo.OperationResponseBase;
import com.welravo.welravo.uManageColor;

import java.util.HashMap;
import java.util.List;

public class GetBaseStyleSheetResponse extends OperationResponseBase{

    public List<BaseStyleSheetDTO> StyleSheets;
    public HashMap<String, BaseStyleSheetDTO> styleSheetsHashMap;
    public BaseStyleSheetDTO []laersBaseStyleSheetDTO;
    public BaseStyleSheetDTO defaultStyle;

    public GetBaseStyleSheetResponse(){
        super();
        styleSheetsHashMap = new HashMap<>() ;
        // All five slots share the same default instance until setStyleSheetsHashMap runs.
        laersBaseStyleSheetDTO = new BaseStyleSheetDTO[5];
        setDefaultStyle();
        laersBaseStyleSheetDTO[0] = defaultStyle;
        laersBaseStyleSheetDTO[1] = defaultStyle;
        laersBaseStyleSheetDTO[2] = defaultStyle;
        laersBaseStyleSheetDTO[3] = defaultStyle;
        laersBaseStyleSheetDTO[4] = defaultStyle;

    }
    /**
     * The uManageColor arguments are in R, G, B, A order.
     */
    private void setDefaultStyle(){

            defaultStyle = new BaseStyleSheetDTO();
            defaultStyle.setFontSize(20);
            defaultStyle.setTextColor(new uManageColor(150, 0, 0, 0));
            defaultStyle.setFillColor(new uManageColor(0, 255, 0, 10));
            defaultStyle.setStrockColor(new uManageColor(0, 255, 0, 255));
            defaultStyle.setStrockWidth(3);


    }
    public void setStyleSheetsHashMap(){

        // Builds a fresh default instance, so slots set below do not share the one made by the
        // constructor.
        setDefaultStyle();
        // StyleSheets must be non-null here, and a later entry with a repeated ObjectClassId
        // replaces an earlier one.
        for (BaseStyleSheetDTO baseStyleSheetDTO : StyleSheets) {
            styleSheetsHashMap.put(baseStyleSheetDTO.getObjectClassId(),baseStyleSheetDTO);
        }
        laersBaseStyleSheetDTO[0]= getStyleSheetByObjectClassId("ACropObject", defaultStyle);
        laersBaseStyleSheetDTO[1]= getStyleSheetByObjectClassId("AControlObject", defaultStyle);
        laersBaseStyleSheetDTO[4]= getStyleSheetByObjectClassId("AHydroObject", defaultStyle);
        laersBaseStyleSheetDTO[2]= getStyleSheetByObjectClassId("AGeoObject", defaultStyle);
        laersBaseStyleSheetDTO[3]= defaultStyle;

    }
    /**
     * Returns iDefaultBase when the id has no entry. For example, if "AHydroObject" is absent from
     * StyleSheets, slot 4 gets defaultStyle.
     */
    public BaseStyleSheetDTO getStyleSheetByObjectClassId(String iObjectClassId, BaseStyleSheetDTO iDefaultBase){
        BaseStyleSheetDTO retVal;

        retVal = styleSheetsHashMap.get(iObjectClassId);

        if (null==retVal) {
            retVal = iDefaultBase;
        }

        return retVal;
    }
}
