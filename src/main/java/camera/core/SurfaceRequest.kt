package camera.core

/** CameraX's SurfaceRequest. */
typealias SurfaceRequest = androidx.camera.core.SurfaceRequest
