/*
 * Zero-argument function object for a log message. Its invoke method passes a new StringBuilder,
 * the DAO's tag and the getText() label to p_2.c and returns the result.
 */
package app.push.actions;

import androidx.work.p_2;

import kotlin.jvm.functions.Function0;

import lambdas.LambdaBase;

public final class GetTextLog extends LambdaBase implements Function0 {
    public final SongDurationDao dao;

    public GetTextLog(SongDurationDao dao) {
        super(0);
        this.dao = dao;
    }

    @Override
    public final Object invoke() {
        return p_2.c(new StringBuilder(), this.dao.tag, " getText() : ");
    }
}
