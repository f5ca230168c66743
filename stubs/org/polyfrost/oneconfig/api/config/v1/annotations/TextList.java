// Stand-in for the config library's text list.
package org.polyfrost.oneconfig.api.config.v1.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TextList {
    String title();
    String description();
    String placeholder();
    String regex();
    String addText();
}
