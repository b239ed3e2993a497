// Stands for WebRTC ThreadUtils' exception box (R8-renamed; WebRTC is not served): the exception
// a call made on another thread threw.
package unnamed;

public class ErrorHolder {
    public Exception error;
}
