package com.ixtania.myplay.activity.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.ui.widgets.LanguageButton;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;

import java.util.Date;

public class AppRater {

	private Context context;

	private int useCount = 0;
	private int sigEventCount = 0;
	private int currentVersion;
	private boolean ratedCurrentVersion = false;
	private boolean declinedToRate = false;
	private Date firstUseDate = null;
	private Date reminderRequestDate = null;

	/*
	 * Constructor: prepares and calls load function
	 */
	public AppRater(Context mContext) {

		context = mContext;
		loadState();
	}

	/**
	 * Checks the active network and returns true if it is connected or
	 * connecting.
	 * 
	 * @return true on finding one
	 */
	private boolean isNetworkAvailable() {

		// Returns false and only logs when there is no active network or it is neither connected
		// nor connecting. Callers check it last, so the lookup runs only when a prompt is
		// otherwise due.
		ConnectivityManager connMany = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = connMany.getActiveNetworkInfo();
		if (ni == null || !ni.isConnectedOrConnecting()) {
			if (ni != null && !ni.isConnectedOrConnecting()) {
				AppLogger.logDebug("ERROR: ", ni.getReason());
			} else if (ni == null) {
				AppLogger.logDebug("ERROR: ", "No available network");
			}
			return false;
		}
		return true;
	}

	private void checkAndShow(final boolean bAppLaunch) {

		// Every call counts a significant event, even when bAppLaunch is false and no dialog can
		// be shown.
		incrementSigEventCount();

		// Order matters: shouldPromptRating short-circuits before the network lookup, which here
		// runs on the caller's thread.
		if (bAppLaunch && shouldPromptRating() && isNetworkAvailable()) {
			showRatingDialog();
		}
	}

	/*
	 * Called on a significant event to increase the significant event count
	 */
	private void incrementSigEventCount() {

		// If the package lookup fails, versionCode stays -1. Unless the stored version is also -1,
		// that mismatch resets all per-version counters.
		int versionCode = -1;
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// App failed to load version code
		}

		if (currentVersion == -1) {
			currentVersion = versionCode;
		}

