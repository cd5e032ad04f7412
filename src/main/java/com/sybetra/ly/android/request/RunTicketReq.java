package com.sybetra.ly.android.request;

import java.io.Serializable;
import java.util.Date;

/**
 * Bus run query; passed on in an Intent. date is the chosen day, departureDate the same day as
 * "yyyy-MM-dd".
 */
public class RunTicketReq implements Serializable {
    public String city;
    public String cityId;
    public String arrival;
    public String departureDate;
    /**
     * date and departureDate should name the same day; nothing here keeps them in step.
     */
    public Date date;

    public Date getDate() {
        return date;
    }
}
