// Stands in for MoEngage's default card adapter (MoEngage Android SDK, cards UI module, not served):
// the type the cards list takes; the SDK's own card layouts it inflates are not rebuilt.
package ui

import com.moengage.cards.ui.adapter.CardAdapter

abstract class DefaultCardAdapter : CardAdapter()
