/*
 * Runtime-retained annotation for fields and methods that carries one required name in value plus
 * optional alternate names, which default to none.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface AlternateNames {
    String[] alternate() default {};

    String value();
}
