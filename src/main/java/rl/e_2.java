package rl;

/** A library event under its R8 name: the action it carries. */
public class e_2 {
    public final gm.a_2 action;

    public e_2(gm.a_2 action) {
        this.action = action;
    }
}
