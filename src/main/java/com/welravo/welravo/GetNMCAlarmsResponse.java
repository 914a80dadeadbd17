/*
 * Response with up to six alarm groups. setLocalsMembers stores the controller UID and appends
 * each group that is present to alarmsList in field order. Each gets an icon:
 * top_menu_nmc_alarm_32 for the first two, the ec_ph icon for the next two, and the radio_system
 * icon for the last two.
 */
package com.welravo.welravo;

import com.welravo.R;

import java.util.ArrayList;
import java.util.List;

//Json for client GetNMCAlarms response
public class GetNMCAlarmsResponse extends OperationResponseBase {

    //Json for NMCAlarmSlim
    public NMCAlarmSlim AlarmDefiniton;
    public NMCAlarmSlim AlarmSettings;
    public NMCAlarmSlim ECPHAlarmDefinition;
    public NMCAlarmSlim ECPHAlarmSettings;
    public NMCAlarmSlim RadioSysAlarmsDefinitons;
    public NMCAlarmSlim RadioSysAlarmsViews;

    //Controller Uid
    public transient String controllerUid;

    //List of NMCAlarmSlim
    public transient List<NMCAlarmSlim> alarmsList=new ArrayList<>();

    //Set the values to the json
    public void setLocalsMembers(String controllerUid){
        // alarmsList is not cleared here, so a second call appends each group again.
        this.controllerUid=controllerUid;
        addMemberToList(AlarmDefiniton,R.drawable.top_menu_nmc_alarm_32);
        addMemberToList(AlarmSettings,R.drawable.top_menu_nmc_alarm_32);
        addMemberToList(ECPHAlarmDefinition,R.drawable.top_menu_nmc_alarm_ec_ph);
        addMemberToList(ECPHAlarmSettings,R.drawable.top_menu_nmc_alarm_ec_ph);
        addMemberToList(RadioSysAlarmsDefinitons,R.drawable.top_menu_nmc_alarm_radio_system);
        addMemberToList(RadioSysAlarmsViews,R.drawable.top_menu_nmc_alarm_radio_system);
    }

    void addMemberToList(NMCAlarmSlim item,int iconID){
        // Groups missing from the JSON are skipped, so the list holds zero to six entries.
        if(item!=null)
        {
            item.iconId=iconID;
            alarmsList.add(item);
        }

    }
}
