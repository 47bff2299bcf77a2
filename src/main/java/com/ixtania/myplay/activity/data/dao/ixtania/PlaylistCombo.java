package com.ixtania.myplay.activity.data.dao.ixtania;

import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** A user playlist kept on the device, with its saved state. */
public class PlaylistCombo implements Serializable {

    public AudioCacheHolder.CacheState cacheState;


}
