package inapp.view;

/**
 * The in-app module's engine that builds a campaign's views (containers, images, media, nudges).
 * The tree holds only the log messages this class writes, which read its tag.
 */
public class InAppViewEngine {
    public final String tag = "InApp_7.1.4_ViewEngine";
}
