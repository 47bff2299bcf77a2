package com.ixtania.myplay.activity.data.dao.ixtania;

import java.util.Map;

/** Answer to saving a smart-radio setting: status code and the settings as now stored. */
public class MyStreamSettingsResponse {
    private int code;
    private Map<String, Integer> settings;
}
