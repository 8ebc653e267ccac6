/*
 * Builds Retrofit service proxies against a base URL fixed at construction and maps HTTP and I/O
 * failures to localized messages. Each constructor sets endPoint through servidor, which can swap
 * the host through a system property. createService and createServiceForFile then build a new
 * OkHttp client and Retrofit instance on every call. The static readBody, getErrorFromException
 * and getErrorFromCode helpers are what RetrofitExecutor uses to turn a failed call into a
 * message, using the context from ZenlezoApp.
 */
package mx.com.zenlezo.data.net;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import mx.com.zenlezo.ZenlezoApp;
import mx.com.zenlezo.R;
import mx.com.zenlezo.data.prefs.UserPreferences;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitHelper {

    private final static String TAG = RetrofitHelper.class.getSimpleName();

    // Static
    private static final Charset UTF8 = Charset.forName("UTF-8");

    // Real
    private static final String WEB_API_URL = "https://seguro.condominio.example/ws/mobile_api.asmx/";

    // Nuevo WEBService para IOS
    public static final String WEB_API_URL_TOKEN = "https://seguro.condominio.example/ws/ios_api_token.asmx/";

    // Timeout
    private static final int TIMEOUT_CONNECTION = 180;
    /**
     * Both values are in seconds, so connect, read and write may each wait up to three minutes.
     */
    private static final int TIMEOUT_SOCKET = 180;

    // Variables
    // Permite cambiar el EndPoint.
    String endPoint;

    public RetrofitHelper() {
        this.endPoint = servidor(WEB_API_URL);
    }

    public RetrofitHelper(boolean ssl) {
        if (ssl) {
            // The host is read from the stored user's condominium location only here, so a later
            // change to it needs a new helper.
            String baseURL = String.format("https://%s/ws/mobile_api.asmx/", UserPreferences.getUsuario().getCondominio().getUbicacion().getSecureURL());
            this.endPoint = servidor(baseURL);
        } else {
            this.endPoint = servidor(WEB_API_URL);
        }
    }

    /**
     * Retrofit requires a base URL that ends in a slash, so the given endpoint must end with one.
     */
    public RetrofitHelper(String endPoint) {
        this.endPoint = servidor(endPoint);
    }

    /**
     * Setting: the system property zenlezo.server (for example http://127.0.0.1:8080) takes the
     * place of the scheme and host of every URL; without it the URL stays as given.
     */
    public static String servidor(String url) {
        String servidor = System.getProperty("zenlezo.server");
        // Only a leading https scheme and host are replaced, so http URLs pass through unchanged.
        // The property value is used as a regex replacement, so a dollar sign or backslash in it
        // is read as a special character.
        return servidor == null ? url : url.replaceFirst("^https://[^/]+", servidor);
    }

    /**
     * WebService Service
     *
     */
    public <T> T createService(Class<T> clazz) {
        Retrofit.Builder builder = new Retrofit.Builder();
        // A new client and a new Retrofit instance are built on each call, so the services share
        // no connection pool.
        builder.baseUrl(endPoint);
        // The RxJava adapter lets interface methods return Observable types as well as Call.
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create(buildGsonConverter()));
        builder.client(buildClient());

        Retrofit retrofit = builder.build();
        return retrofit.create(clazz);
    }

    // This method is used exclusively for downloading files
    public <T> T createServiceForFile(Class<T> clazz) {
        Retrofit.Builder builder = new Retrofit.Builder();
        // No converter is added, so service methods can only use Retrofit's built-in types, such
        // as ResponseBody for the file bytes.
        builder.baseUrl(endPoint);
        builder.client(buildClient());

        Retrofit retrofit = builder.build();
        return retrofit.create(clazz);
    }

    /**
     * OkHttpClient
     *
     */
    private OkHttpClient buildClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(TIMEOUT_SOCKET, TimeUnit.SECONDS);
        builder.writeTimeout(TIMEOUT_SOCKET, TimeUnit.SECONDS);
        builder.connectTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS);
        return builder.build();
    }

    /**
     * Gson converter
     */
    public static Gson buildGsonConverter() {
        GsonBuilder builder = new GsonBuilder();
        // Response dates must match this pattern, which has no time zone part.
        builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        return builder.create();
    }

    /**
     * LogInterceptor
     *
     */
    private HttpLoggingInterceptor buildLogInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> Log.i(TAG, message));
        interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        // This overrides the previous level, so both headers and bodies are logged at info level.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    /**
     * Read content body response.
     */
    public static String readBody(ResponseBody body) {
        try {
            BufferedSource source = body.source();
            // Requesting Long.MAX_VALUE bytes loads the whole body into the buffer, or ends in an
            // IOException.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();

            Charset charset = UTF8;
            MediaType contentType = body.contentType();
            if (contentType != null) {
                // Falls back to UTF-8 when the content type names no charset.
                charset = contentType.charset(UTF8);
            }

            // Reading from a clone leaves the buffered bytes in place, so the body can still be
            // read again later.
            return buffer.clone().readString(charset);
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
            // The null then reaches getErrorFromCode, which only logs the text.
            return null;
        }
    }

    /**
     * Read error response, do not close the stream.
     */
    public static String readBodyError(ResponseBody body) {
        return readBody(body);
    }

    /**
     * Error from exception
     *
     */
    public static String getErrorFromException(IOException e) {
        // Obtiene el context
        Context ctx = ZenlezoApp.getContext();

        // For example, an UnknownHostException is not a ConnectException, so it gets the generic
        // unknown message.
        if (e instanceof ConnectException) {
            return ctx.getString(R.string.msg_error_unknown_host);
        } else if (e instanceof SocketTimeoutException) {
            return ctx.getString(R.string.msg_error_timeout);
        }
        return ctx.getString(R.string.msg_error_unknown);
    }

    /**
     * Error from code
     *
     */
    public static String getErrorFromCode(int code, String error) {

        Log.i(TAG, "Código de error: " + code);
        Log.i(TAG, "Mensaje de error: " + error);

        // Obtiene el context
        Context ctx = ZenlezoApp.getContext();

        // A 404 gives the not-found message, 408 and 504 share the timeout message, and 500 or any
        // other code, such as 503, gives the unknown message.
        switch (code) {
            case HttpURLConnection.HTTP_BAD_REQUEST:
                return ctx.getString(R.string.msg_error_bad_request);
            case HttpURLConnection.HTTP_UNAUTHORIZED:
                return ctx.getString(R.string.msg_error_authorization);
            case HttpURLConnection.HTTP_NOT_FOUND:
                return ctx.getString(R.string.msg_error_not_found);
            case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
            case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
                return ctx.getString(R.string.msg_error_timeout);
            case HttpURLConnection.HTTP_INTERNAL_ERROR:
                return ctx.getString(R.string.msg_error_unknown);
            default:
                return ctx.getString(R.string.msg_error_unknown);
        }
    }

}
