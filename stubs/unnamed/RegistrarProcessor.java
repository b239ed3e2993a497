// Stands for firebase-components' ComponentRegistrarProcessor (R8-renamed; Firebase is not
// served): rewrites the components a registrar declares.
package unnamed;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface RegistrarProcessor {
    List processRegistrar(ComponentRegistrar registrar);
}
