// Stands in for the MoEngage SDK's logger type (not served) that SdkConfiguration holds.
package logging;

public class SdkLogger {
}
