package aplicacion;

public final class BuscadorResultListener implements androidx.activity.result.ActivityResultCallback {
    public final BuscadorFragment buscadorFragment;

    public BuscadorResultListener(BuscadorFragment buscadorFragment) {
        this.buscadorFragment = buscadorFragment;
    }

    /**
     * The result is cast to androidx.activity.result.ActivityResult, so any other type throws ClassCastException.
     */
    @Override
    public final void onActivityResult(Object obj) {
        BuscadorFragment.onSpeechResult(this.buscadorFragment, (androidx.activity.result.ActivityResult) obj);
    }
}
