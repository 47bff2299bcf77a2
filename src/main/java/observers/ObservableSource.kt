package observers

/** CameraX's Observable: its Observer hears each new value (onNewData) or an error. */
interface ObservableSource {
    interface Observer<T> : androidx.camera.core.impl.Observable.Observer<T>
}
