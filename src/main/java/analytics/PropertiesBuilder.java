package analytics;

/**
 * The SDK's builder of event/user attributes (dates, locations, objects). The tree holds only
 * the log messages it writes, which carry their own prefix and read nothing from it.
 */
public class PropertiesBuilder {
}
