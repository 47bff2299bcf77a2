package com.ixtania.myplay.activity.data.dao.ixtania;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A field of a sign-in form (its name, type and label), and the value the user typed. */
public class IxtaniaSignupField implements Serializable {

    private String name;
    private String value;
    private String type;
    @SerializedName("display")
    private String label;

    public IxtaniaSignupField(String name, String type, String label, String value) {
        this.name = name;
        this.type = type;
        this.label = label;
        this.value = value;
    }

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
