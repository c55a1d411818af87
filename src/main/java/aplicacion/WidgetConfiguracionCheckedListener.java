/*
 * Radio group listener that keeps one WidgetConfiguracionActivity. It passes each change, with the
 * group and the newly checked button id, to WidgetConfiguracionActivity.onColorRadioChecked;
 * Android reports -1 when the check is cleared.
 */
package aplicacion;

import android.widget.RadioGroup;

public final class WidgetConfiguracionCheckedListener
        implements RadioGroup.OnCheckedChangeListener {
    public final WidgetConfiguracionActivity activity;

    public WidgetConfiguracionCheckedListener(WidgetConfiguracionActivity widgetConfiguracionActivity) {
        activity = widgetConfiguracionActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int position) {
        WidgetConfiguracionActivity.onColorRadioChecked(activity, radioGroup, position);
    }
}
