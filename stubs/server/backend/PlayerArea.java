package backend;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;

/**
 * The player's media: at each track's or episode's stream URL (misc.url, "/media/{kind}/{id}.mp3")
 * a short WAV tone made for that item (its pitch from the id), and at "/media/lyrics/{id}.lrc" the
 * track's timed lyrics (one line per second, built from its title). An id the catalog lacks is a 404.
 */
final class PlayerArea extends Area {
    /** Length of each tone, in seconds. */
    static final int SECONDS = 30;
    private static final int RATE = 8000;

    /** A non-JSON answer: its content type and bytes. */
    record Media(String type, byte[] bytes) {
    }

    PlayerArea() {
        get("/media/(track|episode)/([^/]+)\\.mp3", call -> new Media("audio/wav", wav(item(call, call.part(1), call.part(2)))));
        get("/media/lyrics/([^/]+)\\.lrc", call -> new Media("text/plain; charset=utf-8",
                lrc(item(call, "track", call.part(1))).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    private static Map<String, String> item(Call call, String kind, String id) {
        Map<String, String> rec = call.catalog.find(kind, id);
        if (rec == null) throw new Call.NotFound("no " + kind + " " + id);
        return rec;
    }

    /** 16-bit mono PCM at 8 kHz: a sine whose frequency is 220 Hz plus 10 Hz per id step. */
    static byte[] wav(Map<String, String> rec) {
        return wav(rec.get("id"), SECONDS);
    }

    /** The tone of key (its pitch from key's hash), seconds long. */
    static byte[] wav(String key, int seconds) {
        int samples = RATE * seconds;
        double hz = 220 + 10 * (Math.abs(key.hashCode()) % 64);
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) (8000 * Math.sin(2 * Math.PI * hz * i / RATE)));
        }
        return b.array();
    }

    /** "[mm:ss.xx]line" lines: the title's words, one a second. */
    static String lrc(Map<String, String> rec) {
        StringBuilder out = new StringBuilder();
        String[] words = Catalog.title(rec).split(" ");
        for (int i = 0; i < words.length; i++) {
            out.append(String.format("[00:%02d.00]%s%n", i, words[i]));
        }
        return out.toString();
    }
}
