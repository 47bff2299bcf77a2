package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** Ixtania Signup Field as the backend sends it. */
public class IxtaniaSignupField implements Serializable {

    private String name;
    private String value;
    private String type;
    private String label;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }
}
