/*
 * Every shadowed AppWidgetManager call first looks up the shadow of the application's manager. If
 * this shadow is that one, the call runs on the base ShadowAppWidgetManager state; otherwise it is
 * forwarded to the application's shadow, which then takes the first branch. Widget state therefore
 * lives only in the application's instance.
 */
package run

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.os.Bundle
import android.widget.RemoteViews
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAppWidgetManager

/**
 * Android has one widget service for the device; Robolectric gives every context (an activity, a
 * locale-wrapped context) an AppWidgetManager with widgets of its own. This shadow
 * (robolectric.properties) sends each one to the application's, so the widgets a test places are
 * the ones every screen and worker draws.
 */
@Implements(AppWidgetManager::class)
class WidgetServiceShadow : ShadowAppWidgetManager() {

    /**
     * Read on every call instead of stored, so it always follows the application's current
     * manager.
     */
    private val device: WidgetServiceShadow
        get() = Shadow.extract(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))

    @Implementation
    public override fun updateAppWidget(appWidgetId: Int, views: RemoteViews): Unit =
        if (device === this) super.updateAppWidget(appWidgetId, views) else device.updateAppWidget(appWidgetId, views)

    @Implementation
    public override fun updateAppWidget(appWidgetIds: IntArray, views: RemoteViews): Unit =
        if (device === this) super.updateAppWidget(appWidgetIds, views) else device.updateAppWidget(appWidgetIds, views)

    @Implementation
    public override fun getAppWidgetInfo(appWidgetId: Int): AppWidgetProviderInfo? =
        if (device === this) super.getAppWidgetInfo(appWidgetId) else device.getAppWidgetInfo(appWidgetId)

    @Implementation
    public override fun getAppWidgetOptions(appWidgetId: Int): Bundle =
        if (device === this) super.getAppWidgetOptions(appWidgetId) else device.getAppWidgetOptions(appWidgetId)

    @Implementation
    public override fun getAppWidgetIds(provider: ComponentName): IntArray =
        if (device === this) super.getAppWidgetIds(provider) else device.getAppWidgetIds(provider)
}
