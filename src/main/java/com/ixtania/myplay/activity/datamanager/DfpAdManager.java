/*
 * Loads Google Ad Manager banner and interstitial ads and reports their outcome to the app. Each
 * request carries Facebook mediation extras with the native-banner option turned off. Banners can
 * be preloaded without a layout into a static per-placement cache, which a later load into a
 * layout reuses. Otherwise a load reuses the ad view already in the layout or builds a new one.
 * Results go to the instance's AdStateListener and an optional per-call AdLoadListener, and
 * interstitial results go to the InterstitialListener; all must be set through the setters before
 * callbacks fire. Static helpers pause, resume or destroy the banner held as a layout's first
 * child.
 */
package com.ixtania.myplay.activity.datamanager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.ixtania.music.IxtaniaMusicApp;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.datamanager.ads.model.AdPlacement;
import com.ixtania.myplay.activity.util.AppLogger;

import hn.AdRequestHelper;

import java.util.HashMap;

public class DfpAdManager {
	public static final void initialize(Context context) {
	}

	/**
	 * Single shared manager, created lazily by getInstance and cleared by release.
	 */
	private static DfpAdManager sInstance;
	/**
	 * Application context from getInstance, used for the string resource in hideEmptyAdView and
	 * for the new-user ads check in loadBannerOnly.
	 */
	private Context context;
	/**
	 * Failure counts keyed by ad unit id, updated only for Video_Home_Banner and Player_Queue;
	 * being static, they survive release and are reset only by a successful load or evictCachedAd.
	 */
	private static HashMap<String, Integer> failCounts = new HashMap<String, Integer>();
	/**
	 * Banners preloaded by loadBannerOnly, keyed by placement; the map is created on the first
	 * successful preload and dropped by release, and entries stay after reuse, so one view may be
	 * moved between layouts more than once.
	 */
	private static HashMap<AdPlacement, PublisherAdView> bannerCache;

	public interface AdStateListener {
		void onAdReady(AdPlacement adPlacement);

		void onAdFailed(AdPlacement adPlacement);
	}

	/**
	 * onInterstitialClosed is also the callback for a failed load, so callers continue the same
	 * way in both cases.
	 */
	public interface InterstitialListener {
		void onInterstitialLoaded(InterstitialAdHolder interstitialAd);

		void onInterstitialClosed();
	}

	public interface AdLoadListener {
		void onloadcomplete(AdPlacement adPlacement, RelativeLayout layout);

		void onloadfail(AdPlacement adPlacement, RelativeLayout layout);
	}

	AdStateListener adStateListener;
	InterstitialListener interstitialListener;

	private DfpAdManager(Context context) {
		this.context = context;
	}

	/**
	 * Hides the view's grandparent only when that grandparent's tag is a String equal to the
	 * hide_ad_view resource; any other tag leaves it visible, and any exception is reported rather
	 * than thrown.
	 */
	private void hideEmptyAdView(View adView) {
		try {
			if (adView != null && adView.getParent() != null && adView.getParent().getParent() != null) {
				if (adView.getParent().getParent() instanceof View) {
					View container = (View) adView.getParent().getParent();
					if (container != null && container.getTag() instanceof String) {
						String taq = (String) container.getTag();
						if (taq != null && taq.equals(context.getResources().getString(R.string.hide_ad_view))) {
							container.setVisibility(View.GONE);
						}
					}
				}
			}
		} catch (Exception e) {
			AppLogger.reportException(e);
		}
	}

	/**
	 * Resets failure counts, not bannerCache: null clears every count, otherwise only the
	 * placement's ad unit id is removed, which lets a blocked placement request again.
	 */
	public static void evictCachedAd(final AdPlacement adPlacement) {
		if (adPlacement == null) {
			failCounts.clear();
		} else {
			failCounts.remove(adPlacement.get_ad_unit_id());
		}
	}

	/**
	 * Acts only when the layout is VISIBLE and its first child is a PublisherAdView, so banners in
	 * hidden or gone layouts are not destroyed; clazz is used only in the log line.
	 */
	public static void destroyBannerAd(final Class clazz, final RelativeLayout adLayout) {
		try {
			if (adLayout != null && adLayout.getVisibility() == View.VISIBLE && adLayout.getChildCount() > 0) {
				View view = adLayout.getChildAt(0);
				if (view instanceof PublisherAdView) {
					AppLogger.logInfo("dfpOnDestroy", "*AD*DF::" + clazz);
					((PublisherAdView) view).destroy();
				}
			}
		} catch (Exception e) {
			AppLogger.reportException(e);
		}
	}

