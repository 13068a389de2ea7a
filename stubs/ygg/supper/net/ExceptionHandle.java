// Stand-in for the maker's base library (ygg.supper), written from its callers.
package ygg.supper.net;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * Turns any failure of a request into a {@link ResponeThrowable} with a code and a text to show.
 */
public class ExceptionHandle {
    private static final int UNKNOWN = 1000;
    private static final int PARSE_ERROR = 1001;
    private static final int NETWORK_ERROR = 1002;
    private static final int HTTP_ERROR = 1003;
    private static final int SSL_ERROR = 1005;
    private static final int TIMEOUT_ERROR = 1006;

    public static ResponeThrowable handleException(Throwable e) {
        if (e instanceof ResponeThrowable) {
            return (ResponeThrowable) e;
        }
        ResponeThrowable ex;
        if (e instanceof HttpException) {
            ex = new ResponeThrowable(e, ((HttpException) e).code(), "网络错误，请稍后重试");
        } else if (e instanceof SocketTimeoutException) {
            ex = new ResponeThrowable(e, TIMEOUT_ERROR, "网络连接超时，请稍后重试");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            ex = new ResponeThrowable(e, NETWORK_ERROR, "网络连接失败，请稍后重试");
        } else if (e instanceof SSLException) {
            ex = new ResponeThrowable(e, SSL_ERROR, "证书验证失败");
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            ex = new ResponeThrowable(e, PARSE_ERROR, "数据解析错误");
        } else if (e instanceof java.io.IOException) {
            ex = new ResponeThrowable(e, NETWORK_ERROR, "网络连接失败，请稍后重试");
        } else {
            ex = new ResponeThrowable(e, UNKNOWN, e.getMessage() == null ? "未知错误" : e.getMessage());
        }
        return ex;
    }

    /**
     * A failed request: the server's business code and message, or a local code and text.
     */
    public static class ResponeThrowable extends Throwable {
        public int code;
        public String message;

        public ResponeThrowable(Throwable cause, int code, String message) {
            super(message, cause);
            this.code = code;
            this.message = message;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }
}