		// A new version code resets every per-version field, so ratings and declines apply to one
		// version only. The new event itself counts as 1.
		if (currentVersion == versionCode) {
			if (firstUseDate == null) {
				firstUseDate = new Date();
			}
			sigEventCount++;
		} else {
			currentVersion = versionCode;
			firstUseDate = null;
			useCount = 0;
			sigEventCount = 1;
			ratedCurrentVersion = false;
			declinedToRate = false;
			reminderRequestDate = null;
		}
		saveState();
	}

	/*
	 * Called at startup, just to increment the application use count
	 */
	private void incrementUseCount() {

		int versionCode = -1;
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// App failed to load version code
		}

		if (currentVersion == -1) {
			currentVersion = versionCode;
		}

		// Unlike the significant-event reset, this starts the first-use clock now and counts this
		// launch as 1.
		if (currentVersion == versionCode) {
			if (firstUseDate == null) {
				firstUseDate = new Date();
			}
			useCount++;
		} else {
			currentVersion = versionCode;
			firstUseDate = new Date();
			useCount = 1;
			sigEventCount = 0;
			ratedCurrentVersion = false;
			declinedToRate = false;
			reminderRequestDate = null;
		}
		saveState();
	}

	/*
	 * Load the data from shared preferences for tracking during app etc.
	 */
	private void loadState() {
		context.getResources();
		SharedPreferences prefs = context.getSharedPreferences(
				context.getPackageName(), 0);

		// Keys load only if the first-use key exists. saveState always writes it, so after any
		// save all fields load together.
		if (prefs.contains("APPIRATER_FIRST_USE_DATE")) {
			long firstUse = prefs.getLong("APPIRATER_FIRST_USE_DATE", -1L);
			// -1 is the sentinel saveState writes for a null date.
			if (-1L != firstUse) {
				firstUseDate = new Date(firstUse);
			}

			long reminderRequest = prefs.getLong(
					"APPIRATER_REMINDER_REQUEST_DATE", -1L);
			if (-1L != reminderRequest) {
				reminderRequestDate = new Date(reminderRequest);
			}

			useCount = prefs.getInt("APPIRATER_USE_COUNT", 0);

			sigEventCount = prefs.getInt("APPIRATER_SIG_EVENT_COUNT", 0);

			currentVersion = prefs.getInt("APPIRATER_CURRENT_VERSION", 0);

			ratedCurrentVersion = prefs.getBoolean(
					"APPIRATER_RATED_CURRENT_VERSION", false);

			declinedToRate = prefs.getBoolean("APPIRATER_DECLINED_TO_RATE",
					false);
		}
	}

	/**
	 * @return true if the rating dialog should be shown now
	 */
	private boolean shouldPromptRating() {
		try {

			// Do not prompt, if the user has asked for no reminders
			if (declinedToRate) {
				return false;
			}

			// Use has already rated the current version, no reminders
			if (ratedCurrentVersion) {
				return false;
			}

			Date dateNow = new Date();

			// A "remind me later" blocks the prompt for 2 * 86400 * 1000 = 172,800,000 ms (two
			// days) from the tap.
			if (reminderRequestDate != null) {
				// The user has requested a reminder, lets check the date
				long diff = dateNow.getTime() - reminderRequestDate.getTime();
				final long twoDaysInMs = 2l * 86400l * 1000l;

				if (diff < twoDaysInMs) {
					return false;
				}
			}

			// Check for min time since first use
			long diff = firstUseDate == null ? 0L
					: dateNow.getTime() - firstUseDate.getTime();

			// Before this age, at least 4 uses and 1 significant event are both required. After
			// it, the counts no longer matter.
			if (diff < 500654080L) {
				/*
				 * If the time since first launch is fewer than the min required,
				 * then only allow if minimum launches is reached
				 */

				if (useCount < 4) {
					return false;
				}

				if (sigEventCount < 1) {
					return false;
				}

			}

			// passed all checks, it should be displayed
			return true;

		} catch (Exception e) {
			AppLogger.reportException(e);
		}

		return false;
	}

	/*
	 * Save the details of the apprater and update the last date of displaying
	 * the popup
	 */
	private void saveState() {

		context.getResources();
		SharedPreferences prefs = context.getSharedPreferences(
				context.getPackageName(), 0);
		SharedPreferences.Editor editor = prefs.edit();

		// Null dates are stored as -1 so loadState can restore them as null.
		editor.putLong("APPIRATER_FIRST_USE_DATE",
				firstUseDate != null ? firstUseDate.getTime() : -1);
		editor.putLong(
				"APPIRATER_REMINDER_REQUEST_DATE",
				reminderRequestDate != null ? reminderRequestDate.getTime()
						: -1);
		editor.putInt("APPIRATER_USE_COUNT", useCount);
		editor.putInt("APPIRATER_SIG_EVENT_COUNT",
				sigEventCount);
		editor.putInt("APPIRATER_CURRENT_VERSION",
				currentVersion);
		editor.putBoolean(
				"APPIRATER_RATED_CURRENT_VERSION",
				ratedCurrentVersion);
		editor.putBoolean(
				"APPIRATER_DECLINED_TO_RATE",
				declinedToRate);

		// apply() writes asynchronously, so a read right after this sees the in-memory values.
		editor.apply();
	}

	/**
	 * AsyncTask methodology added to perform network operations in background.
	 *
	 */
	private class NetworkCheckTask extends AsyncTask<Void, Void, Void> {

		private boolean showDialog;
		private boolean networkAvailable;

		public NetworkCheckTask(boolean showDialog) {
			this.showDialog = showDialog;
		}

		@Override
		protected Void doInBackground(Void... params) {
			networkAvailable = isNetworkAvailable();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The use count grows on every run, whether or not a dialog may be shown.
			incrementUseCount();
			if (showDialog && shouldPromptRating() && networkAvailable) {
				showRatingDialog();
			}
		}
	}

	/*
	 * Shows the dialog popup, prepares it and updates the states of the dialogs
	 * rendering it.
	 */
	private void showRatingDialog() {

		try {
			Dialog dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			Resources resources = context.getResources();

			try {
				context.getPackageManager().getApplicationLabel(
						context.getPackageManager().getApplicationInfo(
								context.getPackageName(), 0));
			} catch (final PackageManager.NameNotFoundException e) {
			}

			UserPreferences preferences = UserPreferences.getInstance(context);

			dialog.setContentView(R.layout.dialog_appirater_new);
			// Layout direction is only adjusted when a non-zero language is selected.
			if(preferences.getUserSelectedLanguage()!=0){
				AppUtils2.applyLanguageDirection(dialog.getWindow().getDecorView(), context);
			}
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			LanguageTextView titleTextView = (LanguageTextView) dialog
					.findViewById(R.id.appirater_title);
			titleTextView.setText(AppUtils2.getTranslatedText(context,
					resources.getString(R.string.APPIRATER_RATE_BUTTON_NEW))
					+ " " + AppUtils2.getTranslatedText(context,
					resources.getString(R.string.application_name)));

			LanguageTextView messageTextView = (LanguageTextView) dialog
					.findViewById(R.id.appirater_message_area);
			messageTextView.setText(AppUtils2.getTranslatedText(context,
					resources.getString(R.string.APPIRATER_MESSAGE)));

			LanguageButton rateNowButton = (LanguageButton) dialog
					.findViewById(R.id.appirater_rate_button);
			rateNowButton.setText(AppUtils2.getTranslatedText(context,
					resources.getString(R.string.APPIRATER_RATE_BUTTON_NEW))
					+ " " + AppUtils2.getTranslatedText(context,
					resources.getString(R.string.application_name)));
			LanguageButton remindMeLaterButton = (LanguageButton) dialog
					.findViewById(R.id.appirater_rate_later_button);
			LanguageButton noThanksButton = (LanguageButton) dialog
					.findViewById(R.id.appirater_cancel_button);

			// Rating sets ratedCurrentVersion inside openStore, which stops prompts until the
			// version code changes.
			rateNowButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						openStore(context);
						dialog.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			remindMeLaterButton
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							try {
								// Starts the two-day quiet period checked in shouldPromptRating.
								reminderRequestDate = new Date();
								saveState();
								dialog.dismiss();
							} catch (Exception e) {
								AppLogger.reportException(e);
							}
						}
					});

			noThanksButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Stops prompts for this version. A version change clears the flag.
					declinedToRate = true;
					saveState();
					dialog.dismiss();
				}
			});

			// Any failure while building or showing the dialog is swallowed, so the caller never
			// sees it.
			dialog.show();

		} catch (Exception e) {
		}
	}

	/*
	 * Starts the async task that checks the network, counts the use and may
	 * show the rating dialog
	 */
	public void startAsyncCheck(boolean bAppLaunch) {

		NetworkCheckTask networkCheckTask = new NetworkCheckTask(bAppLaunch);
		networkCheckTask.execute();
	}

	/**
	 * Opens the store for user to rate the application
	 * 
	 * @param context
	 */
	public void openStore(Context context) {

		try {
			String appPackage = context.getPackageName();
			try {
				// Tries the store app first and falls back to the web page when no activity
				// handles the market scheme.
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=" + appPackage)));
			} catch (android.content.ActivityNotFoundException anfe) {
				context.startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id="
								+ appPackage)));
			}
			// Reached only after one of the launches succeeded. If both fail, the flag stays false
			// and the prompt can reappear.
			ratedCurrentVersion = true;
			saveState();
		} catch (Exception e0) {
			AppLogger.reportException(e0);
			e0.printStackTrace();
		}
	}

	/*
	 * Called externally on a significant event; counts it and may show the
	 * rating dialog
	 */
	public void checkRating(boolean bAppLaunch) {
		// The dialog can only appear when bAppLaunch is true, but the event is counted either way.
		checkAndShow(bAppLaunch);
	}
}
