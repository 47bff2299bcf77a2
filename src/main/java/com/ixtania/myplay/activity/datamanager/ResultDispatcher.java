/*
 * Runnable that forwards a finished request's id and parameter map to the owning BackgroundTask's
 * listener as a success, on whichever thread runs it.
 */
package com.ixtania.myplay.activity.datamanager;

import com.ixtania.myplay.activity.network.request.ContentItem;

import java.util.Map;

class ResultDispatcher implements Runnable {
	final BackgroundTask outer;
	 final ContentItem item;
	 final Map params;

	ResultDispatcher(BackgroundTask outer, final ContentItem item, Map params){
		this.outer = outer;
		this.item = item;
		this.params = params;
	}

	@Override
	public void run() {
		outer.listener.onSuccess(item.getRequestId(), params);
	}
}
