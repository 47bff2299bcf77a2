package camera

import android.view.Surface

/** A surface request's result (CameraX SurfaceRequest.Result): its code and the surface it was for. */
class SurfaceResult(val resultCode: Int, val surface: Surface)
