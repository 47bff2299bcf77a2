/*
 * Adapts StoryDisplayActivity's setVideoStoryType method to a two-argument function. invoke
 * unboxes both Boolean arguments and logs them. When the second argument is true, it sends a local
 * "storyPlayerEvent" broadcast carrying EVENT 121 and the isVideoStory flag. The object given to
 * the constructor must be a StoryDisplayActivity, because invoke casts the receiver to it.
 */
package com.ixtania.music.ui.main.view.activity;

import android.content.Intent;
import android.util.SparseIntArray;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.ixtania.music.utils.CommonUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class VideoStoryTypeHandler extends FunctionReferenceImpl implements Function2 {
    public VideoStoryTypeHandler(Object obj) {
        // Arity 2 and the descriptor "(ZZ)V" describe the referenced method as taking two booleans
        // and returning void.
        super(2, obj, StoryDisplayActivity.class, "setVideoStoryType", "setVideoStoryType(ZZ)V", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments must be non-null Booleans; anything else fails at the cast or the
        // unboxing.
        boolean isVideoStory = ((Boolean) obj).booleanValue();
        boolean onResumeCalled = ((Boolean) obj2).booleanValue();
        StoryDisplayActivity storyDisplayActivity = (StoryDisplayActivity) this.receiver;
        SparseIntArray sparseIntArray = StoryDisplayActivity.sparseIntArray;
        CommonUtils.logDebugMessage("setVideoStoryType", "setVideoStoryType-isVideoStory-" + isVideoStory + "-onResumeCalled-" + onResumeCalled);
        // With onResumeCalled false, only the log line is written and no broadcast goes out.
        if (onResumeCalled) {
            Intent intent = new Intent("storyPlayerEvent");
            intent.putExtra("EVENT", 121);
            intent.putExtra("isVideoStory", isVideoStory);
            // LocalBroadcastManager delivers the intent only to receivers registered with it
            // inside this app process.
            LocalBroadcastManager.getInstance(storyDisplayActivity).sendBroadcast(intent);
        }
        return Unit.INSTANCE;
    }
}