	/**
	 * Same visibility and first-child rule as destroyBannerAd.
	 */
	public static void pauseBannerAd(final Class clazz, final RelativeLayout adLayout) {
		try {
			if (adLayout != null && adLayout.getVisibility() == View.VISIBLE && adLayout.getChildCount() > 0) {
				View view = adLayout.getChildAt(0);
				if (view instanceof PublisherAdView) {
					AppLogger.logInfo("dfpOnPause", "*AD*DF::" + clazz);
					((PublisherAdView) view).pause();
				}
			}
		} catch (Exception e) {
			AppLogger.reportException(e);
		}
	}

	/**
	 * Same visibility and first-child rule as destroyBannerAd.
	 */
	public static void resumeBannerAd(final Class clazz, final RelativeLayout adLayout) {
		try{
			if (adLayout != null && adLayout.getVisibility() == View.VISIBLE && adLayout.getChildCount() > 0) {
				View view = adLayout.getChildAt(0);
				if (view instanceof PublisherAdView) {
					AppLogger.logInfo("dfpOnResume", "*AD*DF::" + clazz);
					((PublisherAdView) view).resume();
				}
			}
		} catch (Exception e) {
			AppLogger.reportException(e);
		}
	}

	/**
	 * Under a class lock, builds the instance on first use from the application context; later
	 * calls ignore their argument.
	 */
	public static final DfpAdManager getInstance(Context context) {
		synchronized (DfpAdManager.class) {
			if (sInstance == null) {
				sInstance = new DfpAdManager(context.getApplicationContext());
			}
			return sInstance;
		}
	}

