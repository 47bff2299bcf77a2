/*
 * Groups static helpers with a logger and a graph neighbour source. The static helpers clamp
 * numbers, compare objects with null handling, check byte ranges as UTF-8 and compare types
 * structurally. For type comparison, sameTypes and sameSimpleTypes call each other down through
 * type arguments. Instances write log messages under the FirebaseCrashlytics tag, where messages
 * at INFO or above always pass the level check. Instances also give Traversal the supertype
 * classes of a class descriptor as its neighbours. DEFAULT and SECONDARY hold no state and behave
 * the same.
 */
package app.builtins;

import android.util.Log;

import graph.Traversal;
import model.ClassDescriptor;
import java.util.ArrayList;
import java.util.List;
import reflect.PropertyRef;
import types.BoundedType;
import types.PlainType;
import typesystem.ArgumentRef;
import typesystem.SimpleTypeRef;
import typesystem.TypeContext;
import typesystem.TypeRef;

// Default and Secondary CrashlyticsLogger implementations
public final class CrashlyticsLogger implements Traversal.NeighborSource {

    public static final CrashlyticsLogger DEFAULT = new CrashlyticsLogger();
    public static final CrashlyticsLogger SECONDARY = new CrashlyticsLogger();

    /**
     * Returns min when value is below it, and otherwise max when value is above it, so
     * clampFloat(1.5f, 0f, 1f) gives 1f. NaN fails both comparisons and is returned unchanged. If
     * min exceeds max, the result is min for values below min and max for all others.
     */
    public static float clampFloat(float value, float min, float max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    /**
     * Uses the same order of checks for ints: clampInt(15, 0, 10) gives 10 and clampInt(-3, 0, 10)
     * gives 0.
     */
    public static int clampInt(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    /**
     * Two nulls match through ==. A null first argument with a non-null second gives false.
     * Otherwise first.equals decides.
     */
    public static boolean objectsEqual(Object first, Object second) {
        return first == second || first != null && first.equals(second);
    }

    // Packs the bytes of an unfinished UTF-8 sequence at the end of the range into a state value, or -1 if malformed.
    public static int incompleteUtf8State(int index, byte[] bytes, int limit) {
        // The lead byte sits just before index, and remaining counts the bytes after it up to
        // limit. partialUtf8State only calls this with 0, 1 or 2 remaining.
        byte first = bytes[index - 1];
        int remaining = limit - index;
        int malformed = -1;
        // Bytes at or below -65 as signed values (0x80 to 0xBF) are continuation bytes. A lead
        // above -12 is rejected.
        if (remaining != 0) {
            if (remaining != 1) {
                if (remaining != 2) {
                    // Three or more trailing bytes would form a full sequence, which
                    // partialUtf8State checks itself instead of calling here.
                    throw new AssertionError();
                }
                byte second = bytes[index];
                byte third = bytes[index + 1];
                // The lead and the two trailing bytes are combined by XOR at shifts of 0, 8 and 16
                // bits into one int.
                return first <= -12 && second <= -65 && third <= -65 ? second << 8 ^ first ^ third << 16 : malformed;
            }
            byte second = bytes[index];
            return first <= -12 && second <= -65 ? first ^ second << 8 : malformed;
        }
        // With nothing after the lead, the lead byte itself is the state.
        return first > -12 ? -1 : (int) first;
    }

    // Returns 0 for well-formed UTF-8, -1 for malformed input, otherwise the state of a sequence cut off at the end.
    public static int partialUtf8State(int index, byte[] bytes, int limit) {
        // Skips the leading run of ASCII bytes, which are the non-negative ones.
        for (; index < limit && bytes[index] >= 0; index++) {}
        int valid = 0;
        if (index < limit) {
            while (index < limit) {
                int next = index + 1;
                byte lead = bytes[index];
                if (lead < 0) {
                    // Two-byte lead: a sequence cut off at limit returns the lead, while a lead
                    // below -62 or a non-continuation second byte gives -1.
                    if (lead < -32) {
                        if (next >= limit) {
                            return lead;
                        }
                        if (lead >= -62) {
                            index = next + 1;
                            if (bytes[next] <= -65) {
                                continue;
                            }
                        }
                        return -1;
                    }
                    // Three-byte lead: lead -32 needs a second byte of at least -96, and lead -19
                    // needs one below -96. This keeps out overlong forms and surrogates.
                    if (lead < -16) {
                        if (next >= limit - 1) {
                            // Example: for bytes 0x41 0xE2 0x82 with limit 3, the ASCII skip stops
                            // at index 1 and next is 2. This line then returns the packed state of
                            // 0xE2 followed by 0x82.
                            return incompleteUtf8State(next, bytes, limit);
                        }
                        int thirdPos = next + 1;
                        byte second = bytes[next];
                        if (second <= -65 && (lead != -32 || second >= -96) && (lead != -19 || second < -96)) {
                            index = thirdPos + 1;
                            if (bytes[thirdPos] <= -65) {
                                continue;
                            }
                        }
                        return -1;
                    }
                    // Four-byte lead: with fewer than three following bytes the packed state is
                    // returned. Otherwise the lead and second byte are tested together, and the
                    // second, third and fourth bytes must all be continuations.
                    if (next >= limit - 2) {
                        return incompleteUtf8State(next, bytes, limit);
                    }
                    int thirdPos = next + 1;
                    int second = bytes[next];
                    if (second > -65) {
                        return -1;
                    }
                    // The second byte, after adding 112, is combined with the lead shifted into
                    // the top bits, and the pair is rejected when the shifted sum is nonzero.
                    second += 112;
                    if (second + (lead << 28) >> 30 != 0) {
                        return -1;
                    }
                    int fourthPos = thirdPos + 1;
                    if (bytes[thirdPos] > -65) {
                        return -1;
                    }
                    next = fourthPos + 1;
                    if (bytes[fourthPos] > -65) {
                        return -1;
                    }
                }
                index = next;
            }
            // Reaching limit without an early return means every sequence in the range was
            // complete and well-formed.
            return valid;
        }
        return valid;
    }

    // Structural equality of two simple types: shape, nullability and constructor, then each non-star argument.
    public static boolean sameSimpleTypes(TypeContext context, SimpleTypeRef first, SimpleTypeRef second) {
        // The not-null check only compares whether each side has a not-null form, not what those
        // forms are.
        if (context.argumentCount(first) == context.argumentCount(second) && context.isNullable(first) == context.isNullable(second)
                && (context.asNotNullType(first) == null ? 1 : 0) == (context.asNotNullType(second) == null ? 1 : 0)
                && context.sameConstructors(context.constructorOf(first), context.constructorOf(second))) {
            // identicalArguments lets the per-argument loop be skipped.
            if (context.identicalArguments(first, second)) {
                return true;
            }
            int count = context.argumentCount(first);
            for (int index = 0; index < count; index++) {
                ArgumentRef firstArgument = context.argumentAt(first, index);
                ArgumentRef secondArgument = context.argumentAt(second, index);
                // A star on only one side is a mismatch, while two stars match without checking
                // variance or type.
                if (context.isStar(firstArgument) != context.isStar(secondArgument)) {
                    return false;
                }
                if (!context.isStar(firstArgument)) {
                    if (context.varianceOf(firstArgument) != context.varianceOf(secondArgument)) {
                        return false;
                    }
                    // Argument types are compared through sameTypes, so nested arguments are
                    // checked to any depth.
                    if (!sameTypes(context, context.typeOf(firstArgument), context.typeOf(secondArgument))) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Compares by identity first, then as two plain types, then as two bounded types on both lower
     * and upper bounds. A plain type compared with a bounded one is unequal.
     */
    public static boolean sameTypes(TypeContext context, TypeRef first, TypeRef second) {
        boolean result = true;
        if (first == second) {
            return true;
        }
        PlainType firstPlain = context.asPlain(first);
        PlainType secondPlain = context.asPlain(second);
        if (firstPlain != null && secondPlain != null) {
            return sameSimpleTypes(context, firstPlain, secondPlain);
        }
        BoundedType firstBounded = context.asBounded(first);
        BoundedType secondBounded = context.asBounded(second);
        if (firstBounded != null && secondBounded != null) {
            return !sameSimpleTypes(context, context.lowerBound(firstBounded), context.lowerBound(secondBounded))
                    || !sameSimpleTypes(context, context.upperBound(firstBounded), context.upperBound(secondBounded)) ? false : result;
        }
        return false;
    }

    /**
     * Levels at INFO or above always pass, and lower ones pass only if Log.isLoggable allows them
     * for the tag. So logWarning always reaches Log.w, while logDebug and logVerbose may be
     * dropped.
     */
    public boolean isLoggable(int level) {
        return Log.INFO <= level || Log.isLoggable("FirebaseCrashlytics", level);
    }

    @Override
    public Iterable neighborsOf(Object node) {
        // The classes of the supertypes are the traversal neighbours; a supertype whose declaration
        // is not a class is left out. A node that is not a ClassDescriptor makes this cast throw.
        ClassDescriptor descriptor = (ClassDescriptor) node;
        // Reading the static field makes sure the customizer class is initialized
        PropertyRef<Object>[] properties = BuiltInsCustomizer.PROPERTIES;
        // There is no deduplication, so a class reached through two supertypes is listed twice.
        List<Object> neighbors = new ArrayList<>();
        for (var supertype : descriptor.getTypeConstructor().getSupertypes()) {
            var declaration = supertype.getConstructor().getDeclarationDescriptor();
            if (declaration != null && declaration.getOriginal() instanceof ClassDescriptor) {
                neighbors.add(declaration.getOriginal());
            }
        }
        return neighbors;
    }

    public void logDebug(String message) {
        if (isLoggable(Log.DEBUG)) {
            // A null throwable is passed, so only the message is written.
            Log.d("FirebaseCrashlytics", message, null);
        }
    }

    public void logVerbose(String message) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
    }

    public void logWarning(String message, Exception e) {
        if (isLoggable(Log.WARN)) {
            Log.w("FirebaseCrashlytics", message, e);
        }
    }
}
