/* Stands for kotlinx-coroutines' ProducerScope/SendChannel as DelegatingCoroutine implements it. */
package unnamed;

public interface SubscribeRequest {

    Object runWith(Invocation invocation, Object param);
}
