package network;

import api.RequestListener;

/** The gamification client's name for a request's listener (GmActionsClient implements it). */
public interface ResponseCallback extends RequestListener {
}
