/*
 * Response holding ten program groups for a controller. setLocalsMembers must run after Gson fills
 * the fields. It turns each missing group into an empty list and stamps every program with its
 * group's icon and class ID. It then builds programsTypes: one header entry per group, with a
 * localized title, the group's list and the same icon.
 */
package com.welravo.welravo;

import com.welravo.MyApp;
import com.welravo.R;

import java.util.ArrayList;
import java.util.List;

//Json for client GetNMCPrograms response
public class GetNMCProgramsResponse extends OperationResponseBase {

    //List of NMCProgramDTO
    public List<NMCProgramDTO> NMCIrrigationPrograms;
    /**
     * Each of these lists is null when its group is absent from the JSON, until setLocalsMembers
     * replaces it.
     */
    public List<NMCProgramDTO> RunTimePrograms;
    public List<NMCProgramDTO> DosingPrograms;
    public List<NMCProgramDTO> ConditionPrograms;
    public List<NMCProgramDTO> AgitatorPrograms;
    public List<NMCProgramDTO> SelectorPrograms;
    public List<NMCProgramDTO> FlushigPrograms;
    public List<NMCProgramDTO> CoolingPrograms;
    public List<NMCProgramDTO> NMistingPrograms;
    public List<NMCProgramDTO> HeatingPrograms;

    //ServiceController Uid
    public transient String controllerUid;

    /**
     * Transient, so Gson skips it. Each setLocalsMembers call rebuilds it as a new list of ten
     * entries, in the order added below.
     */
    public transient List<NMCProgramDTO> programsTypes;


    //Set the values to the json
    public void setLocalsMembers(String controllerUid){
        // Stored first; being transient, it never appears in JSON.
        this.controllerUid=controllerUid;
        //set program icon
        NMCIrrigationPrograms = setProgramsIcon(NMCIrrigationPrograms,R.drawable.p158, ClassTypes.NMCControlIrrigationProgram);
        RunTimePrograms = setProgramsIcon(RunTimePrograms,R.drawable.p129,null);
        DosingPrograms = setProgramsIcon(DosingPrograms,R.drawable.p164,null);
        ConditionPrograms = setProgramsIcon(ConditionPrograms,R.drawable.p157,null);
        AgitatorPrograms = setProgramsIcon(AgitatorPrograms,R.drawable.p165,null);
        SelectorPrograms = setProgramsIcon(SelectorPrograms,R.drawable.p163,null);
        FlushigPrograms = setProgramsIcon(FlushigPrograms,R.drawable.p162,null);
        CoolingPrograms = setProgramsIcon(CoolingPrograms,R.drawable.p161,null);
        NMistingPrograms = setProgramsIcon(NMistingPrograms,R.drawable.p160,null);
        HeatingPrograms = setProgramsIcon(HeatingPrograms,R.drawable.p159,null);
        //add programs to list
        programsTypes = new ArrayList<NMCProgramDTO>();
        // Each entry is built from a list already normalized above, so every constructor call gets
        // a non-null list; titles come from MyApp.context resources.
        programsTypes.add(new NMCProgramDTO(MyApp.context.getResources().getString(R.string.dialog_programs_IrrigationPrograms) , NMCIrrigationPrograms,R.drawable.p158));
        programsTypes.add(new NMCProgramDTO(MyApp.context.getResources().getString(R.string.dialog_programs_RunTimePrograms), RunTimePrograms,R.drawable.p129));
        programsTypes.add(new NMCProgramDTO(MyApp.context.getResources().getString(R.string.dialog_programs_DosingPrograms) , DosingPrograms,R.drawable.p164));
        programsTypes.add(new NMCProgramDTO(MyApp.context.getResources().getString(R.string.dialog_programs_ConditionPrograms) , ConditionPrograms,R.drawable.p157));
        programsTypes.add(new NMCProgramDTO(MyApp.context.getResources().getString(R.string.dialog_programs_AgitatorPrograms) , AgitatorPrograms,R.drawable.p165));
        programsTypes.add(new NMCProgramDTO(MyApp.context.getResources().getString(R.string.dialog_programs_SelectorPrograms) , SelectorPrograms,R.drawable.p163));
        programsTypes.add(new NMCProgramDTO(MyApp.context.getResources().getString(R.string.dialog_programs_FlushigPrograms) , FlushigPrograms,R.drawable.p162));
        programsTypes.add(new NMCProgramDTO(MyApp.context.getResources().getString(R.string.dialog_programs_CoolingPrograms) , CoolingPrograms,R.drawable.p161));
        programsTypes.add(new NMCProgramDTO(MyApp.context.getResources().getString(R.string.dialog_programs_MistingPrograms) , NMistingPrograms,R.drawable.p160));
        programsTypes.add(new NMCProgramDTO(MyApp.context.getResources().getString(R.string.dialog_programs_HeatingPrograms) , HeatingPrograms,R.drawable.p159));
    }

    //Set list of NMCProgramsDTO
    private List<NMCProgramDTO> setProgramsIcon(List<NMCProgramDTO> Programs,int id,String ClassId){
        // A missing group becomes an empty list, so the dialogs can list it.
        if(Programs==null) return new ArrayList<NMCProgramDTO>();
        // Programs are changed in place and the same list is returned, so each field keeps its
        // original list object.
        for(NMCProgramDTO program:Programs){
            program.iconId=id;
            // Example: in the heating group, each program gets iconId R.drawable.p159 and ClassId
            // null.
            program.ClassId=ClassId;
        }
        return Programs;
    }
}
