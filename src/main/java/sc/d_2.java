package sc;

/** Firebase Auth's sign-in result under its R8 name: {@code d0} the signed-in user. */
public interface d_2 {
    tc.r0_2 d0();
}
