package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;

/** A mood offered by discover and mood radio. */
public class Mood implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    /** The mood's name; the same as {@link #getName()}. */
    public String getMood() {
        return name;
    }

    public String getName() {
        return name;
    }
}
