/*
 * Stands for Jackson's com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility.
 */
package unnamed;

/**
 * Unlike Jackson's Visibility, this stub has no isVisible method.
 */
public enum DetectLevel {
    ANY,
    NON_PRIVATE,
    PROTECTED_AND_PUBLIC,
    PUBLIC_ONLY,
    NONE,
    DEFAULT
}
