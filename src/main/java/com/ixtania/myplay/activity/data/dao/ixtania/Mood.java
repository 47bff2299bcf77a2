package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;

/** A mood offered by discover and mood radio. */
public class Mood implements Serializable {
    private int id;
    private String name;

    public Mood() {
    }

    /** A mood known by its id and name; the two artwork urls the lists show are not kept. */
    public Mood(int id, String name, String imageUrl, String backgroundUrl) {
        this.id = id;
        this.name = name;
    }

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
