package com.ixtania.myplay.activity.data.dao.ixtania;

/** Social accounts a user can sign in with. */
public enum SocialNetwork {
    FACEBOOK,
    GOOGLEPLUS
}
