/*
 * Stands for kotlinx-coroutines' MutableSharedFlow, which MutableValue (MutableStateFlow) extends;
 * no member of it is called here.
 */
package unnamed;

public interface ValueSource {
}
