// Stand-in for the vendor event bus SDK (not published): marks a one-argument method that hears
// posted events of its argument's type.
package com.linecorp.rxeventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    SubscriberType subscriberType() default SubscriberType.MAIN;
}
