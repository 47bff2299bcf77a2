package com.ixtania.myplay.activity.playlist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.data.dao.ixtania.*;

/** User Playlist Track as the backend sends it. */
public class UserPlaylistTrack implements Serializable {


}
