/*
 * Annotation kept at runtime for fields and methods, so reflection can read it; it carries a
 * required string value and optional alternate strings, empty by default.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
@Documented
public @interface FieldAlias {
    String[] alternate() default {};

    String value();
}
