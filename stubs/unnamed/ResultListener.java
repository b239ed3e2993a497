// Stands for the androidx.activity listener that takes a result by request code (not served).
package unnamed;

public interface ResultListener {
    void deliver(int requestCode, Object result);
}
