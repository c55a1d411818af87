/*
 * One non-final static string, read by field name from other classes.
 */
package strings.analytics;

/** String holder. masterWidgetType is the widget_type label of the master widget, as on creation. */
public class WidgetEventStrings {
    public static String masterWidgetType = "obvavia_weather";
}
