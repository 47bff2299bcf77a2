package com.ixtania.myplay.activity.data.dao.ixtania.social;

import java.io.Serializable;
import java.util.List;

/** A leaderboard: over which period, among whom, and its rows. */
public class ProfileLeaderboard implements Serializable {

    /** The span the points are counted over: the last seven days or all time. */
    public enum PERIOD {
        SEVEN,
        ALL
    }

    /** Whose points are compared: the user's friends or everyone. */
    public enum TYPE {
        FRIENDS,
        EVERYONE
    }

    public List<LeaderBoardUser> leaderBoardUsers;
}
