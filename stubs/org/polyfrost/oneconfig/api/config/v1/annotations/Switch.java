// Stand-in for the config library's switch.
package org.polyfrost.oneconfig.api.config.v1.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Switch {
    String title();
    String description();
}
