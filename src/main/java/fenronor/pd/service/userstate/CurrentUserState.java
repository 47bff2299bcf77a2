/*
 * Holds the latest UserStateData for each state type. Because StateModel keys compare by type
 * alone, an update with a fresh model of the same type replaces the earlier value.
 */
package fenronor.pd.service.userstate;

import fenronor.pd.service.api.userstate.UserStateData;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CurrentUserState implements Serializable {
        
	private Map<StateModel, UserStateData> mCurrentUserState = new HashMap<StateModel, UserStateData>();

	public UserStateData getCurrentSpecificUserState(StateModel key) {
		return (mCurrentUserState.get(key));
	}

	public void updateSpecificUserState(UserStateData userState, StateModel key) {
		mCurrentUserState.put(key, userState);
	}

	
	/**
	 * Returns the live map, so changes made by callers alter the stored state.
	 */
	public Map<StateModel, UserStateData> getAllCurrentUserStates() {
		return mCurrentUserState;
	}

	
}
