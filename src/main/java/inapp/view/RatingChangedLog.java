/*
 * Keeps a rating value and turns it into the rating-change log text, so a rating of 3.5 appears as
 * rating: 3.5.
 */
package inapp.view;

import kotlin.jvm.functions.Function0;

public final class RatingChangedLog implements Function0 {
    public final float rating;

    public RatingChangedLog(float rating) {
        this.rating = rating;
    }

    @Override
    public Object invoke() {
        return "InApp_7.1.4_ViewEngine createCustomRatingBar() : onRatingChanged() : rating: " + rating;
    }
}
