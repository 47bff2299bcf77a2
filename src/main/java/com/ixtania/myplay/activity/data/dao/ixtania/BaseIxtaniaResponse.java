package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;

/** The backend's plain answer to an action: a code (1 when it worked) and a message to show. */
public class BaseIxtaniaResponse implements Serializable {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
