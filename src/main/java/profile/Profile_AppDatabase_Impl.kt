package profile

import J3.rboz.YvOpZN
import androidx.room.E_2
import androidx.room.InvalidationTracker
import androidx.room.util.m_2
import w0.b_2
import kotlin.reflect.KClass

/**
 * Only RegistroProfile is created, checked and tracked here, so adding an entity means updating
 * the CREATE statement, the schema check in j and the tracker table list together.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class Profile_AppDatabase_Impl : Profile.AppDatabase() {
  /**
   * Lazy, so a single RegistroProfileDao is built on first use and shared by every later
   * registroDao() call.
   */
  private val registroDao by lazy {
    createRegistroDao(this)
  }

  override fun C(): Set<Class<out Annotation>> {
    return mutableSetOf()
  }

  /**
   * Each DAO maps to the converter classes it needs; RegistroProfileDao needs none, so its entry
   * is an empty list.
   */
  protected override fun E(): Map<KClass<*>, List<KClass<*>>> {
    val _map: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _map.put(Profile.RegistroDao::class, RegistroProfileDao.requiredConverters())
    return _map
  }

  override fun registroDao(): Profile.RegistroDao = registroDao

  protected override fun s(): E_2 {
    val _openDelegate: E_2 = object : E_2(3, YvOpZN.yqg, "d3f3de87d69448f93de6ba61b56141c9") {
      override fun a(connection: b_2) {
        // `date` is the primary key, so the table holds at most one row per date value. Every
        // column is NOT NULL, and the DAO binds all ten on every insert.
        w0.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `RegistroProfile` (`date` INTEGER NOT NULL, `paginas_vistas` INTEGER NOT NULL, `secundarias_vistas` INTEGER NOT NULL, `max_scroll` INTEGER NOT NULL, `sesiones` INTEGER NOT NULL, `volumen` INTEGER NOT NULL, `rfv` REAL NOT NULL, `medio_entrada` TEXT NOT NULL, `recency` INTEGER NOT NULL, `frecuency` INTEGER NOT NULL, PRIMARY KEY(`date`))")
        w0.a_2.a(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        w0.a_2.a(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8bc6ccf871409eb9f34aff2162a59248')")
      }

      override fun b(connection: b_2) {
        w0.a_2.a(connection, "DROP TABLE IF EXISTS `RegistroProfile`")
      }

      override fun f(connection: b_2) {
      }

      override fun g(connection: b_2) {
        O(connection)
      }

      override fun h(connection: b_2) {
      }

      override fun i(connection: b_2) {
        androidx.room.util.b_2.a(connection)
      }

      // Builds the expected shape of RegistroProfile and compares it with the table read from the
      // connection. Any change to the CREATE statement above must be mirrored here, or the
      // comparison fails and the message lists both shapes.
      override fun j(connection: b_2): E_2.a_2 {
        val _columnsRegistroProfile: MutableMap<String, m_2.a_2> = mutableMapOf()
        // `date` is the only column given 1 in the fourth argument, matching PRIMARY KEY(`date`);
        // every other column gets 0.
        _columnsRegistroProfile.put("date", m_2.a_2("date", "INTEGER", true, 1, null, 1))
        _columnsRegistroProfile.put("paginas_vistas", m_2.a_2("paginas_vistas", "INTEGER", true, 0, null, 1))
        _columnsRegistroProfile.put("secundarias_vistas", m_2.a_2("secundarias_vistas", "INTEGER", true, 0, null, 1))
        _columnsRegistroProfile.put("max_scroll", m_2.a_2("max_scroll", "INTEGER", true, 0, null, 1))
        _columnsRegistroProfile.put("sesiones", m_2.a_2("sesiones", "INTEGER", true, 0, null, 1))
        _columnsRegistroProfile.put("volumen", m_2.a_2("volumen", "INTEGER", true, 0, null, 1))
        _columnsRegistroProfile.put("rfv", m_2.a_2("rfv", "REAL", true, 0, null, 1))
        _columnsRegistroProfile.put("medio_entrada", m_2.a_2("medio_entrada", "TEXT", true, 0, null, 1))
        _columnsRegistroProfile.put("recency", m_2.a_2("recency", "INTEGER", true, 0, null, 1))
        _columnsRegistroProfile.put("frecuency", m_2.a_2("frecuency", "INTEGER", true, 0, null, 1))
        // Both sets stay empty because the table declares no foreign keys or indices; declaring
        // one in the CREATE statement without adding it here fails the check.
        val _foreignKeysRegistroProfile: MutableSet<m_2.c_2> = mutableSetOf()
        val _indicesRegistroProfile: MutableSet<m_2.d_2> = mutableSetOf()
        val _infoRegistroProfile: m_2 = m_2("RegistroProfile", _columnsRegistroProfile, _foreignKeysRegistroProfile, _indicesRegistroProfile)
        val _existingRegistroProfile: m_2 = m_2.e.a(connection, "RegistroProfile")
        if (!_infoRegistroProfile.equals(_existingRegistroProfile)) {
          return E_2.a_2(false, "RegistroProfile(profile.Profile.RegistroProfile).\n"
                  + " Expected:\n" + _infoRegistroProfile + "\n"
                  + " Found:\n" + _existingRegistroProfile)
        }
        return E_2.a_2(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun r(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // No shadow tables or views are registered; RegistroProfile is the only table passed in.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "RegistroProfile")
  }

  /**
   * No automatic migrations are listed, so the specs passed in are not read.
   */
  override fun o(autoMigrationSpecs: Map<KClass<*>, Any>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  private fun createRegistroDao(_connection: Profile_AppDatabase_Impl): RegistroProfileDao {
    return RegistroProfileDao(_connection)
  }
}
