package O5.YqHl;

/**
 * String holder: only the fields the ski resort screen reads, each value worked out from its use
 * there (the content group of the "localidad_ski" view, the same one the page-view count uses).
 */
public class aLErUPmgNz {
    public static String QgoCFfxnlb = "ski";
}
