// Stands for firebase-components' com.google.firebase.components.ComponentRegistrar (Firebase is
// not served): a library's list of components.
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
    List getComponents();
}
