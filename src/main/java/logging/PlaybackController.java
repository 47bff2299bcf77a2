package logging;

/**
 * Crashlytics' breadcrumb source (its BreadcrumbSource), under the name CrashlyticsBreadcrumbRegistrar
 * implements: it is asked to register the handler that breadcrumb events go to.
 */
public interface PlaybackController {
    void registerHandler(PlaybackListener listener);
}
