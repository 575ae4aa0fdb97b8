/*
 * Serializable holder of settings values from the configuration response; strings start empty and
 * ints start at 0 until the response sets them.
 */
package com.mivorio.dev540689.app521311.models;

import java.io.Serializable;

public class Settings implements Serializable {
    public int ad_time;
    public String onesignal_app_id = "";
    public String fcm_notification_topic = "";
    public String privacy_policy_url = "";
    public String more_apps_url = "";
    public String quran_link = "";
    public String link_siteweb = "";
    public int ad_time_rate = 0;
    public String quran_link1 = "";
    public String quran_link2 = "";



}
