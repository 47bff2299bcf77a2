package androidx.appcompat.widget;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Kotlin's MutableList.removeAll(predicate) under the R8 name the Clarity frame listener calls: f. */
public final class b0_2 {
    private b0_2() {}

    public static <T> boolean f(List<T> list, Function1<? super T, Boolean> predicate) {
        return CollectionsKt.removeAll(list, predicate);
    }
}
