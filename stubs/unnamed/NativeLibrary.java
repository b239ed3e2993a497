// Stands for a uniffi-generated native library binding (UniffiLib, a JNA Library). The native
// code is not served here; the stand-in only marks that the binding was loaded.
package unnamed;

public interface NativeLibrary {
}
