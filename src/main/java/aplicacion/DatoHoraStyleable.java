package aplicacion;

/**
 * Attribute lists of the app's compound views (utiles.DatoHora, DatoPolenTemporalidad,
 * ElementoEsqui, ElementoMenu, ElementoOpciones, MiPageIndicator, PolenHora, QAirHora). Each view
 * reads its typed array by index, in the order these lists hold (res/values/k1b_attrs.xml).
 */
public final class DatoHoraStyleable {
    public static final int[] ATTRS = R.styleable.DatoHora;
    public static final int[] DatoPolenTemporalidad = R.styleable.DatoPolenTemporalidad;
    public static final int[] ElementoEsqui = R.styleable.ElementoEsqui;
    public static final int[] ElementoMenu = R.styleable.ElementoMenu;
    public static final int[] ElementoOpciones = R.styleable.ElementoOpciones;
    public static final int[] pageIndicatorAttrs = R.styleable.MiPageIndicator;
    public static final int[] styleables = R.styleable.PolenHora;
    public static final int[] QAirHora = R.styleable.QAirHora;

    private DatoHoraStyleable() {
    }
}
