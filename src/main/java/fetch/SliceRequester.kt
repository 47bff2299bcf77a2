package fetch

import java.io.InputStream

/** Requests a slice's bytes: the server's response holds whether it succeeded and its body. */
class SliceRequester {
    class HttpResponseHolder(val isSuccessful: Boolean, val byteStream: InputStream?)
}
