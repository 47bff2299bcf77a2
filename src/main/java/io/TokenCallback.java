package io;

import api.RequestListener;

/** The listener a gamification token request (RegenerateTokenRequest) is made with. */
public interface TokenCallback extends RequestListener {
}
