/*
 * Describes a push provider with an enabled flag, its ProviderSettings, and a token that can be
 * set and read back.
 */
package push.token;

import settings.ProviderSettings;

public interface PushProvider {
    boolean isEnabled();

    ProviderSettings getSettings();

    void setToken(String str);

    String getToken();
}
