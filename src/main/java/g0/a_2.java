package g0;

/** androidx.arch.core's Function under its R8 name: maps an input to an output. */
public interface a_2<I, O> {
    O apply_2(I input);
}
