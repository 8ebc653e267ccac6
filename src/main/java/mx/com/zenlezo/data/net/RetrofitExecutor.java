/*
 * Runs Retrofit calls synchronously on the calling thread and turns every failure into a
 * NetworkException with a user-facing message. Both execute methods first check connectivity, then
 * run the call, pass the response to validateResponse and return its body. The message text comes
 * from RetrofitHelper.
 */
package mx.com.zenlezo.data.net;

import java.io.IOException;
import java.util.ArrayList;

import mx.com.zenlezo.ZenlezoApp;
import mx.com.zenlezo.R;
import mx.com.zenlezo.utils.NetworkUtils;
import mx.com.zenlezo.utils.exception.NetworkException;

import retrofit2.Call;
import retrofit2.Response;

public final class RetrofitExecutor {

    public static <T> T execute(Call<T> call) throws NetworkException {
        if (!NetworkUtils.isNetworkEnabled()) {
            throw new NetworkException(ZenlezoApp.getContext().getString(R.string.msg_error_network));
        }

        Response<T> response;
        try {
            response = call.execute();
            validateResponse(response);
            return response.body();
        } catch (NetworkException e) {
            throw e;
        } catch (IOException e) {
            // I/O failures such as refused connections or timeouts get a message chosen by
            // exception type.
            throw new NetworkException(RetrofitHelper.getErrorFromException(e));
        }
    }

    /**
     * Same flow as execute, but the result is typed as an ArrayList of the element type.
     */
    public static <T> ArrayList<T> executeCollection(Call call) throws NetworkException {
        if (!NetworkUtils.isNetworkEnabled()) {
            throw new NetworkException(ZenlezoApp.getContext().getString(R.string.msg_error_network));
        }

        Response<ArrayList<T>> response;
        try {
            response = call.execute();
            validateResponse(response);
            return response.body();
        } catch (NetworkException e) {
            throw e;
        } catch (IOException e) {
            throw new NetworkException(RetrofitHelper.getErrorFromException(e));
        }
    }

    public static void validateResponse(Response response) throws NetworkException {
        // Any status outside 200-299 fails; for example a 401 gives the authorization message.
        if (!response.isSuccessful()) {
            // Se manda al lector una copia del cuerpo para ser usada nuevamente.
            String errorMessage = RetrofitHelper.getErrorFromCode(response.code(),
                    RetrofitHelper.readBodyError(response.errorBody()));
            throw new NetworkException(errorMessage);
        }
    }

}
