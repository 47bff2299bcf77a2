package fenronor.pd.service.api.userstate.location;

/**
 * The places a user state reports (each LocationUserStateData subclass names one).
 */
public enum UserStateLocationType {
    AIRPORT,
    DOG_PARK,
    FOOTBALL_STADIUM,
    FUEL_STATION,
    GOLF,
    GYM,
    HOME,
    HOSPITAL,
    HOTEL,
    MALL,
    OFFICE,
    PARKING_LOT,
    PLACE_OF_WORSHIP,
    POLICE_STATION,
    RAILWAY_STATION,
    SCHOOL,
    SPORTS,
    UNIVERSITY
}
