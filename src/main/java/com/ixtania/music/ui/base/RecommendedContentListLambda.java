/*
 * Coroutine body launched by the end-of-song check to request a recommended list. p broadcasts an
 * AudioPlayerEvent with EVENT 115 inside the app, sets the global
 * PlayerFlags.isRecommendedListRequested and logs the current list size. Only when a connection is
 * reported does it ask the activity's PlaylistViewModel2 for the default playlist and observe the
 * result. Offline, the broadcast and flag are still sent but nothing is fetched.
 */
package com.ixtania.music.ui.base;

import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.ixtania.music.utils.CommonUtils;
import com.ixtania.music.utils.ConnectionUtil;
import app.constants.AppConstants;
import state.PlayerFlags;
import app.viewmodel.PlaylistViewModel2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@kp.f_2(c = "com.ixtania.music.ui.base.BaseActivity$callRecommendedApiOnEndOfSong$1$1", f = "BaseActivity.kt", l = {}, m = "invokeSuspend")
public final class RecommendedContentListLambda extends kp.k_2 implements Function2 {
    public final BaseActivity activity;

    public RecommendedContentListLambda(BaseActivity baseActivity, kotlin.coroutines.Continuation<? super RecommendedContentListLambda> continuation) {
        super(continuation);
        activity = baseActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RecommendedContentListLambda) (Object) m((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation<?>) obj2)).p(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> m(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (Object) new RecommendedContentListLambda(activity, (kotlin.coroutines.Continuation<? super RecommendedContentListLambda>) continuation);
    }

    @Override
    public final Object p(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        Intent intent = new Intent("AudioPlayerEvent");
        intent.putExtra("EVENT", 115);
        BaseActivity baseActivity = activity;
        // LocalBroadcastManager delivers the intent only to receivers registered in this process.
        LocalBroadcastManager.getInstance(baseActivity).sendBroadcast(intent);
        // Set before the connection check, so it stays true even when no fetch follows.
        PlayerFlags.isRecommendedListRequested = true;
        baseActivity.getClass();
        CommonUtils.instance.getClass();
        CommonUtils.logDebugMessage("getRecommendedList", "BaseActivity-getRecommendedContentList-isDisplayDiscover-false");
        StringBuilder sb = new StringBuilder("BaseActivity-getRecommendedContentList()-1-songDataList-");
        ArrayList arrayList = BaseActivity.trackList;
        // Logs null when the static trackList is null, otherwise its size.
        CommonUtils.logDebugMessage("getRecommendedList", sb.append(arrayList != null ? Integer.valueOf(arrayList.size()) : null).toString());
        CommonUtils.logDebugMessage("isGotoDownloadClicked", "BaseActivity-getRecommendedList-isGotoDownloadClicked-" + AppConstants.INSTANCE.isGotoDownloadClicked());
        if (new ConnectionUtil(baseActivity).isConnected(Boolean.FALSE)) {
            // CallRecommendedApiLambda launches this body only while this flag is false, and
            // clearing it here leaves that check open for a later launch.
            baseActivity.isRecommendedListApiCalled = false;
            // A ViewModelProvider scoped to the activity returns the same PlaylistViewModel2
            // instance across calls for that activity.
            PlaylistViewModel2 playlistViewModel = new ViewModelProvider(baseActivity).get(PlaylistViewModel2.class);
            if (playlistViewModel != null) {
                LiveData defaultPlaylist = playlistViewModel.fetchDefaultPlaylist(baseActivity);
                if (defaultPlaylist != null) {
                    // With the activity as lifecycle owner, results arrive only while it is at
                    // least started, and the observer is removed when it is destroyed.
                    defaultPlaylist.observe(baseActivity, new k0.b0_2(baseActivity, 20));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
