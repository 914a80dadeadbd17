/*
 * Publishes server updates to observers by long-polling the GetUpdates REST call on a background
 * GetUpdatesThread while at least one observer is registered. The first addObserver clears the
 * pause flag and starts the thread. Removing the last observer sets the flag, and the loop exits
 * after its current request or sleep. Each batch of notifications becomes an UpdateInfo: a
 * location reload flag, or statuses for the objects named by state-change and alarm notifications.
 * Along the way the location list in MyApp may also be refreshed. setUpdateInfo stores the result
 * and notifies observers on the worker thread.
 */
package com.welravo.notification;

import android.util.Log;

import com.welravo.MyApp;
import com.welravo.welravo.GetDisplayedObjectsResponse;
import com.welravo.welravo.GetObjectStatusResponse;
import com.welravo.welravo.IrrigationNotificationDTO;
import com.welravo.welravo.NotificationClassType;
import com.welravo.welravo.NotificationDTO;
import com.welravo.welravo.NotificationDTOWcfAbstractClass;
import com.welravo.welravo.NotificationResponse;
import com.welravo.welravo.SendToSyncChangeAction;
import com.welravo.welravo.SendToSyncChangeType;
import com.welravo.welravo.SendToSyncNotificationDTO;
import com.welravo.welravo.TreeMember;
import com.welravo.welravo.UpdateInfo;
import com.welravo.rest.service.HttpRequestType;
import com.welravo.rest.service.ObjectStatusDTO;
import com.welravo.rest.service.ServicesUtilty;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class GetUpdatesManagerObservable extends Observable {
    /**
     * Starts true, so nothing polls until an observer arrives; the worker loop runs only while it
     * is false.
     */
    private boolean pause = true;

    @Override
    public void addObserver(Observer observer)
    {
        super.addObserver(observer);
        // The count is taken after adding, so 1 means the first observer. Observable ignores a
        // duplicate add, which also leaves 1 and comes here again; callGetUpdates then skips the
        // start if the thread is alive.
        if (countObservers()==1)
            callPauseNotifications(false);
    }
    @Override
    public void deleteObserver(Observer observer)
    {
        super.deleteObserver(observer);
        // Only sets the flag; the worker sees it after finishing any request in flight or its
        // 60-second sleep.
        if (countObservers() == 0)
            callPauseNotifications(true);
    }

    /**
     * setChanged is required because notifyObservers does nothing unless the changed flag is set.
     * Observers run synchronously on the calling thread, which is the worker thread when this is
     * called from the poll loop.
     */
    public void setUpdateInfo(UpdateInfo pUpdateInfo)
    {
        updateInfo = pUpdateInfo;
        setChanged();
        notifyObservers(updateInfo);
    }

    /**
     * Last result handed to observers; null until the first publish.
     */
    private UpdateInfo updateInfo;
    public UpdateInfo getUpdateInfo()
    {
        return updateInfo;
    }

    /**
     * Resuming also starts polling; pausing only sets the flag the loop checks.
     */
    private void callPauseNotifications(boolean pPause){
        pause = pPause;
        if (!pPause)
            callGetUpdates();
    }

    /**
     * Timeout passed to every REST call the worker makes.
     */
    public int timeOutSec = 510;
    class PauseNotificationsRequest{
        public boolean pPause ;
        public PauseNotificationsRequest(boolean pPause){this.pPause = pPause;}
    }

    private GetUpdatesThread getUpdatesThread;
    /**
     * A new worker starts only when none exists or the old one has ended, so a call while it runs
     * does not start a second loop.
     */
    public void callGetUpdates(){
        if(getUpdatesThread == null || !getUpdatesThread.isAlive()){
            getUpdatesThread = new GetUpdatesThread();
            getUpdatesThread.start();
        }
    }

    private void callGetUpdatesFinish(UpdateInfo updateInfo)
    {
        setUpdateInfo(updateInfo);
    }


    class GetUpdatesThread extends Thread {
        @Override
        public void run(){
            Log.w("GetUpdatesTask", "doInBackground - start ");
            while (pause == false)
            {
                try {
                    Log.w("GetUpdatesTask", "onPostExecute - call GetUpdates");
                    // Blocking GET. A non-null answer leads straight to the next poll, and null
                    // leads to a 60-second wait.
                    NotificationResponse notificationResponse = (NotificationResponse)ServicesUtilty.CallRestService("GetUpdates", null, NotificationResponse.class, timeOutSec, HttpRequestType.HttpGet);
                    Log.w("Notification response", "GetUpdates notification " + notificationResponse);
                    // An expired session triggers a new login; the batch is still processed if the
                    // response also reports success.
                    if (notificationResponse != null && notificationResponse.BadSession){
                        ServicesUtilty.sendLogin();
                    }
                    List<NotificationDTO> notificationTemp = new ArrayList<>();
                    HashSet<String> objectsUid = new HashSet<String>();
                    if (notificationResponse != null && notificationResponse.isSuccess() && notificationResponse.Notifications != null)
                    {
                        UpdateInfo updateInfo = new UpdateInfo();
                        for (NotificationDTOWcfAbstractClass notificationDTOWcfAbstractClass: notificationResponse.Notifications) {
                            NotificationDTO notificationDTO = (NotificationDTO) notificationDTOWcfAbstractClass;
                            // Only SendToSync notifications with change type
                            // ObjectConfigurationChanged reach the else branch; all others go on
                            // to the checks below.
                            if (notificationDTO.NotificationClassType != NotificationClassType.SendToSync || !(notificationDTO instanceof SendToSyncNotificationDTO) || ((SendToSyncNotificationDTO)notificationDTO).ChangeType != SendToSyncChangeType.ObjectConfigurationChanged) {}
                            else
                            {
                                TreeMember currentGeoLocation = MyApp.currentLocationDisobj.DisplayedObjects.findGeoLocation();
                                // A configuration change with no geo location, or for the location
                                // now shown, calls for a full reload. updateLocation is set, and
                                // break ends the batch, so later notifications are neither
                                // examined nor used for statuses.
                                if (notificationDTO.GeoLocationUID == null || notificationDTO.GeoLocationUID.equals("") || (currentGeoLocation !=null && currentGeoLocation.Uid.equals(notificationDTO.GeoLocationUID))) {
                                    updateInfo.updateLocation = true;
                                    break;
                                }
                                else
                                {
                                    // A location whose InitiatorKey equals its own GeoLocationUID
                                    // and whose action is Created means the location list changed.
                                    if (notificationDTO.GeoLocationUID != null && notificationDTO.InitiatorKey != null && notificationDTO.InitiatorKey.equals(notificationDTO.GeoLocationUID) && ((SendToSyncNotificationDTO) notificationDTO).ChangeAction == SendToSyncChangeAction.Created)
                                        updateInfo.updateLocations = true;
                                }
                            }
                            // The flag stays set for the rest of the batch, so this GetLocations
                            // call runs for this notification and for each later one.
                            if (updateInfo.updateLocations) {
                                GetDisplayedObjectsResponse getDisplayedObjectsResponse = (GetDisplayedObjectsResponse)ServicesUtilty.CallRestService("GetLocations", null, GetDisplayedObjectsResponse.class, timeOutSec, HttpRequestType.HttpGet);
                                if (getDisplayedObjectsResponse != null && getDisplayedObjectsResponse.isSuccess()) {
                                    // setLocalParameters prepares the new tree before it replaces
                                    // MyApp.allLocationDisobj.
                                    getDisplayedObjectsResponse.DisplayedObjects.setLocalParameters();
                                    MyApp.allLocationDisobj = getDisplayedObjectsResponse;
                                }
                            }

                            if (notificationDTO.NotificationClassType == NotificationClassType.SendToSync && notificationDTO instanceof SendToSyncNotificationDTO && ((SendToSyncNotificationDTO)notificationDTO).ChangeType == SendToSyncChangeType.ObjectStateChanged)
                                notificationTemp.add(notificationDTO);
                            if (notificationDTO.NotificationClassType == NotificationClassType.IrrigationEvent || notificationDTO.NotificationClassType == NotificationClassType.NMCAlarm || notificationDTO.NotificationClassType == NotificationClassType.rNetAlarm)
                                notificationTemp.add(notificationDTO);
                            // notificationTemp grows over the batch and is walked again on each
                            // iteration, and the HashSet drops repeated UIDs. Example: initiators
                            // A then B add A, then A and B again, leaving {A, B}. Irrigation
                            // notifications add their geo and crop block UIDs too.
                            for (NotificationDTO notifTemp :  notificationTemp) {
                                objectsUid.add(notifTemp.InitiatorKey);
                                if (notifTemp instanceof IrrigationNotificationDTO)
                                {
                                    IrrigationNotificationDTO irrigationNotificaiton = (IrrigationNotificationDTO)notifTemp;
                                    for (String uid : irrigationNotificaiton.GeoBlocks)
                                        objectsUid.add(uid);
                                    for (String uid : irrigationNotificaiton.CropBlocks)
                                        objectsUid.add(uid);
                                }
                            }
                        }
                        // Skipped when a location reload is flagged; otherwise one POST carries
                        // every collected UID.
                        if (updateInfo.updateLocation == false && objectsUid.size()>0) {
                            GetObjectStatusRequest getObjectStatusRequest = new GetObjectStatusRequest(objectsUid);
                            GetObjectStatusResponse getObjectStatusResponse = (GetObjectStatusResponse)ServicesUtilty.CallRestService("GetObjectStatuses", getObjectStatusRequest, GetObjectStatusResponse.class, timeOutSec, HttpRequestType.HttpPost);
                            if (getObjectStatusResponse != null && getObjectStatusResponse.isSuccess() && getObjectStatusResponse.Statuses != null) {
                                updateInfo.Statuses = new ArrayList<>();
                            for (ObjectStatusDTO objectStatusDTO : getObjectStatusResponse.Statuses) {
                                // Keeps only statuses for objects found in the currently displayed
                                // location tree.
                                TreeMember node = MyApp.currentLocationDisobj.DisplayedObjects.findNodeByUidInTree(objectStatusDTO.ObjectUid);
                                if (node != null)
                                    updateInfo.Statuses.add(objectStatusDTO);
                            }
                            }
                        }
                // Publishes only when there is something to apply; a batch that only refreshed the
                // location list notifies no one.
                if ((updateInfo.updateLocation || (updateInfo.Statuses != null && updateInfo.Statuses.size() > 0)))
                            callGetUpdatesFinish(updateInfo);
                    }
                    // Any answer from the server: poll again immediately
                    if (notificationResponse != null)
                        continue;
                }
                catch (Exception e){
                    // Any failure is reported, then the loop waits 60 seconds before retrying.
                    MyApp.reportErrorToServer.caughtException(e);
                    try {
                        sleep(60*1000);
                    }
                    catch (Exception e1) {
                    }
                    continue;
                }
                // No answer: wait before polling again
                try {
                    sleep(60*1000);
                }
                catch (Exception e) {
                }
            }
            Log.w("GetUpdatesTask", "doInBackground - end");
            // This is the outer field, so when polling stops, observers receive the last published
            // UpdateInfo again, or null if none was published.
            callGetUpdatesFinish(updateInfo);
        }
    }
}
