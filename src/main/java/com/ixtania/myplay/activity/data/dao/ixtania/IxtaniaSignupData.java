package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** Ixtania Signup Data as the backend sends it. */
public class IxtaniaSignupData implements Serializable {

    private String fields;
    private String title;
    private String formConfig;
    private String defaultValues;

    public String getFields() {
        return fields;
    }

    public String getTitle() {
        return title;
    }

    public String getFormConfig() {
        return formConfig;
    }

    public String getDefaultValues() {
        return defaultValues;
    }
}
