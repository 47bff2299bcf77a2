package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** Discover as the backend sends it. */
public class Discover implements Serializable {

    private String genre;
    private Era era;
    private String language;
    private Mood mood;
    private String name;
    private List<Tempo> tempos;
    private String preference;
    private String title;

    /** An empty discover, to be filled with a mood, era, tempos or genre. */
    public static Discover newInstance() {
        return new Discover();
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public Era getEra() {
        return era;
    }

    public void setEra(Era era) {
        this.era = era;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Mood getMood() {
        return mood;
    }

    public void setMood(Mood mood) {
        this.mood = mood;
    }

    public String getName() {
        return name;
    }

    public List<Tempo> getTempos() {
        return tempos;
    }

    public void setTempos(List<Tempo> tempos) {
        this.tempos = tempos;
    }

    /** The mood chosen, with its name (getMood). */
    public Mood getMoodInfo() {
        return mood;
    }

    /** A copy to keep as the discovery that played before. */
    public Discover copy() {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        return gson.fromJson(gson.toJson(this), Discover.class);
    }

    public String getPreference() {
        return preference;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
