package com.ixtania.myplay.activity.ui.listeners;

/**
 * Single callback with no arguments, telling the implementer to call refresh.
 */
public interface EndOfListListener {
	void refresh();
}
