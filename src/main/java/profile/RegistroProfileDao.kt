package profile

import androidx.room.RoomDatabase
import androidx.room.util.i_2
import p5.edjQ.meuUVWFQHDH
import w0.d_2
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
class RegistroProfileDao(
	private val __db: RoomDatabase,
) : Profile.RegistroDao {
  private val __insertionAdapterOfRegistro: androidx.room.i_2<Profile.RegistroProfile>

  private val __deletionAdapterOfRegistro: androidx.room.g_2<Profile.RegistroProfile>

  init {
    // The statement uses INSERT OR REPLACE on a table keyed by `date`, so inserting a record whose
    // date already exists overwrites that row instead of failing.
    this.__insertionAdapterOfRegistro = object : androidx.room.i_2<Profile.RegistroProfile>() {
      protected override fun b(): String {
        return "INSERT OR REPLACE INTO `RegistroProfile` (`date`,`paginas_vistas`,`secundarias_vistas`,`max_scroll`,`sesiones`,`volumen`,`rfv`,`medio_entrada`,`recency`,`frecuency`) VALUES (?,?,?,?,?,?,?,?,?,?)"
      }

      // Indices 1 to 10 follow the column order in the INSERT text, so reordering either one means
      // renumbering the other. Int fields are widened to Long; rfv is the only value bound as a
      // double and entrySource the only text.
      protected override fun a(statement: d_2, entity: Profile.RegistroProfile) {
        statement.g(1, entity.date)
        statement.g(2, entity.pagesViewed.toLong())
        statement.g(3, entity.secondaryViews.toLong())
        statement.g(4, entity.maxScroll.toLong())
        statement.g(5, entity.sessions.toLong())
        statement.g(6, entity.volumen.toLong())
        statement.d(7, entity.rfv)
        statement.I(8, entity.entrySource)
        statement.g(9, entity.recency.toLong())
        statement.g(10, entity.frecuency.toLong())
      }
    }
    this.__deletionAdapterOfRegistro = object : androidx.room.g_2<Profile.RegistroProfile>() {
    }
  }

  public override fun insert(registro: Profile.RegistroProfile): Unit = androidx.room.util.b_2.d(__db, false, true) { _connection ->
    __insertionAdapterOfRegistro.c(_connection, registro)
    Unit
  }

  public override fun deleteByDate(date: Long): Int = androidx.room.util.b_2.d(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM RegistroProfile WHERE date == ?"
    val _stmt: d_2 = _connection.N0(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.g(_argIndex, date)
      _stmt.C0()
      androidx.room.util.h_2.a(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * The comparison is strict, so a row whose date equals the argument is kept. For example, with
   * rows dated 5, 10 and 15, passing 10 removes only the row dated 5.
   */
  public override fun deleteOlderThan(date: Long): Int = androidx.room.util.b_2.d(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM RegistroProfile WHERE date < ?"
    val _stmt: d_2 = _connection.N0(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.g(_argIndex, date)
      _stmt.C0()
      androidx.room.util.h_2.a(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Rows come back newest first by date, and an empty table gives an empty list.
   */
  public override fun getAll(): List<Profile.RegistroProfile> = androidx.room.util.b_2.d(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM RegistroProfile ORDER BY date DESC"
    val _stmt: d_2 = _connection.N0(_sql)
    try {
      val _columnIndexOfDate: Int = i_2.c(_stmt, meuUVWFQHDH.ePMKdRAUv)
      val _columnIndexOfPagesViewed: Int = i_2.c(_stmt, "paginas_vistas")
      val _columnIndexOfSecondaryViews: Int = i_2.c(_stmt, "secundarias_vistas")
      val _columnIndexOfMaxScroll: Int = i_2.c(_stmt, "max_scroll")
      val _columnIndexOfSessions: Int = i_2.c(_stmt, "sesiones")
      val _columnIndexOfVolumen: Int = i_2.c(_stmt, "volumen")
      val _columnIndexOfRfv: Int = i_2.c(_stmt, "rfv")
      val _columnIndexOfEntrySource: Int = i_2.c(_stmt, "medio_entrada")
      val _columnIndexOfRecency: Int = i_2.c(_stmt, "recency")
      val _columnIndexOfFrecuency: Int = i_2.c(_stmt, "frecuency")
      // Column positions are looked up by name once, before the loop, so the row loop does not
      // depend on the table's column order.
      val _result: MutableList<Profile.RegistroProfile> = mutableListOf()
      while (_stmt.C0()) {
        val _item: Profile.RegistroProfile
        val _tmpDate: Long
        _tmpDate = _stmt.getLong(_columnIndexOfDate)
        val _tmpPagesViewed: Int
        // Columns are read as Long and narrowed with toInt(), so a stored value outside the Int
        // range comes back truncated.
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
        _tmpEntrySource = _stmt.a0(_columnIndexOfEntrySource)
        val _tmpRecency: Int
        _tmpRecency = _stmt.getLong(_columnIndexOfRecency).toInt()
        val _tmpFrecuency: Int
        _tmpFrecuency = _stmt.getLong(_columnIndexOfFrecuency).toInt()
        _item = Profile.RegistroProfile(_tmpDate,_tmpPagesViewed,_tmpSecondaryViews,_tmpMaxScroll,_tmpSessions,_tmpVolumen,_tmpRfv,_tmpEntrySource,_tmpRecency,_tmpFrecuency)
        _result.add(_item)
      }
      _result
    } finally {
      // Runs even when reading a row throws, so the statement is always closed.
      _stmt.close()
    }
  }

  companion object {
    public fun requiredConverters(): List<KClass<*>> = emptyList()
  }
}
