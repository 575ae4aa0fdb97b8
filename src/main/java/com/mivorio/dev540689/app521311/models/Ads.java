/*
 * Serializable holder of ad configuration: a status, a type, an interstitial interval and unit or
 * app ids for several ad networks, all as public fields filled from the configuration response.
 */
package com.mivorio.dev540689.app521311.models;

import java.io.Serializable;

public class Ads implements Serializable {
    public String ad_status;
    public String ad_type;
    /**
     * A plain int, so it stays 0 when the response does not set it.
     */
    public int interstitial_ad_interval;

    // Admob
    public String admob_publisher_id;
    public String admob_app_open_unit_id;
    public String admob_banner_unit_id;
    public String admob_interstitial_unit_id;
    public String admob_native_unit_id;

    /**
     * Ids for further networks; each stays null unless the response supplies it.
     */
    public String applovin_open_unit_id;
    public String applovin_banner_unit_id;
    public String applovin_interstitial_unit_id;
    public String applovin_native_unit_id;
    public String ironSource_unit_id;
    public String startapp_app_id;
    public String fan_banner_unit_id;
    public String fan_interstitial_unit_id;
    public String fan_native_unit_id;
    public String ad_manager_app_open_ad_unit_id;
    public String ad_manager_banner_unit_id;
    public String ad_manager_interstitial_unit_id;
    public String ad_manager_native_unit_id;

}
