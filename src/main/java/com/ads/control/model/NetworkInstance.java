package com.ads.control.model;

/**
 * One network entry of the remote ad configuration (a JSON list of these).
 */
public class NetworkInstance {
    public String network_name;
    public int instance_no;
    public String network_api_key;
    public String unit_inter;
    public String unit_banner;
    public String unit_native_banner;
    public String unit_native;
    public String unit_app_open;
    public String unit_rewarded;
    public String unitBannerPlacement;
    public int limit;
    public long limit_duration;
}
