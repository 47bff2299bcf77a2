package player;

import androidx.media3.common.Player;

/** media3's Player under the name the player files use (an R8 name). */
public interface PlayerController extends Player {

    /** media3's Player.PositionInfo: where the player was before or after a jump. */
    final class ItemOptions {
        public final Player.PositionInfo value;

        public ItemOptions(Player.PositionInfo value) {
            this.value = value;
        }
    }

    /**
     * media3's Player.Listener as the player's listener set calls it on a position jump: why
     * (reason), and where it was before and after.
     */
    interface ItemListener extends Player.Listener {
        default void onPositionChanged(Integer reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
            onPositionDiscontinuity(oldPosition, newPosition, reason == null ? 0 : reason);
        }

        default void onReasonChanged(int reason) {
            onPositionDiscontinuity(reason);
        }

        default void onItemOptionsChanged(int reason, ItemOptions oldPosition, ItemOptions newPosition) {
            onPositionDiscontinuity(oldPosition.value, newPosition.value, reason);
        }
    }
}
