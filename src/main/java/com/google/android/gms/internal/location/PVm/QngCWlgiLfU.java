package com.google.android.gms.internal.location.PVm;

/**
 * Holds only string constants. aRtlv is the frost counter key of the notifExec files, the one
 * CatalogoLocalidades reads back into NotifExecState.execAux.
 */
public class QngCWlgiLfU {
    public static String aRtlv = "exec_heladas";
}
