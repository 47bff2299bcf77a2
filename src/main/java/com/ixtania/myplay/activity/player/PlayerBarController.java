package com.ixtania.myplay.activity.player;

import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.fragments.PlayerBarFragment;

/**
 * The home screen's player bar as other screens reach it: a screen that takes the picture over
 * (live TV) names its section, and the full player folds down to the bar for it.
 */
public final class PlayerBarController {

    private final PlayerBarFragment bar;

    private PlayerBarController(PlayerBarFragment bar) {
        this.bar = bar;
    }

    /** The controller of the player bar on the running home screen; null when there is none. */
    public static PlayerBarController getInstance() {
        HomeActivity home = HomeActivity.instance;
        PlayerBarFragment bar = home != null ? home.getPlayerBarFragment() : null;
        return bar != null ? new PlayerBarController(bar) : null;
    }

    /** Makes section the one showing; with collapse, an open full player folds down to the bar. */
    public void setSection(String section, boolean collapse) {
        HomeActivity.setCurrentSection(section);
        if (collapse && bar.isExpanded()) {
            bar.collapse();
        }
    }
}
