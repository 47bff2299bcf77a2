/*
 * Builds a log message only when invoked, by passing a new StringBuilder, the owning BodyRowsDao's
 * logTag and the text " show() : " to p_2.c.
 */
package app.inapp;

import androidx.work.p_2;

import kotlin.jvm.functions.Function0;

import lambdas.LambdaBase;

public final class ShowMessage extends LambdaBase implements Function0 {
    public ShowMessage(BodyRowsDao bodyRowsDao) {
        super(0);
        owner = bodyRowsDao;
    }

    @Override
    public final Object invoke() {
        return p_2.c(new StringBuilder(), owner.logTag, " show() : ");
    }

    public final BodyRowsDao owner;
}
