package app.util2;

import static org.junit.Assert.assertEquals;

import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue;
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio;

import kotlinx.coroutines.BuildersKt;

import org.junit.Test;

/**
 * The Java suspend lambdas run on kotlinx.coroutines through the SuspendLambda base they extend:
 * the runtime makes its own instance with create and runs invokeSuspend on the dispatcher.
 */
public class DownloadedAudioMapperTest {

    @Test
    public void queueEntryIsCopiedOnTheIoDispatcher() throws InterruptedException {
        DownloadQueue queue = new DownloadQueue();
        queue.setQId(7L);
        queue.setContentId("song-42");
        queue.setTitle("Song");

        Object result = BuildersKt.runBlocking(kotlinx.coroutines.Dispatchers.getIO(), new DownloadedAudioMapper(queue, null));

        DownloadedAudio audio = (DownloadedAudio) result;
        assertEquals(Long.valueOf(7L), audio.getAId());
        assertEquals("song-42", audio.getContentId());
        assertEquals("Song", audio.getTitle());
    }
}
