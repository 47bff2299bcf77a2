package kp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Debug data of a compiled coroutine (kotlin.coroutines.jvm.internal.DebugMetadata) under the name
 * the coroutines use: c class, f source file, l line numbers, m method.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface f_2 {
    String c() default "";

    String f() default "";

    int[] l() default {};

    String m() default "";
}
