package com.ixtania.music.data.model;

/** A comment on a story: its text and the commenter's picture (the story page's comment list). */
public class CommentsModel {
    private String userComment;
    private String userProfileUrl;

    public String getUserComment() {
        return userComment;
    }

    public void setUserComment(String userComment) {
        this.userComment = userComment;
    }

    public String getUserProfileUrl() {
        return userProfileUrl;
    }

    public void setUserProfileUrl(String userProfileUrl) {
        this.userProfileUrl = userProfileUrl;
    }
}
