package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** User For You Video Content as the backend sends it. */
public class UserForYouVideoContent implements Serializable {

    private HomeListingContent item1;
    private HomeListingContent item2;

    public HomeListingContent getItem1() {
        return item1;
    }

    public void setItem1(HomeListingContent item1) {
        this.item1 = item1;
    }

    public HomeListingContent getItem2() {
        return item2;
    }

    public void setItem2(HomeListingContent item2) {
        this.item2 = item2;
    }
}
