// Stands for the state AddTrackTask's kind 1 reads its value from: a context holding the value.
package unnamed;

public final class RequestState {
    public final Context context = new Context();

    public static final class Context {
        public Object value;
    }
}
