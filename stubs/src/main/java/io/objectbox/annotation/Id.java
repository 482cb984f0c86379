// Stand-in for ObjectBox 1.x (io.objectbox.annotation.Id): marks the long id field of an entity.
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Id {
    /** When true, the id the object carries is used as is instead of a new one being assigned. */
    boolean assignable() default false;
}
