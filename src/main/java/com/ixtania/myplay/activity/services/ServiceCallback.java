/*
 * Declares one no-argument callback, onFinished, that implementers use to signal completion.
 */
package com.ixtania.myplay.activity.services;

public interface ServiceCallback {

	public void onFinished();

}
