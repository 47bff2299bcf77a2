package n3;

/** media3's cache key factory under its R8 name; implementers build the key from a data spec. */
public interface g_2 {
}
