package com.ixtania.myplay.activity.data.dao.ixtania;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** One sign-in or sign-up form as the backend sends it: its method, header and fields. */
public class IxtaniaSignupData implements Serializable {

    private String method;
    @SerializedName("signup_fields")
    private List<IxtaniaSignupField> fields;
    @SerializedName("header")
    private String title;
    private String formConfig;
    private String defaultValues;

    public String getMethod() {
        return method;
    }

    public List<IxtaniaSignupField> getFields() {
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
