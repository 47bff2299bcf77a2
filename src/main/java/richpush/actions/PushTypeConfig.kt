package richpush.actions

import ui.text.QjH.YmMvGAjrZpOg
import logging.Logger

/**
 * Holds the logger and the prefix shared by the collapsed- and expanded-type log builders.
 */
class PushTypeConfig(val logger: Logger) {
    // Prefix used in this class's log messages
    val type: String = YmMvGAjrZpOg.cDKl
}
