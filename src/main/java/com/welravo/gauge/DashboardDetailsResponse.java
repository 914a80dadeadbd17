/*
 * Dashboard payload listing the gauge containers to show. After deserialization, `setInternalInfo`
 * must run before the list is used. It sorts `GaugeList` by `GaugeContainerIndex`, marks each
 * container valid, and calls `separateThresholds` on every `GaugeDetails` of group and single
 * containers. The `TileTypes` constants are single-bit flags.
 */
package com.welravo.gauge;

import com.welravo.welravo.GroupGaugeContainer;
import com.welravo.welravo.OperationResponseBase;
import com.welravo.welravo.SingleGaugeContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class DashboardDetailsResponse extends OperationResponseBase {

	public String ClassID;
	public ArrayList<AGaugeContainer> GaugeList;
	public String ObjectUID;
	public int VisibleTiles;
	


	/**
	 * Transient, so it is never read from JSON and must be set in code.
	 */
	public transient String Name;

	public void setInternalInfo() {
        Collections.sort(GaugeList, new Comparator<AGaugeContainer>() {
                    @Override
                    public int compare(AGaugeContainer p1, AGaugeContainer p2) {
                        // Subtraction comparator; for example, indices 3, 1, 2 sort to 1, 2, 3. It
                        // relies on the indices being small enough not to overflow.
                        return p1.GaugeContainerIndex-p2.GaugeContainerIndex; // Ascending
                    }
 
                });
        // Container types other than group and single are only validated here; their thresholds
        // are left untouched.
        for (AGaugeContainer gc : GaugeList) {
            gc.validate();

            if (gc instanceof GroupGaugeContainer){
                GroupGaugeContainer ggc=((GroupGaugeContainer)gc);
                for(GaugeDetails gd:ggc.GaugeDetails){
                    gd.separateThresholds();
                }
            }
            if (gc instanceof SingleGaugeContainer){
                SingleGaugeContainer sgc=((SingleGaugeContainer)gc);
                for(GaugeDetails gd:sgc.GaugeDetails){
                    gd.separateThresholds();
                }
            }

        }
	}

	/**
	 * Each flag is one bit, so flags combine with OR and are tested with AND; for example, Gauge |
	 * Alarm = 3.
	 */
	public static final int TileTypesGauge = 1; // 0x00000001
	public static final int TileTypesAlarm = 1 << 1; // 0x00000002
	public static final int TileTypesIrrigationInProgress = 1 << 2; // 0x00000004
	public static final int TileTypesExtra1 = 1 << 3; // 0x00000008
	public static final int TileTypesExtra2 = 1 << 4; // 0x00000010
	public static final int TileTypesExtra3 = 1 << 5; // 0x00000020
	public static final int TileTypesExtra4 = 1 << 6; // 0x00000040
	public static final int TileTypesExtra5 = 1 << 7; // 0x00000080
	public static final int TileTypesExtra6 = 1 << 8; // 0x00000100 (256)
	public static final int TileTypesExtra7 = 1 << 9; // 0x00000200 (512)
	public static final int TileTypesExtra8 = 1 << 10; // 0x00000400 (1024)


}
