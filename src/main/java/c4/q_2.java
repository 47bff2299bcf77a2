package c4;

import java.util.List;

/** media3's codec selector under its R8 name: {@code b} the decoders for a MIME type. */
public interface q_2 {
    List<?> b(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws w_2.b_2;
}
