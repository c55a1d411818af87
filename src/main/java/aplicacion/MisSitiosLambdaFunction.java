package aplicacion;

import androidx.activity.u_2;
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
        // The argument must be a u_2; any other type throws ClassCastException.
        return MisSitiosActivity.onBackCallbackStatic(activity, (u_2) p1);
    }
}
