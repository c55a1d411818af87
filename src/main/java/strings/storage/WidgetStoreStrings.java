/*
 * One static marker string; being non-final, it is read at run time rather than inlined into
 * callers.
 */
package strings.storage;

/**
 * String holder. deletedWidgetValue marks a deleted widget's row in the widgets DataStore; it is no
 * JSON object, so CatalogoWidgets.loadWidgets skips that row.
 */
public class WidgetStoreStrings {
    public static String deletedWidgetValue = "deleted";
}
