package com.ixtania.myplay.activity.ui.listeners;

/**
 * Single callback with no arguments, telling the implementer to call refresh.
 */
public interface EndOfListListener {
	void refresh();

	/** The end of the list was reached, under the name some adapters call: the same refresh. */
	default void onEndReached() {
		refresh();
	}
}
