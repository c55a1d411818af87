/*
 * Writes a value into the old SharedPreferences file and reads it back through the DataStore,
 * where first() waits for the first emitted value. The test passes only if the value carries over.
 * It also checks that the app name string resource resolves.
 */
package config

import android.content.Context
import androidx.datastore.preferences.core.intPreferencesKey
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeteoPreferencesTest {

    @Test
    fun settingsOfTheOldVersionCarryOverToTheDataStore() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the value is on disk before the DataStore is read for
        // the first time.
        context.getSharedPreferences("tiempo.com", Context.MODE_PRIVATE).edit().putInt("visitas", 7).commit()

        val visits = PreferenciasStoreSincIntMap(context.getMeteoDataStore.data, intPreferencesKey("visitas")).first()

        assertEquals(7, visits)
        assertEquals("Tiempo", context.getString(valdevio.tiempo.R.string.app_name))
    }
}
