/*
 * Builds and opens a Room database with one table, RegistroProfile, and hands out its DAO. Room
 * calls createOpenDelegate to create, validate or migrate the schema when it opens the database.
 * The tracker from createInvalidationTracker watches that same table so observers see writes. The
 * DAO is made once and runs all its statements against this database instance.
 */
package profile

import J3.rboz.YvOpZN
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

/**
 * Only RegistroProfile is created, checked and tracked here, so adding an entity means updating
 * the CREATE statement, the schema check in onValidateSchema and the tracker table list together.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class Profile_AppDatabase_Impl : Profile.AppDatabase() {
  /**
   * Lazy, so the DAO is built on the first registroDao() call, after the database object exists;
   * every later call returns that same instance.
   */
  private val registroDao by lazy {
    createRegistroDao(this)
  }

  /**
   * No auto-migrations are declared, so this set and the list from createAutoMigrations stay
   * empty.
   */
  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    return mutableSetOf()
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _map: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Registers the DAO with an empty converter list, since requiredConverters returns none.
    _map.put(Profile.RegistroDao::class, RegistroProfileDao.requiredConverters())
    return _map
  }

  override fun registroDao(): Profile.RegistroDao = registroDao

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Room is given schema version 3. It checks the stored hash against these strings to tell
    // whether the on-disk schema matches, so they must not be edited by hand.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3, YvOpZN.yqg, "d3f3de87d69448f93de6ba61b56141c9") {
      override fun createAllTables(connection: SQLiteConnection) {
        // date is the primary key, so at most one row exists per date value, and every column is
        // NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RegistroProfile` (`date` INTEGER NOT NULL, `paginas_vistas` INTEGER NOT NULL, `secundarias_vistas` INTEGER NOT NULL, `max_scroll` INTEGER NOT NULL, `sesiones` INTEGER NOT NULL, `volumen` INTEGER NOT NULL, `rfv` REAL NOT NULL, `medio_entrada` TEXT NOT NULL, `recency` INTEGER NOT NULL, `frecuency` INTEGER NOT NULL, PRIMARY KEY(`date`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id 42 keeps a single row holding the schema hash; INSERT OR REPLACE overwrites
        // that row rather than adding a second.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8bc6ccf871409eb9f34aff2162a59248')")
      }

      override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `RegistroProfile`")
      }

      override fun onCreate(connection: SQLiteConnection) {
      }

      override fun onOpen(connection: SQLiteConnection) {
        // Starts invalidation tracking on this connection each time the database opens; change
        // observers depend on it.
        internalInitInvalidationTracker(connection)
      }

      override fun onPostMigrate(connection: SQLiteConnection) {
      }

      override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes any full-text-search sync triggers before a migration changes tables.
        dropFtsSyncTriggers(connection)
      }

      // Builds the expected table description and compares it with the one read from the live
      // database. Any difference in a column's name, type, nullability or key position fails the
      // open, with both descriptions in the message.
      override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsRegistroProfile: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The fourth argument 1 marks date as the first and only primary-key column; every other
        // column passes 0.
        _columnsRegistroProfile.put("date", TableInfo.Column("date", "INTEGER", true, 1, null, 1))
        _columnsRegistroProfile.put("paginas_vistas", TableInfo.Column("paginas_vistas", "INTEGER", true, 0, null, 1))
        _columnsRegistroProfile.put("secundarias_vistas", TableInfo.Column("secundarias_vistas", "INTEGER", true, 0, null, 1))
        _columnsRegistroProfile.put("max_scroll", TableInfo.Column("max_scroll", "INTEGER", true, 0, null, 1))
        _columnsRegistroProfile.put("sesiones", TableInfo.Column("sesiones", "INTEGER", true, 0, null, 1))
        _columnsRegistroProfile.put("volumen", TableInfo.Column("volumen", "INTEGER", true, 0, null, 1))
        _columnsRegistroProfile.put("rfv", TableInfo.Column("rfv", "REAL", true, 0, null, 1))
        _columnsRegistroProfile.put("medio_entrada", TableInfo.Column("medio_entrada", "TEXT", true, 0, null, 1))
        _columnsRegistroProfile.put("recency", TableInfo.Column("recency", "INTEGER", true, 0, null, 1))
        _columnsRegistroProfile.put("frecuency", TableInfo.Column("frecuency", "INTEGER", true, 0, null, 1))
        val _foreignKeysRegistroProfile: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRegistroProfile: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRegistroProfile: TableInfo = TableInfo("RegistroProfile", _columnsRegistroProfile, _foreignKeysRegistroProfile, _indicesRegistroProfile)
        val _existingRegistroProfile: TableInfo = TableInfo.read(connection, "RegistroProfile")
        if (!_infoRegistroProfile.equals(_existingRegistroProfile)) {
          return RoomOpenDelegate.ValidationResult(false, "RegistroProfile(profile.Profile.Registro).\n"
                  + " Expected:\n" + _infoRegistroProfile + "\n"
                  + " Found:\n" + _existingRegistroProfile)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Only RegistroProfile is observed; there are no shadow or view tables to map.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "RegistroProfile")
  }

  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  override fun clearAllTables() {
    // Deletes every row of RegistroProfile; false tells Room there are no foreign keys to account
    // for.
    super.performClear(false, "RegistroProfile")
  }

  private fun createRegistroDao(_connection: Profile_AppDatabase_Impl): RegistroProfileDao {
    return RegistroProfileDao(_connection)
  }
}
