/* Stands for the continuation (select clause) a receive from a ServiceScope resumes. */
package unnamed;

public interface SequenceSource extends RequestContext {
}
