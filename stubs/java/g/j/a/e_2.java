// Stands in for the older MoEngage cards module's time formatter under its R8 name (MoEngage Android
// SDK 2.x cards, not served): {@code p} writes a time (epoch ms) as the user's locale does.
package g.j.a;

import java.text.DateFormat;
import java.util.Date;

public final class e_2 {
    private e_2() {
    }

    public static String p(long timeInMillis) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(timeInMillis));
    }
}
