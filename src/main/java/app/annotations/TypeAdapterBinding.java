/*
 * Annotation kept at runtime on types and fields; it names a class in value and has a nullSafe
 * flag that defaults to true.
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface TypeAdapterBinding {
    boolean nullSafe() default true;

    Class<?> value();
}
