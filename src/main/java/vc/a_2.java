package vc;

import java.util.ArrayList;
import java.util.List;

/** Firebase's deferred proxy under its R8 name: {@code b} the deferred now in force, {@code c} the handlers waiting while it is not available. */
public class a_2 {
    public volatile yc.b_2 b = new yc.c_2();
    public final List<yc.a_2> c = new ArrayList<>();
}
