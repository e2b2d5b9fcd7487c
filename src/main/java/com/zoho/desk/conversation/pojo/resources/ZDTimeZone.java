package com.zoho.desk.conversation.pojo.resources;

import java.util.ArrayList;
import java.util.List;

/**
 * The time zones a bot's time-zone input offers, and their version.
 */
public class ZDTimeZone {
    public List<String> timeZones = new ArrayList<>();
    public Integer version = 0;

    public List<String> getTimeZones() { return timeZones; }
    public Integer getVersion() { return version; }
}
