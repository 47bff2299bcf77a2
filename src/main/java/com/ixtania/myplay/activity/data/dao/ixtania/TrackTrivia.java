package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.List;

/** Trivia lines about a track, shown while it plays. */
public class TrackTrivia implements Serializable {
    public List<String> trivia;
}
