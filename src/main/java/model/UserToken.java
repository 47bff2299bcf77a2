package model;

/** The gamification user read from the local database (UserTokenCallback: its id and name). */
public class UserToken {
    public int id;
    public String name;
}
