/* Stands for kotlinx-coroutines' JobSupport.Finishing: a job state still completing. */
package unnamed;

public interface PendingState {

    boolean isCancelling();
}
