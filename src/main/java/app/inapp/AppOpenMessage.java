/*
 * Builds a log message only when invoked, by passing a new StringBuilder, the owning
 * HtmlAssetCleaner's logTag and the text " onAppOpen() : " to p_2.c.
 */
package app.inapp;

import androidx.work.p_2;

import kotlin.jvm.functions.Function0;

import lambdas.LambdaBase;

public final class AppOpenMessage extends LambdaBase implements Function0 {
    public AppOpenMessage(HtmlAssetCleaner htmlAssetCleaner) {
        super(0);
        owner = htmlAssetCleaner;
    }

    @Override
    public final Object invoke() {
        return p_2.c(new StringBuilder(), owner.logTag, " onAppOpen() : ");
    }

    public final HtmlAssetCleaner owner;
}
