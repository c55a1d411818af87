package aplicacion;

import androidx.activity.OnBackPressedCallback;
import kotlin.jvm.functions.Function1;

/**
 * Adapts MisSitiosActivity.onBackCallbackStatic to the Function1 interface.
 */
public final class MisSitiosLambdaFunction implements Function1 {
    public final MisSitiosActivity activity;

    public MisSitiosLambdaFunction(MisSitiosActivity mSA) {
        activity = mSA;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument must be an OnBackPressedCallback; any other type throws ClassCastException.
        MisSitiosActivity.onBackCallbackStatic(activity, (OnBackPressedCallback) p1);
        return kotlin.Unit.INSTANCE;
    }
}
