package androidx.media3.exoplayer

/** An ExoPlayer internal under its R8 name: the merged dispatchers register as its e_2 (no member is called). */
class h_2 {
    interface e_2
}
