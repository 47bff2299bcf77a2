/*
 * Shows a recommended listing in a RecyclerView and receives the fetch results as the
 * ResponseListener. loadData attaches an adapter over the current listings and asks DataManager
 * for recommended items. onStart shows the progress bar; onFailure and onSuccess hide it, and a
 * successful response for the matching request code replaces the listings and shows either the
 * list or an error text. Login and logout both trigger a reload.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingData;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingResponse;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.ui.homelisting.HomeListingAdapter;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.EndlessScrollListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ForYouFragment extends SessionAwareFragment implements
        ResponseListener {
    View rootView;
    private RecyclerView recyclerView;
    private DataManager dataManager;
    private HomeListingAdapter adapter3;

    private ProgressBar progressBar;
    /**
     * Becomes true only after a response with a non-null body and a non-empty bucket id; it is
     * never reset to false.
     */
    public boolean isDataLoaded = false;
    List<HomeListingData> listings = new ArrayList<HomeListingData>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataManager = DataManager.getInstance(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_user_for_you, container, false);
        dataManager = DataManager.getInstance(getContext());
        initViews();
        return rootView;
    }


    @Override
    public void onDestroy() {
        try {
            rootView = null;
            recyclerView = null;

            dataManager = null;
            adapter3 = null;

            listings = null;
        } catch (Exception ignored) {

        }
        super.onDestroy();
    }

    /**
     * Detaching the adapter releases the list's views; rootView becoming null makes onSuccess stop
     * before touching the UI.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (recyclerView != null)
            recyclerView.setAdapter(null);
        // dataManager is set again in onCreateView when the view is recreated.
        dataManager = null;
        adapter3 = null;
        rootView = null;
    }

    private void initViews() {
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setClipToPadding(false);
        recyclerView.addOnScrollListener(new EndlessScrollListener(getActivity(), true) {
            @Override
            public void onScrollStopped() {


            }

            @Override
            public void onMoved(int distance) {
                String msg = "onMoved:" + distance;
            }

            @Override
            public void onLoadMore() {

            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * A null or empty list changes nothing. The first call creates the adapter, and later calls
     * update it with the new data and the current login state.
     */
    private void showListings(List<HomeListingData> listings) {
        if (!AppUtils2.isListEmpty(listings)) {
            if (adapter3 == null) {

                adapter3 = new HomeListingAdapter(getActivity(), listings, dataManager.getPreferences().isLoggedIn());
                recyclerView.setAdapter(adapter3);
            } else {
                adapter3.updateData(listings, dataManager.getPreferences().isLoggedIn());
            }
        }
    }

    @Override
    protected void onLoginReceived() {
        super.onLoginReceived();
        loadData();
    }

    @Override
    protected void onSubscriptionChanged() {
    }

    @Override
    protected void onLogoutReceived() {
        super.onLogoutReceived();
        loadData();
    }

    /**
     * Needs a created view and a non-null dataManager; otherwise the exception is reported and
     * nothing is fetched. A fresh adapter is installed on every call, so showListings later
     * updates that adapter instead of creating another.
     */
    public void loadData() {
        try {
            adapter3 = new HomeListingAdapter(getActivity(), listings, dataManager.getPreferences().isLoggedIn());
            recyclerView.setAdapter(adapter3);
            dataManager.fetchRecommendedItems(this, 1, "27", null);
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    /**
     * Changes the visibility only when the bar is currently shown.
     */
    private void hideProgress() {
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Changes the visibility only when the bar is currently GONE.
     */
    private void showProgress() {
        if (progressBar != null && progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart(int request) {
        showProgress();
    }

    @Override
    public void onFailure(int request, ApiClient.ErrorType errorType, String message) {
        hideProgress();
    }

    /**
     * Other request codes are ignored. The listings field is replaced even when the view has been
     * destroyed, and the method then returns before any UI work. An empty result shows the error
     * only for a logged-in user; otherwise the screen is left as it was.
     */
    @Override
    public void onSuccess(int request, Map<String, Object> data) {
        hideProgress();
        if (request == 200409) {

            HomeListingResponse response = (HomeListingResponse) data.get("response");
            String buckedID = (String) data.get("bucket_id");
            if (response != null && !TextUtils.isEmpty(buckedID)) {

                isDataLoaded = true;

                listings = response.getListings();
                if (rootView == null)
                    return;
                if (!AppUtils2.isListEmpty(listings)) {
                    showRecyclerView();
                    showListings(listings);
                } else {
                    if (UserPreferences.getInstance(getActivity()).isLoggedIn())
                        showError();
                }

            }
        }
    }

    /**
     * Hides the list and shows the error text; showRecyclerView does the reverse.
     */
    private void showError() {
        if (recyclerView.getVisibility() == View.VISIBLE) {
            recyclerView.setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.text_error).setVisibility(View.VISIBLE);
    }

    private void showRecyclerView() {
        if (rootView.findViewById(R.id.text_error).getVisibility() == View.VISIBLE) {
            rootView.findViewById(R.id.text_error).setVisibility(View.GONE);
        }
        recyclerView.setVisibility(View.VISIBLE);
    }
}
