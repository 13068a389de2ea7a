// Stand-in for the maker's base library (ygg.supper), written from its callers.
package ygg.supper.net;

import com.pelvolor.http.ApiService;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app's {@link ApiService} (Retrofit, Gson, RxJava 2 on OkHttp) and the multipart parts
 * of upload requests. The base URL is the setting pelvolor.baseUrl, by default ApiService.BASE_URL.
 */
public class RetrofitManager {
    private static final RetrofitManager INSTANCE = new RetrofitManager();
    private ApiService apiService;
    private String apiBaseUrl;

    public static RetrofitManager getInstance() {
        return INSTANCE;
    }

    public synchronized ApiService Apiservice() {
        String baseUrl = System.getProperty("pelvolor.baseUrl", ApiService.BASE_URL);
        if (apiService == null || !baseUrl.equals(apiBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            apiService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            apiBaseUrl = baseUrl;
        }
        return apiService;
    }

    /** A text/plain part body. */
    public static RequestBody getMutil(String value) {
        return RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), value == null ? "" : value);
    }

    /** A form-data file part called name, carrying the file under its own file name. */
    public static MultipartBody.Part getMultPart(File file, String name) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        RequestBody body = RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file);
        return MultipartBody.Part.createFormData(name, file.getName(), body);
    }

    /** One file part called name for each file. */
    public List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files, String name) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : files) {
            parts.add(getMultPart(file, name));
        }
        return parts;
    }
}
