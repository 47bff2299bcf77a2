package l0;

/** A library class under its R8 name; its item {@code a_2} carries {@code b}, handed to {@link e_2#a}. */
public class d0_2 {
    public static class a_2 {
        public Object b;
    }
}