	/**
	 * Preloads a banner with no host layout; on success it replaces any cached view for pos, while
	 * failures are only logged. The request is sent only when shouldShowAdsForNewUsers passes for
	 * the manager's context.
	 */
	public static void loadBannerOnly(final Context context, final AdPlacement pos) {
		FacebookAdapter.FacebookExtrasBundleBuilder fbExtras = new FacebookAdapter.FacebookExtrasBundleBuilder();
		fbExtras.setNativeBanner(false);
		Bundle bundle = fbExtras.build();

		PublisherAdRequest request = new PublisherAdRequest.Builder().addNetworkExtrasBundle(FacebookAdapter.class, bundle).build();

		final PublisherAdView adView = new PublisherAdView(context.getApplicationContext());
		adView.setAdUnitId(pos.get_ad_unit_id());
		// Ad type strings must match exactly; a pair such as "FLUID,LARGE_BANNER" offers both
		// sizes, and any other string falls back to the standard BANNER size.
		if (pos.get_ad_type().equals("MEDIUM_RECTANGLE")) {
			adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
		} else if (pos.get_ad_type().equals("FLUID")) {
			adView.setAdSizes(AdSize.FLUID);
		} else if (pos.get_ad_type().equals("LARGE_BANNER")) {
			adView.setAdSizes(AdSize.LARGE_BANNER);
		} else if(pos.get_ad_type().equals("FLUID,LARGE_BANNER")){
			adView.setAdSizes(AdSize.FLUID, AdSize.LARGE_BANNER);
		} else if(pos.get_ad_type().equals("FLUID,MEDIUM_RECTANGLE")){
			adView.setAdSizes(AdSize.FLUID, AdSize.MEDIUM_RECTANGLE);
		} else {
			adView.setAdSizes(AdSize.BANNER);
		}

		adView.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int i) {
				super.onAdFailedToLoad(i);
				AppLogger.logInfo("DFP ::", "loadBannerOnly developer AD Fail ::: " + i + " ::: " + pos.get_ad_unit_id() + ":::" + pos.get_ad_type());
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				AppLogger.logInfo("DFP ::", "loadBannerOnly developer onAdLoaded1 ::: " + pos.get_ad_unit_id());

				if (bannerCache == null) {
					bannerCache = new HashMap<AdPlacement, PublisherAdView>();
				}

				bannerCache.put(pos, adView);
			}
		});

		// getInstance creates the manager here if none exists, so this static method works without
		// an earlier setup call.
		if (AppLogger.shouldShowAdsForNewUsers(getInstance(context).context)) {
			AdRequestHelper.request();
			adView.loadAd(request);
		}
	}

	/**
	 * The next getInstance builds a fresh manager; listeners set on this one stop receiving
	 * callbacks, and failCounts is kept.
	 */
	public void release() {
		sInstance = null;
		context = null;
		bannerCache = null;
	}

	/**
	 * Builds a new interstitial on each call; the listener is read when a callback fires, and a
	 * loaded ad is handed over wrapped in an InterstitialAdHolder only if a listener is set then,
	 * otherwise it is not passed on.
	 */
	public void loadInterstitial(final Context context, final AdPlacement pos) {
		final PublisherInterstitialAd ad = new PublisherInterstitialAd(context.getApplicationContext());

		AppLogger.logInfo("DFP TYPE ::", pos.toString() + " DFP ID::" + pos.get_ad_unit_id());


		ad.setAdUnitId(pos.get_ad_unit_id());
		FacebookAdapter.FacebookExtrasBundleBuilder fbExtras = new FacebookAdapter.FacebookExtrasBundleBuilder();
		fbExtras.setNativeBanner(false);
		Bundle bundle = fbExtras.build();
		PublisherAdRequest request = new PublisherAdRequest.Builder().addNetworkExtrasBundle(FacebookAdapter.class, bundle).build();
		ad.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				AppLogger.logInfo("DFP ::", "Interstitial :::::::: onAdClosed");
				if (interstitialListener != null) {
					interstitialListener.onInterstitialClosed();
				}
			}

			@Override
			public void onAdFailedToLoad(int i) {
				super.onAdFailedToLoad(i);
				AppLogger.logInfo("DFP ::", "Interstitial ::: developer AD Fail:" + i);
				AppLogger.logInfo("DFP ::", "Interstitial :::::::: onAdFailedToLoad :" + i);
				if (interstitialListener != null) {
					interstitialListener.onInterstitialClosed();
				}
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				AppLogger.logInfo("DFP ::", "Interstitial :::::::: onAdLoaded");
				AppLogger.logNotice(" :::::::::::::::: onAdLoaded ::::::::::::::::: " + IxtaniaMusicApp.getAppState());
				if (interstitialListener != null) {
					InterstitialAdHolder holder = new InterstitialAdHolder();
					holder.setInterstitialAd(ad);
					interstitialListener.onInterstitialLoaded(holder);
				}
			}
		});
		AppLogger.logInfo("DFP ::", "Interstitial :::::::: loadAd Request");
		AdRequestHelper.request();
		ad.loadAd(request);
	}

	/**
	 * Same load with no per-call listener.
	 */
	public void loadBanner(final Activity context, final RelativeLayout layout, final AdPlacement pos) {
		this.loadBannerWithListener(context, layout, pos, null);
	}


	/**
	 * Takes one of three paths: reuse the layout's existing view for this ad unit, moving only its
	 * listener; reuse a cached preload and report ready at once; or build, size and load a new
	 * view. A null activity returns at once, and exceptions are reported instead of thrown.
	 */
	public void loadBannerWithListener(final Activity context, final RelativeLayout layout, final AdPlacement pos, final AdLoadListener listener) {
		if(context==null){
			return;
		}
		try {
			// Give up on these placements once both ad units have failed at least twice
			if ((pos == AdPlacement.Video_Home_Banner ||  pos == AdPlacement.Player_Queue) && failCounts.containsKey(pos.get_ad_unit_id()) && failCounts.containsKey(pos.get_vmax_unit_id())) {
				int failCount = failCounts.get(pos.get_ad_unit_id());
				int failCountv = failCounts.get(pos.get_vmax_unit_id());
				// Example: counts of 2 and 3 return with no request and no callback, while 2 and 1
				// go on to load; if either key is absent the check is skipped.
				if (failCount >= 2 && failCountv >= 2) {
					return;
				}
			}

			FacebookAdapter.FacebookExtrasBundleBuilder fbExtras = new FacebookAdapter.FacebookExtrasBundleBuilder();
			fbExtras.setNativeBanner(false);
			Bundle bundle = fbExtras.build();
			PublisherAdRequest request = new PublisherAdRequest.Builder().addNetworkExtrasBundle(FacebookAdapter.class, bundle).build();

			// Reuse path: no new request is made, so callbacks come only from the existing view's
			// own later loads.
			if (layout.getChildCount() > 0 && (layout.getChildAt(0) instanceof PublisherAdView) && ((PublisherAdView) layout.getChildAt(0)).getAdUnitId().equals(pos.get_ad_unit_id())) {
				AppLogger.logInfo("DFP TYPE ::",
						"Local ::" + pos.toString() + " DFP ID::" + pos.get_ad_unit_id() + " :: " + ((PublisherAdView) layout.getChildAt(0)).getAdUnitId() + ":::" + pos.get_ad_type());
				PublisherAdView adView = (PublisherAdView) layout.getChildAt(0);
				// Re-shows a parent that an earlier rectangle failure made invisible; the cast
				// assumes the parent is a RelativeLayout.
				if (pos.get_ad_type().equals("MEDIUM_RECTANGLE")) {
					if (layout.getParent() != null) {
						RelativeLayout parent = (RelativeLayout) layout.getParent();
						if (parent != null) {
							parent.setVisibility(View.VISIBLE);
						}
					}

				}
				adView.setAdListener(new AdListener() {
					@Override
					public void onAdFailedToLoad(int i) {
						super.onAdFailedToLoad(i);
						AppLogger.logInfo("DFP ::", "developer AD Fail:::" + pos.get_ad_type());
						// Rectangle types keep the parent's space by making it INVISIBLE; other
						// types set the layout GONE.
						if (pos.get_ad_type().equals("MEDIUM_RECTANGLE") || pos.get_ad_type().equals("FLUID,MEDIUM_RECTANGLE")) {
							RelativeLayout parent = (RelativeLayout) layout.getParent();
							if (parent != null) {
								parent.setVisibility(View.INVISIBLE);
							}
							layout.removeAllViews();
							if (adStateListener != null)
								adStateListener.onAdFailed(pos);
							if (listener != null) {
								listener.onloadfail(pos, layout);
							}
						} else if (pos.get_ad_type().equals("FLUID")) {
							// FLUID failures notify no listener and may also hide the container
							// tagged by hideEmptyAdView.
							layout.setVisibility(View.GONE);
							hideEmptyAdView(layout);
							layout.removeAllViews();
						} else if(pos.get_ad_type().equals("LARGE_BANNER") || pos.get_ad_type().equals("FLUID,LARGE_BANNER")){
							layout.setVisibility(View.GONE);
							layout.removeAllViews();
							if (adStateListener != null)
								adStateListener.onAdFailed(pos);
							if (listener != null) {
								listener.onloadfail(pos, layout);
							}
						} else {
							// For Offline_Music with a non-rectangle, non-FLUID type, the layout
							// is left as is and no callback fires.
							if (pos == AdPlacement.Offline_Music) {
								return;
							}
							layout.setVisibility(View.GONE);
							layout.removeAllViews();
							if (adStateListener != null)
								adStateListener.onAdFailed(pos);
							if (listener != null) {
								listener.onloadfail(pos, layout);
							}
						}

						// The first failure stores 1 and each later one adds 1, so a third
						// consecutive failure stores 3.
						if (pos == AdPlacement.Video_Home_Banner ||  pos == AdPlacement.Player_Queue) {
							if (failCounts.containsKey(pos.get_ad_unit_id())) {
								int fc = failCounts.get(pos.get_ad_unit_id());
								failCounts.put(pos.get_ad_unit_id(), fc + 1);
							} else {
								failCounts.put(pos.get_ad_unit_id(), 1);
							}

						}
					}

					@Override
					public void onAdLoaded() {
						AppLogger.logInfo("DFP ::", "developer onAdLoaded");
						if (adStateListener != null)
							adStateListener.onAdReady(pos);
						if (listener != null) {
							listener.onloadcomplete(pos, layout);
						}
						super.onAdLoaded();
					}
				});
			} else {
				// Only the exact type MEDIUM_RECTANGLE bypasses the cache;
				// "FLUID,MEDIUM_RECTANGLE" is still reused.
				if (bannerCache != null && bannerCache.containsKey(pos) && !pos.get_ad_type().equals("MEDIUM_RECTANGLE")) {
					PublisherAdView adView = bannerCache.get(pos);
					layout.removeAllViews();
					// A view can have only one parent, so it is detached first; this clears every
					// child of the old parent, and the cast assumes that parent is a
					// RelativeLayout.
					if (adView != null && adView.getParent() != null) {
						RelativeLayout ly = (RelativeLayout) adView.getParent();
						ly.removeAllViews();
					}
					layout.addView(adView);
					if (adStateListener != null)
						adStateListener.onAdReady(pos);

					if (listener != null) {
						listener.onloadcomplete(pos, layout);
					}
					return;
				}

				AppLogger.logInfo("DFP TYPE ::", pos.toString() + " DFP ID::" + pos.get_ad_unit_id() + ":::" + pos.get_ad_type());

				// Unlike loadBannerOnly, the view is built with the activity context.
				final PublisherAdView adView = new PublisherAdView(context);
				adView.setAdUnitId(pos.get_ad_unit_id());
				if (pos.get_ad_type().equals("MEDIUM_RECTANGLE")) {
					adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
				} else if (pos.get_ad_type().equals("FLUID")) {
					adView.setAdSizes(AdSize.FLUID);
				} else if (pos.get_ad_type().equals("LARGE_BANNER")) {
					adView.setAdSizes(AdSize.LARGE_BANNER);
				} else if(pos.get_ad_type().equals("FLUID,LARGE_BANNER")){
					adView.setAdSizes(AdSize.FLUID, AdSize.LARGE_BANNER);
				} else if(pos.get_ad_type().equals("FLUID,MEDIUM_RECTANGLE")){
					adView.setAdSizes(AdSize.FLUID, AdSize.MEDIUM_RECTANGLE);
				} else {
					adView.setAdSizes(AdSize.BANNER);
				}

				adView.setAdListener(new AdListener() {
					@Override
					public void onAdFailedToLoad(int i) {
						super.onAdFailedToLoad(i);
						AppLogger.logInfo("DFP ::", "developer AD Fail ::: " + i + " ::: " + pos.get_ad_unit_id() + ":::" + pos.get_ad_type());
						if (pos.get_ad_type().equals("MEDIUM_RECTANGLE") || pos.get_ad_type().equals("FLUID,MEDIUM_RECTANGLE")) {
							RelativeLayout parent = (RelativeLayout) layout.getParent();
							if (parent != null) {
								parent.setVisibility(View.INVISIBLE);
							}
							layout.removeAllViews();
							if (adStateListener != null)
								adStateListener.onAdFailed(pos);
							if (listener != null) {
								listener.onloadfail(pos, layout);
							}
						} else if (pos.get_ad_type().equals("FLUID")) {
							layout.setVisibility(View.GONE);
							hideEmptyAdView(layout);
							layout.removeAllViews();
						} else if(pos.get_ad_type().equals("LARGE_BANNER") || pos.get_ad_type().equals("FLUID,LARGE_BANNER")){
							layout.setVisibility(View.GONE);
							layout.removeAllViews();
							if (adStateListener != null)
								adStateListener.onAdFailed(pos);
							if (listener != null) {
								listener.onloadfail(pos, layout);
							}
						} else {
							if (pos == AdPlacement.Offline_Music) {
								return;
							}
							layout.setVisibility(View.GONE);
							layout.removeAllViews();
							if (adStateListener != null)
								adStateListener.onAdFailed(pos);
							if (listener != null) {
								listener.onloadfail(pos, layout);
							}
						}

						if (pos == AdPlacement.Video_Home_Banner ||  pos == AdPlacement.Player_Queue) {
							if (failCounts.containsKey(pos.get_ad_unit_id())) {
								int fc = failCounts.get(pos.get_ad_unit_id());
								failCounts.put(pos.get_ad_unit_id(), fc + 1);
							} else {
								failCounts.put(pos.get_ad_unit_id(), 1);
							}

						}

					}

					@Override
					public void onAdLoaded() {
						super.onAdLoaded();
						AppLogger.logInfo("DFP ::", "developer onAdLoaded1");
						// The view is attached only after a successful load, so a failure never
						// shows an empty view; rectangles also re-show their parent.
						if (!pos.get_ad_type().equals("MEDIUM_RECTANGLE")) {
							layout.removeAllViews();
							layout.addView(adView);
							if (adStateListener != null)
								adStateListener.onAdReady(pos);
							if (listener != null) {
								listener.onloadcomplete(pos, layout);
							}
						} else {
							if (layout.getParent() != null) {
								RelativeLayout parent = (RelativeLayout) layout.getParent();
								if (parent != null) {
									parent.setVisibility(View.VISIBLE);
								}
							}

							layout.removeAllViews();
							layout.addView(adView);
							if (adStateListener != null)
								adStateListener.onAdReady(pos);
							if (listener != null) {
								listener.onloadcomplete(pos, layout);
							}
						}
						// Success clears the count, so only consecutive failures reach the
						// threshold.
						if (pos == AdPlacement.Video_Home_Banner ||  pos == AdPlacement.Player_Queue) {
							failCounts.remove(pos.get_ad_unit_id());
						}

					}
				});
				AdRequestHelper.request();
				adView.loadAd(request);
			}
		} catch (Exception exception) {
			AppLogger.reportException(exception);
		}
	}

	/**
	 * Replaces any earlier listener; only one is held per manager.
	 */
	public void setAdStateListener(AdStateListener adStateListener) {
		this.adStateListener = adStateListener;
	}

	public void setInterstitialListener(InterstitialListener interstitialListener) {
		this.interstitialListener = interstitialListener;
	}
}
