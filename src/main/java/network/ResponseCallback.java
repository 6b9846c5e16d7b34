/*
 * Adapts a Retrofit Callback to ResponseListener, so each call's outcome reaches the listener
 * exactly once as a ServerResponse tagged with the request code. Successes pass the parsed body
 * object itself, while failures get a freshly built ServerResponse.
 */
package network;

import android.content.Context;

import com.pk.gov.pitb.specialeducationdepartment.response.ServerResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Hands a successful answer with a body to onSuccess, tagged with requestCode. An HTTP error, an
 * empty body or a transport failure reaches onFailure as a ServerResponse with the message and
 * the cause.
 */
public class ResponseCallback<T extends ServerResponse> implements Callback<T> {

    private final ResponseListener listener;
    private final int requestCode;

    public ResponseCallback(ResponseListener listener, int requestCode, Context context) {
        this.listener = listener;
        this.requestCode = requestCode;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        // A 2xx answer with a null body, such as 204, counts as a failure; its HttpException
        // supplies the message.
        if (response.isSuccessful() && body != null) {
            body.setRequestCode(requestCode);
            listener.onSuccess(body);
        } else {
            ServerResponse error = failure(new HttpException(response));
            // The HTTP status is set only on this path; transport failures from onFailure never
            // get one from this class.
            error.setStatusCode(response.code());
            listener.onFailure(error);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        listener.onFailure(failure(t));
    }

    private ServerResponse failure(Throwable t) {
        ServerResponse error = new ServerResponse();
        error.setRequestCode(requestCode);
        error.setMessage(t.getMessage());
        error.setThrowable(t);
        // setException receives only Exceptions. An Error is kept solely as the throwable, with
        // its message.
        if (t instanceof Exception) {
            error.setException((Exception) t);
        }
        return error;
    }
}
