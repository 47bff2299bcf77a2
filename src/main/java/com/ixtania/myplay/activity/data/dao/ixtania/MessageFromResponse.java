package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** Message From Response as the backend sends it. */
public class MessageFromResponse implements Serializable {

    private int showMessage;
    private String messageText;

    public int getShowMessage() {
        return showMessage;
    }

    public String getMessageText() {
        return messageText;
    }
}
