/*
 * Coroutine body that counts a finished song toward the audio ad interval. It captures nothing:
 * invoke ignores the scope, and p works only on static BaseActivity counters. When
 * lastSongPlayDuration reaches the minimum play duration from the audio ad preference,
 * totalSongsPlayedAfterLastAudioAd goes up by one and the duration resets to 0. Otherwise both are
 * left as they are.
 */
package com.ixtania.music.ui.base;

import com.ixtania.music.utils.CommonUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@kp.f_2(c = "com.ixtania.music.ui.base.BaseActivity$updateAudioAdsSongCounts$1", f = "BaseActivity.kt", l = {}, m = "invokeSuspend")
public final class UpdateAudioAdsSongCountsLambda extends kp.k_2 implements Function2 {

	public UpdateAudioAdsSongCountsLambda(kotlin.coroutines.Continuation<? super UpdateAudioAdsSongCountsLambda> continuation) {
		super(continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
		return ((UpdateAudioAdsSongCountsLambda) (Object) m(null, (kotlin.coroutines.Continuation<?>) obj2)).p(Unit.INSTANCE);
	}

	@Override
	public final kotlin.coroutines.Continuation<Unit> m(Object obj, kotlin.coroutines.Continuation<?> continuation) {
		return (kotlin.coroutines.Continuation<Unit>) (Object) new UpdateAudioAdsSongCountsLambda((kotlin.coroutines.Continuation) continuation);
	}

	@Override
	public final Object p(Object obj) {
		kotlin.ResultKt.throwOnFailure(obj);
		int i = BaseActivity.lastSongPlayDuration;
		CommonUtils.instance.getClass();
		// With a minimum of 30, a duration of 45 adds one song and resets the duration, while 29
		// only logs and keeps 29; a duration exactly equal to the minimum counts.
		if (i >= CommonUtils.getAudioAdPreference().getMinPlayDurationSeconds()) {
			// Logged before the reset, so the log shows the played duration rather than 0.
			LogBuilderHelper.appendIntAndLog(new StringBuilder("BaseActivity-lastSongPlayDuration-"), BaseActivity.lastSongPlayDuration, "PlayerAds");
			BaseActivity.totalSongsPlayedAfterLastAudioAd++;
			BaseActivity.lastSongPlayDuration = 0;
			LogBuilderHelper.appendIntAndLog(new StringBuilder("BaseActivity-totalSongsPlayedAfterLastAudioAd-"), BaseActivity.totalSongsPlayedAfterLastAudioAd, "PlayerAds");
		} else {
			LogBuilderHelper.appendIntAndLog(new StringBuilder("BaseActivity-lastSongPlayDuration-"), BaseActivity.lastSongPlayDuration, "PlayerAds");
		}
		return Unit.INSTANCE;
	}

}
