package com.ixtania.myplay.activity.data.dao.ixtania.social;

import java.io.Serializable;

/** One row of the leaderboard: the user, their rank and points. */
public class LeaderBoardUser implements Serializable {
    public long id;
    public String name;
    public int rank;
    public String totalPoint;
    public String profileImageUrl;
}
