// Stand-in for the host program: the description a plug-in class carries.
package seeme.plugin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PlugInDetail {
	String plugInId();

	String provider();

	String resourceBundle();

	String imageBase();

	String description();

	String[] requiredPlugIns() default {};

	String icon();
}
