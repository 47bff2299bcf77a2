package fenronor.pd.service;

import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener {

	private StartActivity activity;

	/**
	 * The listener keeps the activity only so it can close it.
	 */
	FinishClickListener(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
