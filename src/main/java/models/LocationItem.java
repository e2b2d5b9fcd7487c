package models;

/**
 * A place offered by the location card: its names (the place's, its own, a short one and one to
 * fall back on), its address and its position (latitude and longitude as decimal text).
 */
public class LocationItem {
    public String placeName;
    public String name;
    public String shortName;
    public String fallbackName;
    public String details;
    public String latitude;
    public String longitude;
}
