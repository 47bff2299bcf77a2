package pd;

/** Firebase's EventHandler under its R8 name: {@code a} handles an event. */
public interface b_2 {
    void a(a_2 event);
}
