package model

import com.facebook.appevents.ml.ModelManager

/**
 * The Facebook SDK's on-device model runner (served ModelManager) under the name the integrity
 * check calls: runFeature runs one model task on its dense input and texts.
 */
object IntegrityNative {
    enum class Feature(val task: ModelManager.Task) {
        MTML_INTEGRITY_DETECT(ModelManager.Task.MTML_INTEGRITY_DETECT)
    }

    /** A missing text goes to the model as an empty one. */
    @JvmStatic
    fun runFeature(feature: Feature, dense: Array<FloatArray>, texts: Array<String?>): Array<String>? =
        ModelManager.predict(feature.task, dense, Array(texts.size) { texts[it] ?: "" })
}
