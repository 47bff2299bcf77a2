package c4;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.List;

/** media3's codec utilities under their R8 name. */
public final class w_2 {
    private w_2() {
    }

    /** The alternative MIME type a codec may decode the format under; none here. */
    public static String b(g3.r_2 format) {
        return null;
    }

    /** Scores a codec for a format. */
    public interface f_2<T> {
        int t(T value);
    }

    /** The device's decoders for a MIME type, with secure or tunneled playback where asked. */
    public static List<MediaCodecInfo> e(String mimeType, boolean secure, boolean tunneling) throws b_2 {
        List<MediaCodecInfo> decoders = new ArrayList<>();
        if (mimeType == null) {
            return decoders;
        }
        try {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
                if (info.isEncoder()) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (!type.equalsIgnoreCase(mimeType)) {
                        continue;
                    }
                    MediaCodecInfo.CodecCapabilities capabilities = info.getCapabilitiesForType(type);
                    if ((!secure || capabilities.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback))
                            && (!tunneling || capabilities.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_TunneledPlayback))) {
                        decoders.add(info);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw new b_2(e);
        }
        return decoders;
    }

    /** The codec list could not be read. */
    public static class b_2 extends Exception {
        public b_2(Throwable cause) {
            super(cause);
        }
    }
}
