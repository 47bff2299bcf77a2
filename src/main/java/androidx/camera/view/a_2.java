package androidx.camera.view;

import androidx.lifecycle.MutableLiveData;

/** PreviewView's stream-state holder under its R8 name: {@code a} posts the preview's new state. */
public class a_2 {
    public final MutableLiveData<PreviewView.StreamState> streamState = new MutableLiveData<>(PreviewView.StreamState.IDLE);
    /** The camera whose stream is observed ({@code a}), the pending wait for its first frame ({@code e}) and whether one was started ({@code f}). */
    public Object a;
    public com.google.common.util.concurrent.ListenableFuture<?> e;
    public boolean f;

    public void a(PreviewView.StreamState state) {
        streamState.postValue(state);
    }
}
