// Stand-in for the config library's slider.
package org.polyfrost.oneconfig.api.config.v1.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Slider {
    String title();
    String description();
    float min();
    float max();
    float step();
}
