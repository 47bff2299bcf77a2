package cameraimpl

/** A camera's settings, as a map of option to value. */
class CameraConfig(val options: Map<String, Any?>)
