/*
 * Stands for kotlinx-coroutines' flow.internal.AbstractSharedFlowSlot: a slot a collector takes
 * from its flow (allocate) and gives back (free), free returning the continuations to resume.
 */
package unnamed;

public interface PoolSlot {

    boolean allocate(PooledCharCursor owner);

    RequestContext[] free(PooledCharCursor owner);
}
