/*
 * Shows the user's membership. onCreateView picks a plan-details layout when the session is
 * subscribed and an upgrade layout otherwise. onCreate must run first, because it fetches the
 * DataManager, its DataStore and the UserPreferences session that every later step reads.
 * onActivityCreated asks the DataManager for account info with this fragment as ResponseListener.
 * onStart(int) creates the loading popup, onSuccess fills the plan, benefit and profile views by
 * request id, and onFailure dismisses the popup. Returning from the pay screen refetches the data
 * and swaps in a fresh instance, so the layout choice is made again.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.dao.ixtania.SubscriptionPlan;
import com.ixtania.myplay.activity.data.dao.ixtania.SubscriptionResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.SubscriptionStatusResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.SubscriptionUser;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.DataStore;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.ui.IxtaniaPayActivity;
import com.ixtania.myplay.activity.ui.SettingsActivity;
import com.ixtania.myplay.activity.ui.dialogs.LoadingPopup;
import com.ixtania.myplay.activity.ui.widgets.LanguageButton;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AnalyticsKey;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Shows the details of the user's membership plan.
 */
public class MembershipDetailsFragment extends Fragment implements
        ResponseListener {

    /**
     * Only initMembershipViews looks up these views, together with progressBar, planTitleView,
     * benefitsLayout and profileImageView; with the upgrade layout they all stay null.
     */
    private TextView startDateView;
    private TextView startLabelView;
    private TextView endDateView;
    private TextView endLabelView;
    private TextView remainingDaysView;
    private ProgressBar progressBar;
    private LanguageTextView planTitleView;
    private LinearLayout benefitsLayout;
    private TextView userNameView;
    private TextView planNameView;
    private TextView planDateView;

    private DataStore subscriptionManager;
    /**
     * Holds at most one popup; null means none exists.
     */
    private LoadingPopup progressDialog;
    /**
     * Set once a plan has been shown, so onStart can bring back the progress bar that onStop
     * hides.
     */
    private boolean planLoaded = false;
    private ImageView profileImageView;
    /**
     * Bound by both init methods, but to a different button in each layout: the unsubscribe button
     * in one, the upgrade button in the other.
     */
    private LanguageButton subscribeButton;
    private DataManager dataManager;
    private UserPreferences session;

    /**
     * Picks the display name in this order: the response user's first and last name, then the
     * session's profile, alternate, fallback and account names, using the first pair where either
     * part is non-empty. If every pair is empty, the text is left as it was. Parts are joined with
     * one space, so first name "Sam" with an empty last name gives "Sam ". A logged-out session
     * gets the localized default name.
     */
    private void bindUserProfile(SubscriptionUser user) {
        // Session details are refreshed first so the name and image checks below read current
        // values.
        session.refreshUserDetails();
        if (session.isLoggedIn()) {
            if (TextUtils.isEmpty(user.getFirstName())
                    && TextUtils.isEmpty(user.getLastName())) {
                if (session.getProfileFirstName().equals("")
                        && session.getProfileLastName().equals("")) {

                    if (session.getAlternateFirstName().equals("") && session.getAlternateLastName().equals("")) {
                        if (session.getFallbackFirstName().equals("") && session.getFallbackLastName().equals("")) {
                            if (!session.getAccountFirstName().equals("") || !session.getAccountLastName().equals("")) {
                                userNameView.setText(session.getAccountFirstName() + " " + session.getAccountLastName());
                            }
                        } else {
                            userNameView.setText(session.getFallbackFirstName() + " " + session.getFallbackLastName());
                        }

                    } else {
                        userNameView.setText(session.getAlternateFirstName() + " " + session.getAlternateLastName());
                    }
                } else {
                    userNameView.setText(session.getProfileFirstName() + " " + session.getProfileLastName());
                }
            } else {
                userNameView.setText(user.getFirstName() + " " + user.getLastName());
            }
        } else {
            userNameView.setText(AppUtils2.getLocalizedString(getActivity(), getResources().getString(R.string.upgrade_benefit_default_user_name)));
        }

        // The picture source has its own order: the session profile URL, then the alternate URL,
        // then the response user's URL. With none of them, the image is cleared and the
        // placeholder is drawn as the background.
        if (!TextUtils.isEmpty(session.getProfileImageUrl())) {
            ImageLoader.getInstance(getActivity()).displayImage(new ImageLoader.ImageLoadCallback() {
                @Override
                public void onSuccess() {
                    try {
                        // Once the loader has put the image into profileImageView, it is cropped
                        // to a centred square and replaced by a circular copy. For example, a
                        // 400x600 image starts at y=(600-400)/2=100 and keeps 400x400. A drawable
                        // that is not a BitmapDrawable throws here and is reported.
                        Bitmap bitmap = ((BitmapDrawable) profileImageView.getDrawable()).getBitmap();

                        if (bitmap.getWidth() < bitmap.getHeight()) {
                            bitmap = Bitmap.createBitmap(bitmap, 0, (bitmap.getHeight() - bitmap.getWidth()) / 2, bitmap.getWidth(), bitmap.getWidth());
                        } else if (bitmap.getWidth() > bitmap.getHeight()) {
                            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - bitmap.getHeight()) / 2, 0, bitmap.getHeight(), bitmap.getHeight());
                        }
                        profileImageView.setImageBitmap(AppUtils2.getCircularBitmap(bitmap, getActivity()));
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }
                }

                @Override
                public void onError() {

                }
            }, session.getProfileImageUrl(), profileImageView, R.drawable.user_icon);

        } else if (!TextUtils.isEmpty(session.getAlternateImageUrl())) {

            ImageLoader.getInstance(getActivity()).displayImage(new ImageLoader.ImageLoadCallback() {
                @Override
                public void onSuccess() {
                    try {
                        // Same centred-square crop and circular redraw as the profile URL
                        // callback, applied to the alternate URL image.
                        Bitmap bitmap = ((BitmapDrawable) profileImageView.getDrawable()).getBitmap();

                        if (bitmap.getWidth() < bitmap.getHeight()) {
                            bitmap = Bitmap.createBitmap(bitmap, 0, (bitmap.getHeight() - bitmap.getWidth()) / 2, bitmap.getWidth(), bitmap.getWidth());
                        } else if (bitmap.getWidth() > bitmap.getHeight()) {
                            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - bitmap.getHeight()) / 2, 0, bitmap.getHeight(), bitmap.getHeight());
                        }
                        profileImageView.setImageBitmap(AppUtils2.getCircularBitmap(bitmap, getActivity()));
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }
                }

                @Override
                public void onError() {

                }
            }, session.getAlternateImageUrl(), profileImageView, R.drawable.user_icon);

        } else if (!TextUtils.isEmpty(user.getImageUrl())) {
            ImageLoader.getInstance(getActivity()).displayUserImage(new ImageLoader.ImageLoadCallback() {

                @Override
                public void onSuccess() {
                    try {
                        // Same crop and circular redraw again, but this image is loaded through
                        // displayUserImage rather than displayImage.
                        Bitmap bitmap = ((BitmapDrawable) profileImageView.getDrawable()).getBitmap();

                        if (bitmap.getWidth() < bitmap.getHeight()) {
                            bitmap = Bitmap.createBitmap(bitmap, 0, (bitmap.getHeight() - bitmap.getWidth()) / 2, bitmap.getWidth(), bitmap.getWidth());
                        } else if (bitmap.getWidth() > bitmap.getHeight()) {
                            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - bitmap.getHeight()) / 2, 0, bitmap.getHeight(), bitmap.getHeight());
                        }
                        profileImageView.setImageBitmap(AppUtils2.getCircularBitmap(bitmap, getActivity()));
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }
                }

                @Override
                public void onError() {
                }
            }, user.getImageUrl(), profileImageView, R.drawable.user_icon);
        } else {
            // Clearing the bitmap lets the placeholder background show through.
            profileImageView.setImageBitmap(null);
            profileImageView.setBackgroundResource(R.drawable.user_icon);
        }
    }

    /**
     * Replaces the main container with a new instance and adds the change to the back stack.
     * onCreateView then runs again and chooses the layout from the session as it now stands.
     */
    private void replaceWithNewFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment fragment = new MembershipDetailsFragment();
        transaction.replace(R.id.main_fragmant_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void populateBenefits(List<String> benifits) {

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Old rows are removed first, so each call rebuilds the list instead of appending to it;
        // null or empty input leaves the layout empty.
        benefitsLayout.removeAllViews();

        if (benifits != null && benifits.size() > 0) {
            for (int i = 0; i < benifits.size(); i++) {
                // Each row is inflated without being attached. The view with id text_benifits_new
                // is what gets added, and its text is the benefit prefix followed by the entry.
                LanguageTextView benefitView = (LanguageTextView) inflater.inflate(R.layout.pro_benefit_text, benefitsLayout, false).findViewById(R.id.text_benifits_new);
                String benefit = this.getString(R.string.membership_benefit_prefix) + benifits.get(i);
                if (!TextUtils.isEmpty(benefit)) {
                    benefitView.setText(benefit);
                    benefitsLayout.addView(benefitView);
                }
            }

        }
    }

    public void initMembershipViews(View rootView) {

        planDateView = (TextView) rootView.findViewById(R.id.membership_plan_date);

        // In this layout the button starts hidden, is shown only when onSuccess sees an
        // unsubscribe flag of 1, and a tap only disables it.
        subscribeButton = (LanguageButton) rootView.findViewById(R.id.btn_unsubscribe);
        subscribeButton.setVisibility(View.GONE);
        subscribeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.setEnabled(false);
            }
        });

        // description
        String descriptionJson = session.getSubscriptionDescription();

        // The stored description is parsed as a JSON array, and each entry is prefixed and joined
        // with newlines into subscriptionName. A parse error is reported and skips the rest.
        if (descriptionJson != null) {
            try {
                JSONArray jSONArray = new JSONArray(descriptionJson);
                String subscriptionName = "";

                for (int i = 0; i < jSONArray.length(); i++) {
                    subscriptionName = subscriptionName
                            + MembershipDetailsFragment.this.getString(R.string.membership_benefit_prefix)
                            + jSONArray.get(i) + "\n";
                }
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        }

        // The down arrow leaves the screen through the activity's back handling.
        rootView.findViewById(R.id.ivDownArrow).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // The old subscription section is hidden. The progress bar and the date labels stay
        // invisible until onSuccess has a plan to show.
        rootView.findViewById(R.id.ll_subscription_old).setVisibility(View.GONE);

        progressBar = (ProgressBar) rootView.findViewById(R.id.main_membership_progress_bar_seek_bar_handle);
        progressBar.setVisibility(View.INVISIBLE);

        startDateView = (TextView) rootView.findViewById(R.id.txt_start_date);
        remainingDaysView = (TextView) rootView.findViewById(R.id.txt_remaining_days);
        endDateView = (TextView) rootView.findViewById(R.id.txt_end_date);

        startLabelView = (TextView) rootView.findViewById(R.id.lbl_start_date);
        startLabelView.setVisibility(View.INVISIBLE);

        endLabelView = (TextView) rootView.findViewById(R.id.lbl_end_date);
        endLabelView.setVisibility(View.INVISIBLE);

        benefitsLayout = (LinearLayout) rootView.findViewById(R.id.ll_benefits);
        planTitleView = (LanguageTextView) rootView.findViewById(R.id.text_plan_title);
        userNameView = (TextView) rootView.findViewById(R.id.txt_user_name);
        planNameView = (TextView) rootView.findViewById(R.id.txt_user_plan);

        profileImageView = (ImageView) rootView.findViewById(R.id.iv_profile_pic);

    }

    public void initNoMembershipViews(View rootView) {
        subscribeButton = (LanguageButton) rootView.findViewById(R.id.upgrade_button_subscribe);
        // Logs an upgrade tap with the source page and logged-in state, then disables the button
        // against repeat taps. It then opens the pay screen with request code 0, and
        // onActivityResult handles the return.
        subscribeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Boolean loggedIn = session.isLoggedIn();

                Map<String, String> trackingData = new HashMap<String, String>();
                trackingData.put(AnalyticsKey.SourcePage.toString(), AnalyticsKey.Membership.toString());
                trackingData.put(AnalyticsKey.LoggedIn.toString(), loggedIn.toString());
                AnalyticsTracker.logEvent(AnalyticsKey.TapsOnUpgrade.toString(), trackingData);

                v.setEnabled(false);

                Intent intent = new Intent(getActivity(), IxtaniaPayActivity.class);
                intent.putExtra("Source", "Subscribe Button");

                startActivityForResult(intent, 0);

            }
        });
    }

    public void showProgressDialog(String message) {
        // Creates a popup only when none exists and the activity is not finishing, so repeated
        // onStart(int) calls reuse one instance. hideProgressDialog dismisses and clears it.
        if (!getActivity().isFinishing() && progressDialog == null) {
            progressDialog = new LoadingPopup(getActivity());
        }
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);

        // Requests account info for the current user id with this fragment as listener; replies
        // come back through onStart(int), onSuccess and onFailure.
        String userId = AppUtils2.getUserId(getActivity());
        dataManager.fetchAccountInfo(this, userId);

        // planDateView exists only in the membership layout, hence the null check.
        if (planDateView != null) {
            planDateView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result triggers a refetch, whatever the request or result code.
        String userId = AppUtils2.getUserId(getActivity());
        dataManager.fetchAccountInfo(this, userId);
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // The current entry is popped and a fresh instance is pushed, so the screen is rebuilt
        // against the session's possibly changed subscribed flag.
        fm.popBackStack();

        replaceWithNewFragment();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // These three references must be set before onCreateView, which reads
        // session.isSubscribed, and before onActivityCreated, which uses dataManager.
        dataManager = DataManager.getInstance(getActivity().getApplicationContext());
        subscriptionManager = dataManager.getDataStore();
        session = dataManager.getUserPreferences();

        AnalyticsTracker.setScreenName(getActivity(),
                MembershipDetailsFragment.class.getName());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
        View rootView;
        // The layout follows the subscribed flag as it stands when the view is built; a later
        // change only shows after a new instance replaces this one.
        if (session.isSubscribed()) {
            rootView = inflater.inflate(R.layout.fragment_membership_details,
                    container, false);
            // A language id of 0 keeps the default font; any other id applies the language font
            // across the inflated view tree.
            if (session.getLanguageId() != 0) {
                AppUtils2.applyLanguageFont(rootView, getActivity());
            }
            initMembershipViews(rootView);

        } else {
            rootView = inflater.inflate(R.layout.fragment_no_membership_details, container,
                    false);
            if (session.getLanguageId() != 0) {
                AppUtils2.applyLanguageFont(rootView, getActivity());
            }
            initNoMembershipViews(rootView);
        }

        // Only a SettingsActivity host gets the membership toolbar title.
        if (getActivity() instanceof SettingsActivity) {
            String title = getResources().getString(R.string.premium_membership_title_new);
            ((SettingsActivity) getActivity()).setToolbarTitle(title);
        }

        return rootView;

    }

    @Override
    public void onDestroy() {
        // Drops the references to views and managers. The popup was already dismissed by
        // onDestroyView, which runs before this.
        super.onDestroy();
        dataManager = null;
        progressBar = null;
        subscribeButton = null;
        profileImageView = null;
        progressDialog = null;
        benefitsLayout = null;
        startDateView = null;
        startLabelView = null;
        endLabelView = null;
        userNameView = null;
        planNameView = null;
        planDateView = null;
        session = null;

        endDateView = null;

    }

    @Override
    public void onDestroyView() {
        // Dismisses any popup before the view it covers goes away.
        hideProgressDialog();
        super.onDestroyView();
    }

    @Override
    public void onFailure(int requestId, ApiClient.ErrorType errorType,
						  String errorMessage) {
        // A failed request only dismisses the popup; the views keep whatever state they had.
        hideProgressDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This is the fragment lifecycle call. onStart(int) below is the ResponseListener call
        // made when a request begins.
        AnalyticsTracker.startSession(getActivity(), this);

        // Brings back the progress bar hidden by onStop, but only after a plan has filled it.
        if (planLoaded && progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart(int requestId) {
        try {
            // Failures while building the popup are only logged at debug level.
            showProgressDialog(AppUtils2.getTranslatedText(getActivity(), getActivity()
                    .getResources().getString(R.string.processing)));
        } catch (Exception e) {
            AppLogger.logDebug(MembershipDetailsFragment.class.getName() + ":141", e.toString());
        }
    }

    @Override
    public void onStop() {

        if (progressBar != null)
            progressBar.setVisibility(View.INVISIBLE);

        super.onStop();
        AnalyticsTracker.endSession(getActivity());

    }

    @Override
    public void onSuccess(int requestId, java.util.Map<String, Object> dataResponse) {
        // Results are dispatched by request id: 200073 reads the subscription-check entry and
        // 200071 reads the subscription entry of the response map.
        switch (requestId) {
            case 200073:
                try {
                    SubscriptionStatusResponse subscriptionCheckResponse = (SubscriptionStatusResponse) dataResponse
                            .get("response_key_subscription_check");

                    // A missing response, or one with no plan, falls back to the status cached in
                    // the DataStore.
                    if (subscriptionCheckResponse == null || subscriptionCheckResponse.getPlan() == null) {
                        subscriptionCheckResponse = subscriptionManager.getSubscriptionStatus();
                    }

                    if (subscriptionCheckResponse != null && subscriptionCheckResponse.getPlan() != null) {

                        final SubscriptionPlan plan = subscriptionCheckResponse.getPlan();
                        plan.getBenefits();

                        startDateView.setText(plan.getStartDate());
                        endDateView.setText(plan.getEndDate());

                        // The bar measures days elapsed: its max is the total days and its
                        // progress is total minus remaining. For example, 30 total and 12
                        // remaining gives 18 of 30.
                        progressBar.setMax(plan.getTotalDays());
                        remainingDaysView.setText(getString(R.string.membership_days_remaining,
                                plan.getRemainingDays()));
                        progressBar.setProgress(plan.getTotalDays() - plan.getRemainingDays());
                        progressBar.setVisibility(View.VISIBLE);

                        planLoaded = true;

                        startLabelView.setVisibility(View.VISIBLE);
                        endLabelView.setVisibility(View.VISIBLE);

                        planNameView.setText(plan.getPlanName());

                        if (!TextUtils.isEmpty(plan.getPlanTitle())) {
                            planTitleView.setText(plan.getPlanTitle());
                        }
                        // After the benefit rows are rebuilt, the parent of benefitsLayout, cast
                        // to LinearLayout, is made visible.
                        populateBenefits(plan.getBenefits());
                        ((LinearLayout) benefitsLayout.getParent()).setVisibility(View.VISIBLE);


                        // Only an unsubscribe flag of exactly 1 shows the button; any other value
                        // hides it.
                        if (plan.getUnsubscribeFlag() == 1) {
                            subscribeButton.setVisibility(View.VISIBLE);
                        } else {
                            subscribeButton.setVisibility(View.GONE);
                        }
                    }

                    // The profile is bound whenever the response carries a user, whether or not a
                    // plan was found.
                    if (subscriptionCheckResponse != null && subscriptionCheckResponse.getUser() != null) {
                        bindUserProfile(subscriptionCheckResponse.getUser());
                    }


                    hideProgressDialog();
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }

                break;

            case 200071:
                try {
                    SubscriptionResponse subscriptionResponse = (SubscriptionResponse) dataResponse
                            .get("response_key_subscription");

                    // A code of "1", compared ignoring case, counts as success. The session is
                    // marked unsubscribed, the button is hidden, the response message is shown as
                    // a toast and the screen is left through back handling.
                    if (subscriptionResponse != null && subscriptionResponse.getCode().equalsIgnoreCase("1")) {
                        session.setSubscribed(false);
                        subscribeButton.setVisibility(View.GONE);
                        Toast.makeText(getActivity().getApplicationContext(), subscriptionResponse.getMessage(), Toast.LENGTH_LONG)
                                .show();
                        getActivity().onBackPressed();
                    } else { // failed subscription
                        // Any other code takes this branch. The button comes back enabled for
                        // another try, the message is shown as a toast and an analytics event is
                        // logged.
                        subscribeButton.setVisibility(View.VISIBLE);
                        subscribeButton.setEnabled(true);
                        Toast.makeText(getActivity().getApplicationContext(), subscriptionResponse.getMessage(), Toast.LENGTH_LONG)
                                .show();

                        Map<String, String> trackingData = new HashMap<String, String>();
                        trackingData.put(AnalyticsKey.SourcePage.toString(), AnalyticsKey.Membership.toString());
                        AnalyticsTracker.logEvent(AnalyticsKey.SubscriptionMessgaeServed.toString(), trackingData);
                    }

                    hideProgressDialog();
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }


                break;

        }
    }

    /**
     * Clearing the field after dismissing lets the next showProgressDialog create a fresh popup;
     * with no popup held, this does nothing.
     */
    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

}
