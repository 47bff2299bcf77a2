package com.ixtania.myplay.activity;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;
import java.util.Map;

import app.binding.CardSongItemBinding;
import app.binding.DolbyPlanBinding;
import app.binding.ImageTitleBinding;
import app.binding.LanguageItemBinding2;
import app.binding.NowPlayingBarBinding;
import app.binding.ShapeSongItemBinding;
import app.binding.SongItemBinding5;
import app.binding.SongRowBinding;
import app.binding.TrackItemBinding;
import app.binding.ProgressBinding;
import app.binding.SplashActivityBinding;

/**
 * The app's binding mapper, as the data binding compiler would generate it: for each bound layout
 * the binding class that maps its views. A layout's root carries the tag "layout/NAME_0", which
 * is checked before the binding is made.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private interface Factory {
        ViewDataBinding create(View root, DataBindingComponent component);
    }

    private static final class Entry {
        final String name;
        final Factory factory;

        Entry(String name, Factory factory) {
            this.name = name;
            this.factory = factory;
        }
    }

    private static final SparseArray<Entry> LAYOUTS = new SparseArray<>();
    private static final Map<String, Integer> TAGS = new HashMap<>();

    private static void add(int layoutId, String name, Factory factory) {
        LAYOUTS.put(layoutId, new Entry(name, factory));
        TAGS.put("layout/" + name + "_0", layoutId);
    }

    static {
        add(R.layout.activity_splash, "activity_splash", SplashActivityBinding::new);
        add(R.layout.layout_progress, "layout_progress", ProgressBinding::new);
        add(R.layout.row_itype_2, "row_itype_2", ShapeSongItemBinding::new);
        add(R.layout.row_itype_5_1, "row_itype_5_1", LanguageItemBinding2::new);
        add(R.layout.row_artist_music_video, "row_artist_music_video", TrackItemBinding::new);
        add(R.layout.row_itype_13, "row_itype_13", CardSongItemBinding::new);
        add(R.layout.row_select_music_playback_quality, "row_select_music_playback_quality", (root, component) -> new DolbyPlanBinding(root, component));
        add(R.layout.row_itype_8, "row_itype_8", ImageTitleBinding::new);
        add(R.layout.row_queue_history, "row_queue_history", SongRowBinding::new);
        add(R.layout.row_now_playing, "row_now_playing", NowPlayingBarBinding::new);
        add(R.layout.row_queue, "row_queue", SongItemBinding5::new);
        add(R.layout.row_itype_5, "row_itype_5", app.binding.TrackItemBinding2::new);
        add(R.layout.row_itype_6, "row_itype_6", app.binding.RatingItemBinding::new);
        add(R.layout.event_top_song, "event_top_song", app.binding.NowPlayingBinding2::new);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Entry entry = LAYOUTS.get(layoutId);
        if (entry == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!("layout/" + entry.name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + entry.name + " is invalid. Received: " + tag);
        }
        return entry.factory.create(view, component);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No bound layout has a <merge> root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer id = tag == null ? null : TAGS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The layouts declare no variables; BR holds only _all.
        return localId == 0 ? "_all" : null;
    }
}
