package com.zoho.desk.conversation.database;

/**
 * A time zone kept in table ZDTimeZoneEntity.
 */
public class ZDTimeZoneEntity {
    public String timeZones = "";

    public String getTimeZones() { return timeZones; }
    public void setTimeZones(String timeZones) { this.timeZones = timeZones; }
}
