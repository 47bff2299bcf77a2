// Stands in for the MoEngage SDK core's push settings (core module, not served): which push
// service the token is for and whether push is on.
package settings;

public class ProviderSettings {
    public final String pushService;
    public final boolean isPushEnabled;

    public ProviderSettings(String pushService, boolean isPushEnabled) {
        this.pushService = pushService;
        this.isPushEnabled = isPushEnabled;
    }
}
