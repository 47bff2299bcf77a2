package mf;

/** The draw loop's next step under its R8 name: it carries the two frames on to the loop. */
public class c_2 implements Runnable {
    private final e_2 loop;
    private final Object redraw;
    private final Object skip;

    public c_2(e_2 loop, Object redraw, Object skip) {
        this.loop = loop;
        this.redraw = redraw;
        this.skip = skip;
    }

    @Override
    public void run() {
    }
}
