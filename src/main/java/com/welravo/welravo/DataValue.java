/*
 * A dated value whose date string carries epoch milliseconds in parentheses; the number is parsed
 * once and cached, and the dd/MM/yyyy text is formatted once from it.
 */
package com.welravo.welravo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DataValue {
    private String Date;
    private double Value;

    private transient long milliseconds = -1;

    private final static transient SimpleDateFormat sd = new SimpleDateFormat("dd/MM/yyyy");
    private transient String text = null;

    public String getDate() {
        return Date;
    }

    public long getMilliseconds() {
        if (milliseconds == -1) {
            // Takes the text after "(" up to "+": "/Date(1500000000000+0000)/" yields
            // 1500000000000. -1 marks not yet parsed.
            milliseconds = Long.parseLong(Date.split("[(]")[1].split("[+]")[0]);
        }
        return milliseconds;
    }

    public void setDate(String date) {
        Date = date;
    }

    public double getValue() {
        return Value;
    }

    public String toDate() {
        if (text == null) {
            Date date = new Date(getMilliseconds());
            text = sd.format(date);
        }
        return text;
    }

    public void setValue(double value) {
        Value = value;
    }
}
