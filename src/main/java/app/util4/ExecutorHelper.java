/*
 * Groups small unrelated static helpers (hash mixing, string concatenation, dependency wiring for
 * component builders, a null check and prefixed logging) with a Resettable factory whose create
 * delegates to AbtRegistrar.a.
 */
package app.util4;

import com.google.firebase.abt.component.AbtRegistrar;

import java.util.ArrayList;
import java.util.List;

import builders.ComponentBuilder;
import builders.Dependency;

import components.ModelOptions;
import components.Resettable;

public final class ExecutorHelper implements Resettable {
    /**
     * Computes (list.hashCode() + i) * i2 with int overflow wrapping; e.g. hashCode 10, i 3 and i2
     * 31 give 403.
     */
    public static int combineHash(List list, int i, int i2) {
        return (list.hashCode() + i) * i2;
    }

    public static String concat(String str, Object obj) {
        return new StringBuilder(str).append(obj).toString();
    }

    /**
     * Adds two dependencies to componentBuilder, appends the separate componentBuilder2 to
     * arrayList, and returns a fresh builder; componentBuilder itself is not added to the list.
     */
    public static ComponentBuilder addComponentPair(int i, Dependency.Kind kind, ComponentBuilder componentBuilder, int i2, Dependency.Kind kind2, ArrayList arrayList, ComponentBuilder componentBuilder2) {
        componentBuilder.addDependency(Dependency.of(i, kind));
        componentBuilder.addDependency(Dependency.of(i2, kind2));
        arrayList.add(componentBuilder2);
        return new ComponentBuilder();
    }

    /**
     * Throws ClassCastException for any non-null argument; only null passes.
     */
    public static void requireNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    /**
     * The message is str followed by the decimal i, logged under str2.
     */
    public static void logFormatted(String str, int i, String str2) {
        common.Logger.log(str2, new StringBuilder(str).append(i).toString());
    }

    @Override
    public Object create(ModelOptions modelOptions) {
        return AbtRegistrar.a(modelOptions);
    }
}
