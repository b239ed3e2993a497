/*
 * Continuation for KeyedLoader.load: on resumption it records the result, sets the sign bit of
 * label, and re-enters owner.load with a null key and this object, returning whatever load
 * returns.
 */
package unnamed;

public final class ResumeContinuation extends ResumableBase {
    public KeyedLoader target;
    public String key;
    public Object result;
    public int label;
    public final KeyedLoader owner;

    public ResumeContinuation(KeyedLoader owner, ResumableBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.load((String) null, (ResumableBase) this);
    }
}
