/*
 * Field annotation, kept at run time, giving a display name and whether the field is required.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldLabel
{
    String name();

    /**
     * Fields count as required unless marked false.
     */
    boolean required() default true;
}
