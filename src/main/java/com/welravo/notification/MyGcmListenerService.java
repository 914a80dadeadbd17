/*
 * Empty Android service; onBind returns null, so clients get no binder and cannot bind.
 */
package com.welravo.notification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class MyGcmListenerService extends Service {
    public MyGcmListenerService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
