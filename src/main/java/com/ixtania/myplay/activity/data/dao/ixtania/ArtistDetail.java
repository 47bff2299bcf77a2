package com.ixtania.myplay.activity.data.dao.ixtania;

import java.util.List;
import java.util.Map;

/** An artist's header: name, follower count and artwork (size key to urls). */
public class ArtistDetail {
    private long id;
    private String name;
    private int followersCount;
    private Map<String, List<String>> images;

    public String getName() {
        return name;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public Map<String, List<String>> getImages() {
        return images;
    }
}
