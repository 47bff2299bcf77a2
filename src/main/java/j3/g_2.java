package j3;

/** A function under its R8 name: {@code apply} maps one value. */
public interface g_2 {
    Object apply(Object input);
}
