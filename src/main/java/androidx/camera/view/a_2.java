package androidx.camera.view;

import androidx.lifecycle.MutableLiveData;

/** PreviewView's stream-state holder under its R8 name: {@code a} posts the preview's new state. */
public class a_2 {
    public final MutableLiveData<PreviewView.StreamState> streamState = new MutableLiveData<>(PreviewView.StreamState.IDLE);

    public void a(PreviewView.StreamState state) {
        streamState.postValue(state);
    }
}
