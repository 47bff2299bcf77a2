package userdata

/** A stored set of settings values, with the time they were fetched. */
class UserData(@JvmField val values: Map<String, String>, @JvmField val lastLoginDate: java.util.Date)
