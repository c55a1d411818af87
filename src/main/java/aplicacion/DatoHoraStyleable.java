/*
 * Holds the constant attribute-id arrays that the custom views pass to obtainStyledAttributes, and
 * each view then reads every value from the returned TypedArray by that attribute's index in its
 * array.
 */
package aplicacion;

/**
 * Attribute arrays of the custom views in utiles, one per view, for obtainStyledAttributes. The
 * views read them by position, so each array keeps its attributes in that order, and their ids
 * (fixed in public.xml) ascend in the same order, as obtainStyledAttributes requires.
 */
public final class DatoHoraStyleable {
    /**
     * Ten entries, so in the TypedArray datoHoraIconBackground is read at index 0, datoHoraLabel
     * at index 7 and datoHoraSubdata at index 9.
     */
    public static final int[] ATTRS = {
            R.attr.datoHoraIconBackground, R.attr.datoHoraDataColor, R.attr.datoHoraSubdataColor, R.attr.datoHoraData, R.attr.datoHoraIcon, R.attr.datoHoraInfoVisible, R.attr.datoHoraLabelVisible, R.attr.datoHoraLabel, R.attr.datoHoraIconSize, R.attr.datoHoraSubdata
    };
    /**
     * Moving an entry here also moves the index its view must use, so any reordering has to be
     * matched in the reading code.
     */
    public static final int[] styleables = {
            R.attr.polenHoraIconTint, R.attr.polenHoraText2Color, R.attr.polenHoraTitle, R.attr.polenHoraImage, R.attr.polenHoraLabel, R.attr.polenHoraText2
    };
    public static final int[] DatoPolenTemporalidad = {
            R.attr.datoPolenTitle, R.attr.datoPolenIcon, R.attr.datoPolenValue, R.attr.datoPolenLabel
    };
    public static final int[] QAirHora = {
            R.attr.qairHoraColor, R.attr.qairHoraColor2, R.attr.qairHoraLabel, R.attr.qairHoraImage, R.attr.qairHoraConcentration, R.attr.qairHoraConcentration2
    };
    public static final int[] ElementoEsqui = {
            R.attr.elementoEsquiIcon, R.attr.elementoEsquiTitle, R.attr.elementoEsquiSubtitle
    };
    public static final int[] ElementoMenu = {
            R.attr.elementoMenuIcon, R.attr.elementoMenuPremiumIcon, R.attr.elementoMenuPremiumTint, R.attr.elementoMenuIconTint, R.attr.elementoMenuIsButton, R.attr.elementoMenuDescription, R.attr.elementoMenuTitle
    };
    public static final int[] ElementoOpciones = {
            R.attr.elementoOpcionesSwitchVisible, R.attr.elementoOpcionesDetail, R.attr.elementoOpcionesImage, R.attr.elementoOpcionesColorHex, R.attr.elementoOpcionesPremium, R.attr.elementoOpcionesTitle
    };
    /**
     * A single entry, so pageIndicatorEnabled is always read at index 0.
     */
    public static final int[] pageIndicatorAttrs = {
            R.attr.pageIndicatorEnabled
    };
}
