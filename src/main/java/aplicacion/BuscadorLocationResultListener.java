package aplicacion;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class BuscadorLocationResultListener implements ActivityResultCallback {
    public final BuscadorFragment fragment;

    public BuscadorLocationResultListener(BuscadorFragment buscadorFragment) {
        this.fragment = buscadorFragment;
    }

    /**
     * The callback is untyped, so anything other than an ActivityResult makes this cast throw
     * ClassCastException.
     */
    @Override
    public final void onActivityResult(Object obj) {
        BuscadorFragment.onLocationPermissionResultListener(this.fragment, (ActivityResult) obj);
    }
}
