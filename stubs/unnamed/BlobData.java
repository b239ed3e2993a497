// Stands for the generated message of a blob request's blob field (LiveKit protocol).
package unnamed;

public final class BlobData {
}
