package aplicacion;

import mediarequest.RequestResult;
import androidx.activity.result.ActivityResultCallback;

public final class BuscadorResultListener implements ActivityResultCallback {
    public final BuscadorFragment fragment;

    public BuscadorResultListener(BuscadorFragment buscadorFragment) {
        this.fragment = buscadorFragment;
    }

    /**
     * The callback is untyped, so anything other than a RequestResult makes this cast throw
     * ClassCastException.
     */
    @Override
    public final void onActivityResult(Object obj) {
        BuscadorFragment.onLocationPermissionResultListener(this.fragment, (RequestResult) obj);
    }
}
