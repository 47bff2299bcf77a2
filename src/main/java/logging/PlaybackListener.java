package logging;

/**
 * The handler that breadcrumb events go to: Crashlytics' BreadcrumbHandler, under the name
 * CrashlyticsBreadcrumbRegistrar uses.
 */
public interface PlaybackListener extends com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler {
}
