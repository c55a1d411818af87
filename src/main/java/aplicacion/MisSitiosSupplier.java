/*
 * Kotlin Function0 whose invoke calls MisSitiosActivity.getTextToSpeech for the held activity anew
 * on every call.
 */
package aplicacion;

import kotlin.jvm.functions.Function0;

public final class MisSitiosSupplier implements Function0 {
    public final MisSitiosActivity activity;

    public MisSitiosSupplier(MisSitiosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return MisSitiosActivity.getTextToSpeech(activity);
    }
}
