/*
 * Coroutine body for the end-of-song check that may fetch recommendations. invoke builds a fresh
 * copy through m and runs p on it. p logs the activity's isRecommendedListApiCalled flag, then
 * reads the static BaseActivity.trackList and nowPlayingCurrentIndex. When the list has tracks,
 * the flag is false and few tracks remain after the current index, p launches
 * RecommendedContentListLambda on a main-dispatcher scope; Unit is returned either way.
 */
package com.ixtania.music.ui.base;

import com.ixtania.music.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;

@kp.f_2(c = "com.ixtania.music.ui.base.BaseActivity$callRecommendedApiOnEndOfSong$1", f = "BaseActivity.kt", l = {}, m = "invokeSuspend")
public final class CallRecommendedApiLambda extends kp.k_2 implements Function2 {

	public final BaseActivity activity;

	public CallRecommendedApiLambda(BaseActivity activity,
									kotlin.coroutines.Continuation<? super CallRecommendedApiLambda> continuation) {
		super(continuation);
		this.activity = activity;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((CallRecommendedApiLambda) (Object) m((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation<?>) obj2)).p(Unit.INSTANCE);
	}

	@Override
	public final kotlin.coroutines.Continuation<Unit> m(Object obj, kotlin.coroutines.Continuation<?> continuation) {
		return (kotlin.coroutines.Continuation<Unit>) (Object) new CallRecommendedApiLambda(
				activity,
				(kotlin.coroutines.Continuation<? super CallRecommendedApiLambda>) continuation
		);
	}

	@Override
	public final Object p(Object obj) {
		int i;
		Integer listSize;
		kotlin.ResultKt.throwOnFailure(obj);
		StringBuilder sb = new StringBuilder("BaseActivity-callRecommendedApiOnEndOfSong-isRecommendedListApiCalled-");
		BaseActivity baseActivity = activity;
		RemoteConfigComponent.appendBoolAndLog(sb, baseActivity.isRecommendedListApiCalled, CommonUtils.instance, "getRecommendedList");
		Collection collection = BaseActivity.trackList;
		int i2 = 1;
		// i is 1 for a null or empty list and 0 otherwise; only 0 lets the check go on.
		if (collection == null || collection.isEmpty()) {
			i = 1;
		} else {
			i = 0;
		}
		if (i == 0 && !baseActivity.isRecommendedListApiCalled) {
			ArrayList arrayList = BaseActivity.trackList;
			if (arrayList != null) {
				listSize = new Integer(arrayList.size());
			} else {
				listSize = null;
			}
			if (listSize != null) {
				CommonUtils.logDebugMessage("getRecommendedList", "BaseActivity-callRecommendedApiOnEndOfSong-listSize-" + listSize + "  nowPlayingCurrentIndex-" + BaseActivity.nowPlayingCurrentIndex);
				// Counts tracks from the current index to the end: with 10 tracks and index 8 this
				// is 2, which launches the fetch; with index 5 it is 5, which does not.
				int finalPosition = listSize.intValue() - BaseActivity.nowPlayingCurrentIndex;
				CommonUtils.logDebugMessage("getRecommendedList", "BaseActivity-callRecommendedApiOnEndOfSong-finalPosition-" + finalPosition);
				// Only a value from 0 to 2 keeps i2 at 1; a negative value, from an index past the
				// list size, also skips the launch.
				if (finalPosition < 0 || finalPosition >= 3) {
					i2 = 0;
				}
				if (i2 != 0) {
					CommonUtils.logDebugMessage("getRecommendedList", "BaseActivity-callRecommendedApiOnEndOfSong-getRecommendedList-Called");
					qs.c_2 dispatcher = js.s0_2.a;
					js.e_2.b(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, new RecommendedContentListLambda(baseActivity, null), 3);
				}
			}
		}
		return Unit.INSTANCE;
	}
}
