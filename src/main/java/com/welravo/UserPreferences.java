/*
 * Loads and saves the user's name, password, server IP, theme choice and last access and login
 * times in a private SharedPreferences file. The fields are read once in the constructor, and each
 * setter updates the in-memory field and commits to storage. isAuthenticeated uses the two time
 * stamps to decide whether a stored non-guest login is still valid. Loading or changing the theme
 * also sets MyApp.AppThemId.
 */
package com.welravo;

import android.content.Context;
import android.content.SharedPreferences;

import com.welravo.helpers.UiUtilities;
import com.welravo.welravo.UserAccessLevel;
import com.welravo.notification.GcmUtilities;

public class UserPreferences
{
    private final static String USER_PREFERECES = "USER_PREFERECES";
    private final static String USER_PASSWORD = "USER_PASSWORD";
    private final static String APP_THEME = "APP_THEME";
    private final static String USER_NAME = "USER_NAME";
    private final static String LAST_ACCESS = "LAST_ACCESS";
    private final static String LAST_LOGIN = "LAST_LOGIN";
    private final static String IP = "IP";

    /**
     * The 1000L long literal keeps the product from overflowing int. Thirty days is 2,592,000,000
     * ms, which is more than int can hold.
     */
    private final static long LAST_ACCESS_PERIOD = 1000L * 60 * 60 * 24 * 30;// 30d
    private final static long LAST_LOGIN_PERIOD = 1000L * 60 * 60 * 24 * 90;// 90d

    public static final String USER_GUEST = "guest";
    /**
     * This static field is overwritten from a string resource by every constructor call, so it is
     * only meaningful after one UserPreferences has been created.
     */
    public static String DEFAULT_IP = "";

    private String userName;
    private String password;
    private String ip;
    private boolean whiteTheme;
    private long lastAccess;
    private long lastLogin;

    public UserAccessLevel userAccessLevel = UserAccessLevel.Undefined;

    public  UserPreferences(Context context)
    {
        SharedPreferences settings = context.getSharedPreferences(USER_PREFERECES, context.MODE_PRIVATE);

        // The default IP must be read before the stored IP is loaded, because it is the fallback
        // used on the next lines.
        DEFAULT_IP = context.getString(R.string.default_ip);
        //load stored user, guest by default
        this.userName = settings.getString(USER_NAME, USER_GUEST);
        this.password = settings.getString(USER_PASSWORD, USER_GUEST);
        this.ip = settings.getString(IP, DEFAULT_IP);

        // Missing time stamps default to 0, which is far enough in the past that isAuthenticeated
        // returns false.
        this.lastLogin = settings.getLong(LAST_LOGIN, 0);
        this.lastAccess = settings.getLong(LAST_ACCESS, 0);

        Double screenSize = UiUtilities.screenSize(context);

        boolean defWhiteTheme = screenSize > 7; // screens larger than 7 default to the white theme

        this.whiteTheme = settings.getBoolean(APP_THEME, defWhiteTheme);

        if(this.whiteTheme)
            MyApp.AppThemId = R.style.AppTheme_Light;
        else
            MyApp.AppThemId = R.style.AppTheme_Dark;
    }


    /**
     * The notification string is stored under the oid itself as the key, in the same file as the
     * user settings.
     */
    public void setNotifications(Context context, String oid, String notificationString)
    {

        SharedPreferences settings = context.getSharedPreferences(USER_PREFERECES, context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();
        editor.putString(oid, notificationString);
        editor.commit();

    }

    public String getUserName()
    {
        return userName;
    }

    public String getPassword()
    {
        return password;
    }

    public String getIp() { return ip;}

    /**
     * A fresh install fails on the guest check. A stored user fails once 30 days pass without
     * server access or 90 days pass since login.
     */
    public boolean isAuthenticeated()
    {
        long timeNow = System.currentTimeMillis();

        if(this.userName.equals(UserPreferences.USER_GUEST))
            return false;
        if((timeNow - this.lastAccess) >= LAST_ACCESS_PERIOD) // no access in last 30d
            return false;

        if((timeNow - this.lastLogin) >= LAST_LOGIN_PERIOD) // no login in last 90d
            return false;

        return true;
    }


    public void setCredentials(Context context, String userName, String password, boolean authenticeated)
    {
        this.password = password;
        this.userName = userName;


        // For the guest user only the in-memory fields change. Nothing is saved and no GCM
        // registration happens.
        if(!this.userName.equals(USER_GUEST))
        {
            long timeStampOfLogin = System.currentTimeMillis();
            if(!authenticeated)
            {
                new GcmUtilities(context.getApplicationContext()).registerToGCM(this.userName, this.password, false);
                // A non-authenticated login stores 0 as both time stamps. userAccessedServer later
                // refreshes only lastAccess, so isAuthenticeated stays false until a call here
                // passes true.
                timeStampOfLogin = 0;
            }
            else
            {
                new GcmUtilities(context.getApplicationContext()).registerToGCM(this.userName, this.password, true);
            }

            SharedPreferences settings = context.getSharedPreferences(USER_PREFERECES, context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(USER_PASSWORD, this.password);
            editor.putString(USER_NAME, this.userName);
            editor.putLong(LAST_ACCESS, timeStampOfLogin);
            editor.putLong(LAST_LOGIN, timeStampOfLogin);
            this.lastAccess = timeStampOfLogin;
            this.lastLogin = timeStampOfLogin;
            // commit writes to storage synchronously, so the saved values are on disk when this
            // method returns.
            editor.commit();
        }
    }

    /**
     * Restarts only the 30-day access window. The 90-day login window keeps running from the last
     * authenticated setCredentials call.
     */
    public void userAccessedServer(Context context)
    {
        long timeStampOfAccess = System.currentTimeMillis();
        SharedPreferences settings = context.getSharedPreferences(USER_PREFERECES, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(LAST_ACCESS, timeStampOfAccess);
        this.lastAccess = timeStampOfAccess;
        editor.commit();
    }

    public void  setIp(Context context, String ip)
    {
        this.ip = ip;
        SharedPreferences settings = context.getSharedPreferences(USER_PREFERECES, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(IP, ip);
        editor.commit();

    }

    public boolean isWhiteTheme()
    {
        return whiteTheme;
    }

    public void  setWhiteTheme(Context context, boolean whiteTheme)
    {
        //save the new theme
        this.whiteTheme = whiteTheme;
        SharedPreferences settings = context.getSharedPreferences(USER_PREFERECES, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(APP_THEME, whiteTheme);
        editor.commit();

        // The theme id is updated at once, but it only applies to screens that read
        // MyApp.AppThemId after this point.
        if(this.whiteTheme)
            MyApp.AppThemId = R.style.AppTheme_Light;
        else
            MyApp.AppThemId = R.style.AppTheme_Dark;
    }
}
