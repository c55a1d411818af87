/*
 * Reads and writes RegistroProfile rows through prepared SQLite statements on the shared database.
 * Each public method goes through performBlocking: writes run in read-write transactions, and
 * getAll runs read-only outside a transaction. Inserts use a prebuilt adapter whose bind order
 * must follow its column list. The delete methods prepare, run and close their own statement and
 * return how many rows changed.
 */
package profile

import androidx.room.RoomDatabase
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import p5.edjQ.meuUVWFQHDH
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
class RegistroProfileDao(
	private val __db: RoomDatabase,
) : Profile.RegistroDao {
  /**
   * Built once in init and reused for every insert. Because the statement is INSERT OR REPLACE
   * keyed on date, inserting a Registro whose fecha already exists replaces that row instead of
   * failing.
   */
  private val __insertionAdapterOfRegistro: EntityInsertAdapter<Profile.Registro>

  private val __deletionAdapterOfRegistro: EntityDeleteOrUpdateAdapter<Profile.Registro>

  init {
    this.__insertionAdapterOfRegistro = object : EntityInsertAdapter<Profile.Registro>() {
      protected override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `RegistroProfile` (`date`,`paginas_vistas`,`secundarias_vistas`,`max_scroll`,`sesiones`,`volumen`,`rfv`,`medio_entrada`,`recency`,`frecuency`) VALUES (?,?,?,?,?,?,?,?,?,?)"
      }

      protected override fun bind(statement: SQLiteStatement, entity: Profile.Registro) {
        // Positions 1 to 10 follow the column order in createQuery, so reordering either side
        // stores values in the wrong columns.
        statement.bindLong(1, entity.fecha)
        statement.bindLong(2, entity.paginasVistas.toLong())
        statement.bindLong(3, entity.secundariasVistas.toLong())
        statement.bindLong(4, entity.maxScroll.toLong())
        statement.bindLong(5, entity.sesiones.toLong())
        statement.bindLong(6, entity.volumen.toLong())
        statement.bindDouble(7, entity.rfv)
        statement.bindText(8, entity.medio_entrada)
        statement.bindLong(9, entity.recency.toLong())
        statement.bindLong(10, entity.frecuency.toLong())
      }
    }
    // Matches rows by the date primary key alone, the only value its bind step sets.
    this.__deletionAdapterOfRegistro = object : EntityDeleteOrUpdateAdapter<Profile.Registro>() {
      protected override fun createQuery(): String {
        return "DELETE FROM `RegistroProfile` WHERE `date` = ?"
      }

      protected override fun bind(statement: SQLiteStatement, entity: Profile.Registro) {
        statement.bindLong(1, entity.fecha)
      }
    }
  }

  /**
   * Runs with read-only false and transaction true, so the insert commits or rolls back as a unit.
   */
  public override fun insert(registro: Profile.Registro): Unit = performBlocking(__db, false, true) { _connection ->
    __insertionAdapterOfRegistro.insert(_connection, registro)
    Unit
  }

  public override fun deleteByDate(date: Long): Int = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM RegistroProfile WHERE date == ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, date)
      // One step runs the DELETE, and getTotalChangedRows then gives the result. That is 0 when no
      // row has this date and otherwise 1, since date is unique.
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * The test is strictly less than: with date 100, rows dated 99 and below are removed, a row
   * dated 100 stays, and the count removed is returned.
   */
  public override fun deleteOlderThan(date: Long): Int = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM RegistroProfile WHERE date < ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, date)
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Read-only and outside a transaction; rows come back newest date first, and an empty table
   * yields an empty list.
   */
  public override fun getAll(): List<Profile.Registro> = performBlocking(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM RegistroProfile ORDER BY date DESC"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Column indexes are resolved once, before the loop; a missing column throws rather than
      // reading the wrong field.
      val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, meuUVWFQHDH.ePMKdRAUv)
      val _columnIndexOfPagesViewed: Int = getColumnIndexOrThrow(_stmt, "paginas_vistas")
      val _columnIndexOfSecondaryViews: Int = getColumnIndexOrThrow(_stmt, "secundarias_vistas")
      val _columnIndexOfMaxScroll: Int = getColumnIndexOrThrow(_stmt, "max_scroll")
      val _columnIndexOfSessions: Int = getColumnIndexOrThrow(_stmt, "sesiones")
      val _columnIndexOfVolumen: Int = getColumnIndexOrThrow(_stmt, "volumen")
      val _columnIndexOfRfv: Int = getColumnIndexOrThrow(_stmt, "rfv")
      val _columnIndexOfEntrySource: Int = getColumnIndexOrThrow(_stmt, "medio_entrada")
      val _columnIndexOfRecency: Int = getColumnIndexOrThrow(_stmt, "recency")
      val _columnIndexOfFrecuency: Int = getColumnIndexOrThrow(_stmt, "frecuency")
      val _result: MutableList<Profile.Registro> = mutableListOf()
      while (_stmt.step()) {
        val _item: Profile.Registro
        val _tmpDate: Long
        _tmpDate = _stmt.getLong(_columnIndexOfDate)
        val _tmpPagesViewed: Int
        // Integer columns are read as Long and narrowed with toInt, which keeps only the low 32
        // bits, so a stored value above Int.MAX_VALUE comes back changed.
        _tmpPagesViewed = _stmt.getLong(_columnIndexOfPagesViewed).toInt()
        val _tmpSecondaryViews: Int
        _tmpSecondaryViews = _stmt.getLong(_columnIndexOfSecondaryViews).toInt()
        val _tmpMaxScroll: Int
        _tmpMaxScroll = _stmt.getLong(_columnIndexOfMaxScroll).toInt()
        val _tmpSessions: Int
        _tmpSessions = _stmt.getLong(_columnIndexOfSessions).toInt()
        val _tmpVolumen: Int
        _tmpVolumen = _stmt.getLong(_columnIndexOfVolumen).toInt()
        val _tmpRfv: Double
        _tmpRfv = _stmt.getDouble(_columnIndexOfRfv)
        val _tmpEntrySource: String
        _tmpEntrySource = _stmt.getText(_columnIndexOfEntrySource)
        val _tmpRecency: Int
        _tmpRecency = _stmt.getLong(_columnIndexOfRecency).toInt()
        val _tmpFrecuency: Int
        _tmpFrecuency = _stmt.getLong(_columnIndexOfFrecuency).toInt()
        // The arguments are positional and must stay in the order of Registro's constructor
        // parameters.
        _item = Profile.Registro(_tmpDate,_tmpPagesViewed,_tmpSecondaryViews,_tmpMaxScroll,_tmpSessions,_tmpVolumen,_tmpRfv,_tmpEntrySource,_tmpRecency,_tmpFrecuency)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  companion object {
    /**
     * Empty; this is the list the database's getRequiredTypeConverterClasses registers for this
     * DAO.
     */
    public fun requiredConverters(): List<KClass<*>> = emptyList()
  }
}
