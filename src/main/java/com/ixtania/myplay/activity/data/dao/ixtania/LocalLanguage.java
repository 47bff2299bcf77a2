package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;

/** A language the app can show its text in: its code, English name and name in itself. */
public class LocalLanguage implements Serializable {
    private String code;
    private String name;
    private String nativeName;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getNativeName() {
        return nativeName;
    }
}
