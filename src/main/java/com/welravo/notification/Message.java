/*
 * Push payload holder; the alarm sits in its Message field.
 */
package com.welravo.notification;

public class Message {
    AlarmInfo Message;

    public Message(){

    }

    public AlarmInfo getAlarmInfo(){
        return Message;
    }
}
