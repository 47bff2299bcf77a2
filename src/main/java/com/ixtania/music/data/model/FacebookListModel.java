package com.ixtania.music.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The app's users found among the user's Facebook friends: {"data": [[person], ...]}, one list a friend (its first entry is shown). */
public final class FacebookListModel {
    @SerializedName("data")
    private ArrayList<ArrayList<Data>> data;

    public ArrayList<ArrayList<Data>> getData() {
        return data;
    }

    public void setData(ArrayList<ArrayList<Data>> data) {
        this.data = data;
    }

    /** A person: the app user's id (empty when the contact is no user), name, image, followers. */
    public static final class Data {
        @SerializedName("uId")
        private String uId;
        @SerializedName("name")
        private String name;
        @SerializedName("profileImage")
        private String profileImage;
        @SerializedName("alternateProfileImage")
        private String alternateProfileImage;
        @SerializedName("followerCount")
        private Integer followerCount;
        @SerializedName("isAdded")
        private boolean isAdded;

        public String getUId() {
            return uId;
        }

        public String getName() {
            return name;
        }

        public String getProfileImage() {
            return profileImage;
        }

        public String getAlternateProfileImage() {
            return alternateProfileImage;
        }

        public Integer getFollowerCount() {
            return followerCount;
        }

        public boolean isAdded() {
            return isAdded;
        }

        public void setAdded(boolean added) {
            isAdded = added;
        }
    }
}
