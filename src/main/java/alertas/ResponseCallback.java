/*
 * One method receives the whole list of responses of a request at once.
 */
package alertas;

import com.obvavia.datoskit.warn.api.WarnResponse;

import java.util.ArrayList;

/**
 * Receives the warnings of one request (AlertasViewModel.fetchWarnings, translations).
 */
public interface ResponseCallback {
    void onResponse(ArrayList<WarnResponse> warnResponse);
}
