package cameracore

/** A camera's information. */
open class CameraInfo
