/*
 * Irrigation notification listing crop and geo block strings and an event status.
 */
package com.welravo.welravo;

import java.util.List;

public class IrrigationNotificationDTO extends NotificationDTO
{


    public List<String> CropBlocks;


    public List<String> GeoBlocks;


    public IrrigationEventStatusType Status;


}
