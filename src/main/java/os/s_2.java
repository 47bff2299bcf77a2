package os;

/** A service provider loaded through ServiceLoader, under its R8 name. */
public interface s_2 {
}
