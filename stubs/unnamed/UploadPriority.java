// Stands for Google datatransport's Priority (R8-renamed; not served), with its three values.
package unnamed;

public enum UploadPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST,
}
