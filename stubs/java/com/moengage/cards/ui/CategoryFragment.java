// Stands in for the MoEngage cards UI's category page (cards module, not served): the members the
// app's dispatcher calls, its category (i), its new-updates marker and the view model asked to
// fetch the category's cards again (d), which has no cards server to ask. Nothing in the app opens it.
package com.moengage.cards.ui;

import android.view.View;
import androidx.fragment.app.Fragment;

public class CategoryFragment extends Fragment {
    public String i = "";
    public View newUpdates;
    public final CardsViewModel viewModel = new CardsViewModel();
    public final model.SdkInstance sdkInstance = new model.SdkInstance("");

    public static final class CardsViewModel {
        public void d(String category) {
        }

        public void fetchCards(String category) {
            d(category);
        }
    }
}
