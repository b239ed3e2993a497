// Stands for firebase-components' Component (R8-renamed; Firebase is not served): what a registrar
// declares, with the fields the component monitor reads to rebuild it around a tracing factory.
package unnamed;

import java.util.Set;

public final class RegisteredComponent {
    public final String name;
    public final Set interfaces;
    public final Set dependencies;
    public final int instantiation;
    public final int kind;
    public final ComponentCreator factory;
    public final Set events;

    public RegisteredComponent(String name, Set interfaces, Set dependencies, int instantiation, int kind,
            ComponentCreator factory, Set events) {
        this.name = name;
        this.interfaces = interfaces;
        this.dependencies = dependencies;
        this.instantiation = instantiation;
        this.kind = kind;
        this.factory = factory;
        this.events = events;
    }
}
