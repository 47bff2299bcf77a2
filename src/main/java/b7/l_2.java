package b7;

/** A material shape under its R8 name. */
public class l_2 {
    /** One corner or edge of the shape: {@code c} applies it. */
    public interface d_2 {
        void c();
    }

    /** Applies a part of the shape. */
    public interface e_2 {
        void c(d_2 part, l_2 shape);
    }
}
