package ol;

/** A library event sink under its R8 name: {@code a(event)} takes one event. */
public interface a_2 {
    void a(Object event);
}
