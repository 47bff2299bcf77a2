package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;

/** A music genre offered by discover. */
public class Genre implements Serializable {
    private int id;
    private String name;
}
