package com.ixtania.myplay.activity.data.dao.ixtania;

/** MIActivity Type values as the app and its backend name them. */
public enum MIActivityType {
    DEL
}
