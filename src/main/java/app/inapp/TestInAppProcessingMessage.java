/*
 * Builds a log message saying a test in-app is being processed, by passing a new StringBuilder,
 * the owning BodyRowsDao's logTag and fixed text to p_2.c.
 */
package app.inapp;

import androidx.work.p_2;

import kotlin.jvm.functions.Function0;

import lambdas.LambdaBase;

public final class TestInAppProcessingMessage extends LambdaBase implements Function0 {
    public TestInAppProcessingMessage(BodyRowsDao bodyRowsDao) {
        super(0);
        owner = bodyRowsDao;
    }

    @Override
    public final Object invoke() {
        return p_2.c(new StringBuilder(), owner.logTag, " show() : processing test in-app");
    }

    public final BodyRowsDao owner;
}
