/*
 * Uses three untyped captured values in four callback roles, casting them differently in each.
 * onChanged follows a login Resource's status: it toggles the activity's progress bar and, on a
 * success with a body, opens the OTP screen with the mobile number and country code.
 * onTransformationUpdated copies a preview's transformation info, the request's resolution and a
 * facing-derived flag into the view's transform holder, then refreshes the view. produce runs one
 * statement and one query on the database given as input, hands the query's rows to a
 * DispatchingCallback, then deletes events with 16 or more attempts.
 */
package app.dispatch2

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import androidx.camera.view.PreviewView
import androidx.lifecycle.Observer
import cameracore.Logger
import cameracore.SurfaceRequest
import cameraimpl.CameraHandle
import com.ixtania.music.data.model.BaseRespModel
import com.ixtania.music.ui.main.view.activity.LoginMainActivity
import com.ixtania.music.ui.main.view.activity.MobileOTPVarifyActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import common.ListenerSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import persistence.EventStore
import app.state.Resource
import app.tasks.DispatchingCallback

class LoginCallback(
    @JvmField val viewBinding: Any?,
    @JvmField val mobileNumberGroup: Any?,
    @JvmField val pinViewGroup: Any?,
) : SurfaceRequest.TransformationListener, ListenerSet.Event, EventStore.Producer, Observer<Any?> {

    override fun onChanged(value: Any?) {
        val activity = viewBinding as LoginMainActivity
        val mobileNumber = mobileNumberGroup as String
        val countryCodeData = pinViewGroup as String
        val response = value as Resource<*>
        // 0: success, 1: error, 2: loading
        when (response.status.ordinal) {
            0 -> {
                activity.makeProgressBarVisible(false)
                // Navigation happens only when the success payload is non-null; a success with
                // null data only hides the progress bar.
                if (response.data as BaseRespModel? != null) {
                    CommonUtils.logDebugMessage("kasbgbaslkj", "otpAPi")
                    val intent = Intent(activity, MobileOTPVarifyActivity::class.java)
                    intent.putExtra("mobile", mobileNumber)
                    intent.putExtra("countryCode", countryCodeData)
                    intent.putExtra("action", activity.fromAction)
                    activity.startActivityForResult(intent, 4)
                    // The transition is set right after the launch so it applies to that activity
                    // start.
                    activity.overridePendingTransition(R.anim.enter, R.anim.exit)
                    // The event is posted on an IO coroutine, so navigation never waits for it.
                    CoroutineScope(Dispatchers.IO).launch {
                        EventManager().postEmailFilledEvent()
                    }
                }
            }

            1 -> {
                // On error the progress bar is hidden and nothing else happens: no message is
                // shown and the activity stays put.
                activity.makeProgressBarVisible(false)
            }

            2 -> {
                activity.makeProgressBarVisible(true)
            }
        }
    }

    override fun onTransformationUpdated(
        previewTransform: SurfaceRequest.TransformationInfo
    ) {
        val surfaceProvider = viewBinding as androidx.camera.view.PreviewSurfaceProvider
        val camera = mobileNumberGroup as CameraHandle
        val surfaceRequest = pinViewGroup as SurfaceRequest
        Logger.debug("PreviewView", "Preview transformation info updated. $previewTransform")
        val lensFacing = camera.getDetails().getLensFacing()
        // A null lens facing is logged and treated as external. Otherwise the flag is true only
        // when the facing equals 0.
        val isUsingExternalCamera = if (lensFacing == null) {
            Logger.warn(
                "PreviewView",
                "The lens facing is null, probably an external."
            )
            true
        } else {
            lensFacing == 0
        }
        val view = surfaceProvider.`this$0`
        val previewTransformation = view.c
        val resolution = surfaceRequest.resolution
        Logger.debug(
            "PreviewTransform",
            "Transformation info set: $previewTransform $resolution $isUsingExternalCamera"
        )
        // All of the transform holder's fields are set before a() runs at the end, so a() sees the
        // complete new transform.
        previewTransformation.b = previewTransform.getCropRect()
        previewTransformation.c = previewTransform.getRotationDegrees()
        previewTransformation.e = previewTransform.getTargetRotation()
        previewTransformation.a = resolution
        previewTransformation.f = isUsingExternalCamera
        previewTransformation.g = previewTransform.isMirroring()
        previewTransformation.d = previewTransform.getSensorTransform()
        // When the target rotation is not -1, d becomes true only if b is non-null and is a d_2;
        // when the rotation is -1, d is forced true.
        if (previewTransform.getTargetRotation() != -1) {
            val implementation = view.b
            view.d = implementation != null && implementation is androidx.camera.view.d_2
        } else {
            view.d = true
        }
        view.a()
    }

    override fun produce(input: Any?): Any? {
        val store = viewBinding as EventStore
        val dropTable = mobileNumberGroup as String
        val placeholder = pinViewGroup as String
        val db = input as SQLiteDatabase
        // The first string runs as a statement before the second is queried, and the delete runs
        // only after readCursor has consumed every row; null is always returned.
        db.compileStatement(dropTable).execute()
        EventStore.readCursor(db.rawQuery(placeholder, null), DispatchingCallback(store, 16))
        db.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
        return null
    }

    override fun invoke(listener: Any?) {
        throw NullPointerException()
    }
}
