// Shop server stand-in: a business error, answered as HTTP 200 with this code and msg.
package shopserver;

public class ApiError extends RuntimeException {
    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
