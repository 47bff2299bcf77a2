// Stands in for the MoEngage cards UI's category page (cards module, not served): the members the
// app's dispatcher calls, its category (i), its new-updates marker and the view model asked to
// fetch the category's cards again (d), which has no cards server to ask; its refresh scope and cards
// (v, p). Nothing in the app opens it.
package com.moengage.cards.ui;

import android.view.View;
import androidx.fragment.app.Fragment;

public class CategoryFragment extends Fragment {
    public String i = "";
    public View newUpdates;
    public final CardsViewModel viewModel = new CardsViewModel();
    public final model.SdkInstance sdkInstance = new model.SdkInstance("");
    /** The scope the page's refresh runs in (v.d), and the cards its view model holds (p.d.a()). */
    public final ScopeHolder v = new ScopeHolder();
    public final CardsHolder p = new CardsHolder();

    /** The cards fetched last, as the page's observer hands them over. */
    public Object cards;

    public static final class ScopeHolder {
        public final kotlinx.coroutines.CoroutineScope d = kotlinx.coroutines.CoroutineScopeKt.MainScope();
    }

    public static final class CardsHolder {
        public final Cards d = new Cards();
    }

    /** The category's cards; with no cards server, nothing is ever posted to them. */
    public static final class Cards {
        private final androidx.lifecycle.MutableLiveData<Object> data = new androidx.lifecycle.MutableLiveData<>();

        public androidx.lifecycle.LiveData<Object> a() {
            return data;
        }
    }

    public static final class CardsViewModel {
        public void d(String category) {
        }

        public void fetchCards(String category) {
            d(category);
        }
    }
}
