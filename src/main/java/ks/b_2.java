package ks;

/** kotlinx.coroutines' Android main dispatcher factory under its R8 name, the one {@link js.b0_2} the runtime ships. */
public final class b_2 implements js.b0_2 {
}
