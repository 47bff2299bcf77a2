package wq;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * kotlinx.coroutines.Dispatchers under the name the status bar's art step (SetArtImageBgCoroutine)
 * uses: b is IO, the dispatcher its twin step (ArtImageBgLoader) names at the same point.
 */
public final class y0_2 {
    private y0_2() {
    }

    public static final CoroutineDispatcher b = Dispatchers.getIO();
}
