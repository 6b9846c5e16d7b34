/*
 * Both methods receive a ServerResponse whose request code tells which call finished when one
 * listener serves several requests.
 */
package network;

import com.pk.gov.pitb.specialeducationdepartment.response.ServerResponse;

/**
 * Receives the outcome of a request made through ResponseCallback.
 */
public interface ResponseListener {
    void onSuccess(ServerResponse response);

    void onFailure(ServerResponse response);
}
