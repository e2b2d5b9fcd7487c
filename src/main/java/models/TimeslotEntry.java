package models;

import java.util.ArrayList;

/**
 * The free times of one date in a time-slot card.
 */
public class TimeslotEntry {
    public String date;
    public ArrayList times;

    public TimeslotEntry(String date, ArrayList times) {
        this.date = date;
        this.times = times;
    }
}
