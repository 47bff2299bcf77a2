package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** Singer as the backend sends it. */
public class Singer implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
