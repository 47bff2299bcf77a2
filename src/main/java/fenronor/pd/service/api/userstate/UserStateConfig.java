/*
 * Holds confidence threshold pairs per activity type and per location type, each in its own map
 * keyed by that type. The two set overloads check a pair, wrap it in a ConfidenceLevelThresholds
 * and store it, while the map setters replace a whole map at once. The exception message in each
 * set overload is built at run time by decodeString from the static byte array.
 */
package fenronor.pd.service.api.userstate;

import fenronor.pd.service.api.userstate.activity.UserStateActivityType;
import fenronor.pd.service.api.userstate.location.UserStateLocationType;
import fenronor.pd.service.userstate.ConfidenceLevelThresholds;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UserStateConfig implements Serializable {

	/**
	 * Starts empty; each set call adds or replaces one entry, so a repeated type keeps only its
	 * last pair.
	 */
	private Map<UserStateActivityType, ConfidenceLevelThresholds> mConfidenceLevelThresholdsPerActivityMap = new HashMap<UserStateActivityType, ConfidenceLevelThresholds>();
	private Map<UserStateLocationType, ConfidenceLevelThresholds> mConfidenceLevelThresholdsPerLocationMap = new HashMap<UserStateLocationType, ConfidenceLevelThresholds>();

	public void set(UserStateActivityType activityType, float thresholdStart, float thresholdEnd){
		// A pair is stored only when thresholdStart is strictly greater than thresholdEnd; equal
		// values such as 0.5 and 0.5 also throw, and the map is left unchanged.
		if(thresholdStart <= thresholdEnd){
			cursor = (stepCounter + 97) % 128;
			byte b = (byte) (encodedBytes[11] - 1);
			throw new IllegalArgumentException(decodeString(b, b, b).intern());
		}
		mConfidenceLevelThresholdsPerActivityMap.put(activityType, new ConfidenceLevelThresholds (thresholdStart, thresholdEnd));
	}
	
	public void set(UserStateLocationType activityType, float thresholdStart, float thresholdEnd){
		if(thresholdStart <= thresholdEnd){
			byte b = (byte) (encodedBytes[11] - 1);
			throw new IllegalArgumentException(decodeString(b, b, b).intern());
		}
		mConfidenceLevelThresholdsPerLocationMap.put(activityType, new ConfidenceLevelThresholds (thresholdStart, thresholdEnd));
	}
	
	/**
	 * Keeps the caller's map reference rather than copying its entries, so later edits to that map
	 * show up here; after a null is passed, later set calls fail with a NullPointerException.
	 */
	public void setActivityConfig(Map<UserStateActivityType, ConfidenceLevelThresholds> config){
		mConfidenceLevelThresholdsPerActivityMap = config;
	}

	public void setLocationConfig(Map<UserStateLocationType, ConfidenceLevelThresholds> config){
		mConfidenceLevelThresholdsPerLocationMap = config;
	}

	public Map<UserStateActivityType, ConfidenceLevelThresholds> getActivityConfig(){
		return mConfidenceLevelThresholdsPerActivityMap;
	}
	
	public Map<UserStateLocationType, ConfidenceLevelThresholds> getLocationConfig(){
		return mConfidenceLevelThresholdsPerLocationMap;
	}
	private static final byte[] encodedBytes = new byte[]{47, 57, -22, 100, -41, -6, 15, -13, 82, -67, -12, 1, 8, -3, 5, -1, -9, 11, -2, 69, -76, 7, -17, 17, -7, 76, -83, 11, -7, -6, 9, 8, 68, -66, -3, 69, -71, -11, 13, 4, -19, 15, -13, 82, -84, 12, 7, -13, 78, -69, -19, 15, -11, 84, -67, -12, 1, 8, -3, 5, -1, -9, 11, -2, 69, -76, 7, -17, 17, -7, 62};
	private static int rotation = 60;
	private static int cursor = 0;
	private static int stepCounter = 1;
	// Rebuilds a string from the running differences stored in encodedBytes
	private static String decodeString(short startIndex, short encODING, short levelType) {
		int length = (levelType * 2) + 68;
		byte[] source = encodedBytes;
		int startPos = 3 - (startIndex * 4);
		int value = 69 - (encODING * 2);
		byte[] result = new byte[length];
		int lastIndex = length - 1;
		int index;
		if(source == null){
			int counter = cursor + 51;
			stepCounter = counter % 128;
			if(!(counter % 2 == 0)){
				index = 0;
				value = startPos - lastIndex;
				cursor = (stepCounter + 15) % 128;
			}else{
				value = startPos - lastIndex;
				index = 0;
			}
		}else{
			index = 0;
		}
		while (true) {
			startPos++;
			result[index] = (byte) value;
			if(index == lastIndex){
				// The two-argument String constructor puts 0 in each char's high byte, so each
				// char holds the byte's unsigned value.
				return new String(result, 0);
			}
			index++;
			byte delta = source[startPos];
			stepCounter = (cursor + 93) % 128;
			value = value - delta;
			cursor = (stepCounter + 15) % 128;
		}
	}
}
