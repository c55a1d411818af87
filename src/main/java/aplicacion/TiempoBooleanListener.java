package aplicacion;

public final class TiempoBooleanListener implements e.b_2 {
    public final TiempoActivity tiempoActivity;

    public TiempoBooleanListener(TiempoActivity tiempoActivity) {
        this.tiempoActivity = tiempoActivity;
    }

    @Override
    public final void a(Object obj) {
        // A null result passes the Boolean cast unchanged.
        TiempoActivity.onBooleanResult(this.tiempoActivity, (Boolean) obj);
    }
}
