package annotations2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * {@link Toggle} is a runtime-visible marker for methods, constructors and fields, carrying a
 * boolean that defaults to true.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.FIELD})
public @interface Toggle {
    // A bare @Toggle reads as true at runtime.
    boolean value() default true;
}
