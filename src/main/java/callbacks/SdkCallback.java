package callbacks;

import api.RequestListener;

/** The listener the gamification SDK's trigger and invite requests are made with. */
public interface SdkCallback extends RequestListener {
}
