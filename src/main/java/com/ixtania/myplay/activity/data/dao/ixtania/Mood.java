package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;

/** A mood offered by discover and mood radio. */
public class Mood implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
