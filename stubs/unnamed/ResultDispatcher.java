// Stands for the androidx.activity holder whose listener results are delivered to on the main
// thread (not served).
package unnamed;

public final class ResultDispatcher {
    public ResultListener listener;
}
