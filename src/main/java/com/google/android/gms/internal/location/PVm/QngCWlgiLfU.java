/*
 * Groups unrelated string values as public static fields. None is final, so a write anywhere
 * changes what every reader sees.
 */
package com.google.android.gms.internal.location.PVm;

/**
 * Holds only string constants. aRtlv is the frost counter key of the notifExec files, the one
 * CatalogoLocalidades reads back into NotifExecState.execAux.
 */
public class QngCWlgiLfU {
    public static String aRtlv = "exec_heladas";
    /** Filter text of the country list when the search box is empty: no text to highlight. */
    public static String Emw = "";
    /** Size key of a four-column, one-row widget, in the "4x2", "4x3" series of WidgetMaster. */
    public static String eRoNdOVEXKy = "4x1";
}
