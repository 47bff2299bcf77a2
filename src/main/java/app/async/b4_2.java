package app.async;

/** A controller's request under its R8 name: its sequence number and controller. */
public final class b4_2 {
    public final int a;
    public final y5.r2_2.e_2 b;

    public b4_2(int sequence, y5.r2_2.e_2 controller) {
        this.a = sequence;
        this.b = controller;
    }
}
