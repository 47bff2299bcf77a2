package com.ixtania.myplay.xender_encryption;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/**
 * The older saving engine: a song is downloaded, saved with its audio encrypted (tags kept) and
 * announced; the player's decryption gives the song back as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class FileDownloadServiceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application context = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private final byte[] song = mp3();

    @Before
    public void serveSong() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/songs/dawn.mp3", exchange -> {
            exchange.sendResponseHeaders(200, song.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(song);
            }
        });
        server.start();
        context.getSharedPreferences("ixtania_sdk", 0).edit()
                .putString("download_path", folder.getRoot().getAbsolutePath()).commit();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void aDownloadedSongIsSavedEncryptedAndPlaysBack() throws Exception {
        String url = "http://localhost:" + server.getAddress().getPort() + "/songs/dawn.mp3";
        FileDownloadService service = Robolectric.buildService(FileDownloadService.class).create().get();
        service.onHandleIntent(new Intent().putExtra("file_url", url).putExtra("trac_id", "101"));

        Intent done = awaitBroadcast();
        File saved = new File(folder.getRoot(), "dawn_101_hun.hgm");
        assertEquals("com.ixtania.sdk.encryption.ACTION_FILE_ENCRYPTED", done.getAction());
        assertEquals(saved.getAbsolutePath(), done.getStringExtra("extra_PATH"));
        assertFalse(new File(folder.getRoot(), "dawn_101_hun.hgmt").exists());
        byte[] kept = Files.readAllBytes(saved.toPath());
        assertFalse(Arrays.equals(song, kept));
        assertArrayEquals(Arrays.copyOfRange(song, song.length - 128, song.length),
                Arrays.copyOfRange(kept, kept.length - 128, kept.length));

        ByteArrayOutputStream played = new ByteArrayOutputStream();
        assertTrue(new FileDecryptor(context).decrypt(saved.getAbsolutePath(), played));
        assertArrayEquals(song, played.toByteArray());
    }

    @Test
    public void aSongWhoseLinkHasNoMp3EndingIsSavedToo() throws Exception {
        server.createContext("/stream/dawn", exchange -> {
            exchange.sendResponseHeaders(200, song.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(song);
            }
        });
        String url = "http://localhost:" + server.getAddress().getPort() + "/stream/dawn";
        FileDownloadService service = Robolectric.buildService(FileDownloadService.class).create().get();
        service.onHandleIntent(new Intent().putExtra("file_url", url).putExtra("trac_id", "102"));

        Intent done = awaitBroadcast();
        assertEquals("com.ixtania.sdk.encryption.ACTION_FILE_ENCRYPTED", done.getAction());
        assertEquals(new File(folder.getRoot(), "dawn_102_hun.hgm").getAbsolutePath(), done.getStringExtra("extra_PATH"));
    }

    @Test
    public void aFileThatIsNotAudioIsNotSaved() throws Exception {
        File download = folder.newFile("notes_7_hun.hgmt");
        Files.write(download.toPath(), "not audio".getBytes(StandardCharsets.UTF_8));

        new FileDownloadThread(context, download.getAbsolutePath(), "7").run();

        Intent failed = awaitBroadcast();
        assertEquals("com.ixtania.sdk.encryption.ACTION_FILE_DOWNLOAD_FAILED", failed.getAction());
        assertFalse(download.exists());
        assertFalse(new File(folder.getRoot(), "notes_7_hun.hgm").exists());
    }

    private Intent awaitBroadcast() throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        List<Intent> sent = shadowOf(context).getBroadcastIntents();
        while (sent.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertFalse(sent.isEmpty());
        return sent.get(sent.size() - 1);
    }

    /** Twenty silent MPEG-1 layer III frames (128 kbps, 44.1 kHz, 417 bytes each) and an ID3v1 trailer. */
    private static byte[] mp3() {
        byte[] data = new byte[20 * 417 + 128];
        for (int frame = 0; frame < 20; frame++) {
            int at = frame * 417;
            data[at] = (byte) 0xFF;
            data[at + 1] = (byte) 0xFB;
            data[at + 2] = (byte) 0x90;
        }
        byte[] trailer = "TAGBhairav at Dawn".getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(trailer, 0, data, data.length - 128, trailer.length);
        return data;
    }
}
