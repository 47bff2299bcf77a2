package ks;

/** The one provider the runtime ships for {@link os.s_2}, under its R8 name. */
public final class a_2 implements os.s_2 {
}
