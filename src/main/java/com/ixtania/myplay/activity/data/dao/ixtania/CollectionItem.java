package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** Collection Item as the backend sends it. */
/** An item of the user's collection: a media item as the collection answer lists it. */
public class CollectionItem extends MediaItem implements Serializable {


}
