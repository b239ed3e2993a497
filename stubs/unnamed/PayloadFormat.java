// Stands for the format a LiveKit payload declares (its kind is only printed in errors).
package unnamed;

public interface PayloadFormat {
}
