/*
 * Submits a JoinCustomAudienceRequest through a CustomAudienceManager; the outcome is delivered
 * later to the receiver, run on the given executor. The receiver is a raw OutcomeReceiver, so its
 * result and error types are not checked at compile time.
 */
package app.adservices;

import android.adservices.customaudience.CustomAudienceManager;
import android.adservices.customaudience.JoinCustomAudienceRequest;
import android.os.OutcomeReceiver;

import java.util.concurrent.Executor;

public abstract class JoinCustomAudienceCall {

    public static void joinCustomAudience(
            CustomAudienceManager manager,
            JoinCustomAudienceRequest request,
            Executor executor,
            OutcomeReceiver receiver
    ) {
        manager.joinCustomAudience(request, executor, receiver);
    }
}
