package jp.quatenex.line.barato.analytics.ga.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * How a screen is reported to analytics: under screenName, when its screen opens (autoTracking),
 * or not at all (enabled = false).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface GAScreenTracking {

    boolean enabled() default true;

    boolean autoTracking() default true;

    String screenName() default "";
}
