/*
 * Coroutine body that pauses playback on the page currently shown in a bucket holder's view pager.
 * It finds that page by tag, looks up its episode player view and pauses the attached player. Each
 * step tolerates absence, so nothing happens when the page, the view or the player is missing.
 */
package app.ui.adapter;

import android.view.View;

import androidx.media3.ui.PlayerView;

import com.ixtania.myplay.activity.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import coroutine.DebugMetadata;
import coroutine.SuspendLambda;
import androidx.media3.common.Player;
import result.ResultKt;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.ixtania.music.ui.main.adapter.BucketParentAdapter$onBindViewHolder$8$1", f = "BucketParentAdapter.kt", l = {}, m = "invokeSuspend")
public final class PausePlayerCoroutine extends SuspendLambda implements Function2 {
    public final BucketParentAdapter.BucketViewHolder $holder;

    public PausePlayerCoroutine(BucketParentAdapter.BucketViewHolder bucketViewHolder, Continuation<? super PausePlayerCoroutine> continuation2) {
        super(continuation2);
        this.$holder = bucketViewHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance from create runs immediately with Unit.
        return ((PausePlayerCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        return (Continuation) new PausePlayerCoroutine(this.$holder, (Continuation) continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        BucketParentAdapter.BucketViewHolder bucketViewHolder = this.$holder;
        PlayerView playerView = null;
        // Pages are found by "page_" plus the current index; for example, current item 2 looks for
        // "page_2", and a page not tagged that way is never found.
        View findViewWithTag = bucketViewHolder.viewPager.findViewWithTag("page_" + bucketViewHolder.viewPager.getCurrentItem());
        if (findViewWithTag != null) {
            playerView = (PlayerView) findViewWithTag.findViewById(R.id.episode_player_view);
        }
        if (playerView != null) {
            Player player = playerView.getPlayer();
            // A player view may exist without a player attached.
            if (player != null) {
                player.pause();
            }
        }
        return Unit.INSTANCE;
    }
}
