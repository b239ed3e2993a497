// Stands for Play services' TaskCompletionSource (R8-renamed): a task finished from outside.
package unnamed;

public class ResultSink {
    public Exception error;

    public boolean fail(Exception exception) {
        if (error != null) {
            return false;
        }
        error = exception;
        return true;
    }
}
