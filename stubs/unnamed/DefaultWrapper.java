// Stands for the LiveKit default that wraps one content object (R8-renamed).
package unnamed;

public final class DefaultWrapper {
    public final WrapperContent content;

    public DefaultWrapper(WrapperContent content) {
        this.content = content;
    }
}
