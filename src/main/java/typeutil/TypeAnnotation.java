/*
 * Marker meta-annotation that can only be placed on annotation types and is kept at runtime, so
 * reflection can detect it.
 */
package typeutil;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface TypeAnnotation {
}
