package unnamed;

import java.util.LinkedHashMap;

import kotlin.coroutines.Continuation;

public final class ResumableCall extends ResumableBase {
    public StateHolder savedState;
    public ContinuationHost savedHost;
    public LinkedHashMap savedMap;
    public String savedText;
    public Object result;
    public int label;
    public final ContinuationHost host;

    public ResumableCall(ContinuationHost continuationHost, Continuation key) {
        super(key);
        this.host = continuationHost;
    }

    // The state-machine step of ContinuationImpl is invokeSuspend; resumeWith (void) is the base's.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit marks the call as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.host.process(null, this);
    }
}
