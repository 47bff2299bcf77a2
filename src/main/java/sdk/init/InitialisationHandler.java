package sdk.init;

/**
 * The SDK's initialisation of one instance (load config, set up storage, sync remote config,
 * notify listeners). The tree holds only the log messages it writes, which carry their own
 * prefix and read nothing from it.
 */
public class InitialisationHandler {
}
