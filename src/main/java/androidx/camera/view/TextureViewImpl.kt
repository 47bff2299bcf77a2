package androidx.camera.view

import androidx.camera.core.SurfaceRequest

/** CameraX's texture-view preview under the name the camera callbacks use: [h] is the surface request it serves. */
class TextureViewImpl {
    lateinit var h: SurfaceRequest
}
