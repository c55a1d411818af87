package aplicacion;

import mediarequest.RequestResult;
import mediarequest.ResultCallback;

public final class BuscadorResultListener implements ResultCallback {
    public final BuscadorFragment fragment;

    public BuscadorResultListener(BuscadorFragment buscadorFragment) {
        this.fragment = buscadorFragment;
    }

    /**
     * The callback is untyped, so anything other than a RequestResult makes this cast throw
     * ClassCastException.
     */
    @Override
    public final void onResult(Object obj) {
        BuscadorFragment.onLocationPermissionResultListener(this.fragment, (RequestResult) obj);
    }
}
