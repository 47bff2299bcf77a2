package c6;

/** A library class under its R8 name with an inner step the merged runnable posts. */
public class e0_2 {
    /** Its inner task: {@code b()} the step. */
    public static class f_2 {
        public void b() {
        }
    }
}
