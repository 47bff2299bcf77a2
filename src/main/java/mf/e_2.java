package mf;

import android.os.Handler;

/**
 * A library draw loop under its R8 name: while not {@code isClosed} it asks its source {@code f}
 * for the next two frames and posts the next step on its handler {@code e}.
 */
public class e_2 {
    public boolean isClosed;
    public Source f;
    public Handler e;

    /** What the loop draws from: {@code N0(redraw)} gives the next frame. */
    public interface Source {
        Object N0(boolean redraw);
    }
}
