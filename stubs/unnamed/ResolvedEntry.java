// Stands for Jackson's JsonSerializer as its SerializerCache holds it (R8-renamed).
package unnamed;

public class ResolvedEntry {
}
