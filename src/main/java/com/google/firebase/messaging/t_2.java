package com.google.firebase.messaging;

import java.io.IOException;
import java.io.OutputStream;

/** firebase-messaging's proto encoder of its metrics events under its R8 name: a encodes an event as the served ProtoEncoderDoNotUse does. */
public final class t_2 {
    public static final t_2 a = new t_2();

    public void encode(Object event, OutputStream out) throws IOException {
        ProtoEncoderDoNotUse.encode(event, out);
    }
}
