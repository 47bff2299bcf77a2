package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** Ixtania Signup Login Response as the backend sends it. */
public class IxtaniaSignupLoginResponse implements Serializable {

    private List<IxtaniaSignupData> data;
    private int code;

    public List<IxtaniaSignupData> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }
}
