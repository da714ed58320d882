/*
 * Retained at run time and allowed only on methods. value holds one Lifecycle.Event, which
 * reflective code can read from the annotated method.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method to be called for the given lifecycle event.
 */
@Deprecated
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface LifecycleEventHook {
    Lifecycle.Event value();
}
