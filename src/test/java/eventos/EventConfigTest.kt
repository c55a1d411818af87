/*
 * Tests the event and screen registries that EventConfig loads from its config defaults. The
 * config helper starts Host and returns the singleton, so both tests use the same instance. Each
 * test calls its load method before reading the map or screen view it fills. Listed events must
 * map to EventRuleAlways, and unknown names to nothing.
 */
package eventos

import run.Host
import eventos.RegistryRules.EventRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The registries come from the app's Remote Config defaults (res/xml/config.xml), the only values
 * the Remote Config stand-in has.
 */
@RunWith(RobolectricTestRunner::class)
class EventConfigTest {

    private fun config(): EventConfig {
        Host.start()
        return EventConfig.getInstance()
    }

    @Test
    fun theEventsTheMainScreenSendsAreRegisteredWithoutParameterRules() {
        val config = config()
        config.loadEventRegistry()
        val events = config.eventsMap!!
        for (name in listOf("perm_on_loc", "perm_off_notifications", "app_entry", "widget_resize_created", "day_30_session")) {
            // The event name is the assert message, so a failure reports which event had the wrong
            // rule.
            assertTrue(name, events[name] is EventRule.EventRuleAlways)
        }
        assertNull(events["not_an_event"])
        // The widget user property must list exactly these values, in this order.
        assertEquals(listOf("brand_weather", "old", "none"), config.userProperties["test_widgets"]!!.values)
    }

    @Test
    fun screenViewsAreLimitedToTheListedGroupsAndViews() {
        val config = config()
        config.loadScreenRegistry("temas")
        val screen = config.screenView!!
        assertTrue(screen.contentGroups!!.contains("settings_settings"))
        assertTrue(screen.nameViews!!.containsAll(listOf("temas", "menu", "radar")))
        // The screen passed to loadScreenRegistry, temas, is among the name views but not among
        // the content groups.
        assertFalse(screen.contentGroups!!.contains("temas"))
        assertFalse(config.isRegistroRfv())
    }
}
