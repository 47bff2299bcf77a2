/*
 * Builds a log message saying a test in-app finished showing, by passing a new StringBuilder, the
 * owning BodyRowsDao's logTag and fixed text to p_2.c.
 */
package app.inapp;

import androidx.work.p_2;

import kotlin.jvm.functions.Function0;

import lambdas.LambdaBase;

public final class TestInAppCompletedMessage extends LambdaBase implements Function0 {
    public TestInAppCompletedMessage(BodyRowsDao bodyRowsDao) {
        super(0);
        owner = bodyRowsDao;
    }

    @Override
    public final Object invoke() {
        return p_2.c(new StringBuilder(), owner.logTag, " show() : Completed showing test-inapp");
    }

    public final BodyRowsDao owner;
}
