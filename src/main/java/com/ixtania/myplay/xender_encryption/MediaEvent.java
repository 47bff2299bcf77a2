/*
 * Mutable holder for a track event: track id, title, artist, album, image and media URLs, event
 * name and stream type, each with a plain getter and setter. Nothing in it validates or converts
 * values.
 */
package com.ixtania.myplay.xender_encryption;

class MediaEvent {
   /**
    * All fields start as "", so getters return an empty string instead of null until a setter
    * stores null.
    */
   private String trackId="", title="", artist="", album="",imageUrl="", url="";
    private String event = "", streamType = "";

    public MediaEvent() {
    }

    public String getArtist() {
        return artist;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTrackId() {
        return trackId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getAlbum() {
        return album;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getStreamType() {
        return streamType;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }
}
