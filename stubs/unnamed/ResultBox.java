/*
 * Stands for kotlinx-coroutines' channels.ChannelResult boxed (a value class the Java side
 * cannot construct): the received element, or the closed marker.
 */
package unnamed;

public final class ResultBox {

    public final Object holder;

    public ResultBox(Object holder) {
        this.holder = holder;
    }

    @Override
    public String toString() {
        return "Value(" + this.holder + ')';
    }
}
