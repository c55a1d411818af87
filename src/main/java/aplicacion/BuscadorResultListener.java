package aplicacion;

public final class BuscadorResultListener implements e.b_2 {
    public final BuscadorFragment buscadorFragment;

    public BuscadorResultListener(BuscadorFragment buscadorFragment) {
        this.buscadorFragment = buscadorFragment;
    }

    /**
     * The result is cast to e.a_2, so any other type throws ClassCastException.
     */
    @Override
    public final void a(Object obj) {
        BuscadorFragment.onSpeechResult(this.buscadorFragment, (e.a_2) obj);
    }
}
