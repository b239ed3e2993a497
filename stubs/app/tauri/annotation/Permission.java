/* Stand-in for the Tauri Android library (not served): one permission alias of a plug-in and the Android permissions behind it. */
package app.tauri.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Permission {
    String alias();

    String[] strings();
}
