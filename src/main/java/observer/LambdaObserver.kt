package observer

import androidx.lifecycle.Observer
import app.dispatch5.MultiTypeHandler

/**
 * The observer the splash's continue-where-left fetch names: the merged MultiTypeHandler under
 * another name. Kind 13 keeps the user's continue-where-left list for the players to resume from.
 */
class LambdaObserver(kind: Int) : Observer<Any?> by MultiTypeHandler(kind)
