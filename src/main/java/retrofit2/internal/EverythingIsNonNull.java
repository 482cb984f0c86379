/*
 * Documented marker annotation, kept at runtime, that itself carries the @Nonnull annotation.
 */
package retrofit2.internal;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.Nonnull;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Nonnull
public @interface EverythingIsNonNull {}
