// Stands in for the MoEngage SDK's base configuration (not served): the in-app module's
// SdkConfiguration hands its base to this constructor; no setting of it is read here.
package base;

public class BaseConfiguration {
    public BaseConfiguration() {
    }

    protected BaseConfiguration(BaseConfiguration baseConfiguration) {
    }
}
