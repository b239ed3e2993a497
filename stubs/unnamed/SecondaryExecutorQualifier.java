// Stands for one of firebase-common's executor qualifier annotations (R8-renamed; Firebase is not
// served), the one the registrar's other kinds ask for.
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SecondaryExecutorQualifier {
}
