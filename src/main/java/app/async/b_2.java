package app.async;

import com.google.common.collect.ImmutableList;
import java.util.List;

/** media3's command button under its R8 name: a button of a controller's custom layout. */
public class b_2 {
    /**
     * The buttons of {@code layout} a controller shows, given the session's and the player's
     * available commands (a button here carries no command of its own, so each is shown).
     */
    public static ImmutableList<b_2> a(List<b_2> layout, Object sessionCommands, Object playerCommands) {
        return ImmutableList.copyOf(layout);
    }
}
