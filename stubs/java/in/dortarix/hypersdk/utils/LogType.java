// Stands in for the in.dortarix payment SDK's log kinds (not served).
package in.dortarix.hypersdk.utils;

public enum LogType {
    INFO, ERROR
}
