package com.ixtania.myplay.activity.data.dao.ixtania;

/** Download Operation Type values as the app and its backend name them. */
public enum DownloadOperationType {
    CONTENT_DELIVERY
}
