package aplicacion;

import functions.Producer;

public final class MisSitiosSupplier implements Producer {
    public final MisSitiosActivity activity;

    public MisSitiosSupplier(MisSitiosActivity activity) {
        this.activity = activity;
    }

    /**
     * Each invoke calls getTextToSpeech again, because this supplier caches nothing.
     */
    @Override
    public final Object invoke() {
        return MisSitiosActivity.getTextToSpeech(activity);
    }
}
