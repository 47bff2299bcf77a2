/*
 * A single callback that asks for a login through a social network, carrying a parameter map, the
 * login type and a source string.
 */
package com.ixtania.myplay.activity.ui.listeners;

import com.ixtania.myplay.activity.data.dao.ixtania.IxtaniaLoginType;
import com.ixtania.myplay.activity.data.dao.ixtania.SocialNetwork;

import java.util.Map;

public interface SocialLoginCallback {
	
	void onSocialLoginRequested(SocialNetwork socialNetwork, Map<String, Object> map,IxtaniaLoginType ixtaniaLoginType, String source);

}
