/*
 * Decides whether a token must be sent: true when the saved token is empty or differs from the
 * current one, for example saved "" or saved A against current B.
 */
package com.moengage.mi.push;

import com.moengage.core.MoEUtils;

public final class TokenChangeChecker {

    public final boolean isTokenChanged(String savedToken, String currentToken) {
        return MoEUtils.isEmptyString(savedToken) || !savedToken.equals(currentToken);
    }
}
