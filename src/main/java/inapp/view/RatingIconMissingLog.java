/*
 * Keeps a rating value and turns it into the missing-icon log text, so a rating of 4.0 appears as
 * rating 4.0.
 */
package inapp.view;

import kotlin.jvm.functions.Function0;

public final class RatingIconMissingLog implements Function0 {
    public final float rating;

    public RatingIconMissingLog(float rating) {
        this.rating = rating;
    }

    @Override
    public Object invoke() {
        return "InApp_7.1.4_ViewEngine createCustomRatingBar() : Couldn't find rating icon for rating " + rating;
    }
}
