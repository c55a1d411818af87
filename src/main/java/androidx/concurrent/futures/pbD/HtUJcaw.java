/*
 * One shared string in a public static field that is not final.
 */
package androidx.concurrent.futures.pbD;

/**
 * Holds only string constants. EFZHPCRnRjKBuuo is the locality name key that Locality.toJson writes.
 */
public class HtUJcaw {
    public static String EFZHPCRnRjKBuuo = "nombre";
}
