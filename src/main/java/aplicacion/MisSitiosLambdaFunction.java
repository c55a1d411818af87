package aplicacion;

import androidx.activity.OnBackPressedCallback;
import funciones.FuncionUnaria;

/**
 * Adapts MisSitiosActivity.onBackCallbackStatic to the FuncionUnaria interface.
 */
public final class MisSitiosLambdaFunction implements FuncionUnaria {
    public final MisSitiosActivity activity;

    public MisSitiosLambdaFunction(MisSitiosActivity mSA) {
        activity = mSA;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument must be an OnBackPressedCallback; any other type throws ClassCastException.
        return MisSitiosActivity.onBackCallbackStatic(activity, (OnBackPressedCallback) p1);
    }
}
