package account

/** A place on the map, as an event attribute carries it: its latitude and longitude. */
class GeoPoint(val latitude: Double, val longitude: Double)
