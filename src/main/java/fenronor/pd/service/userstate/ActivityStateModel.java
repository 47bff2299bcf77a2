/*
 * StateModel keyed by activity type: equals and hashCode use only the activity, so models with
 * different timestamps or confidence are equal and share one slot in CurrentUserState's map.
 */
package fenronor.pd.service.userstate;

import fenronor.pd.service.api.userstate.activity.UserStateActivityType;

public class ActivityStateModel extends StateModel {

	private UserStateActivityType mActivity;

	public ActivityStateModel(long timeStamp, float confidence, UserStateActivityType activity) {
		super(timeStamp, confidence);
		mActivity = activity;
	}

	public UserStateActivityType getActivity() {
		return mActivity;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null || obj.getClass() != getClass()) {
			return false;
		}
		ActivityStateModel objToCompare = (ActivityStateModel) obj;
		return (objToCompare.getActivity() == getActivity());
	}

	@Override
	public int hashCode() {
		// Throws NullPointerException if the activity was null.
		return mActivity.hashCode();
	}
}
