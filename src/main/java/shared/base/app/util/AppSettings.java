package shared.base.app.util;

/**
 * The home screen's name for {@link app.ui.support.AppSettings}.
 */
public class AppSettings {

    /** Makes the shared settings, with their HTTP client, if not made yet. */
    public static void init() {
        app.ui.support.AppSettings.getInstance();
    }
}
