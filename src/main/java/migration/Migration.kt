package migration

import androidx.room.driver.SupportSQLiteConnection
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase

abstract class Migration(
    /** The starting version of the database.
     */
    @JvmField
    val startVersion: Int,
    /** The ending version of the database.
     */
    @JvmField
    val endVersion: Int,
) {

    /**
     * By default this only handles a SupportSQLiteConnection, passing its db to migrate(db). Any
     * other connection type throws unless this is overridden.
     */
    open fun migrate(connection: SQLiteConnection) {
        if (connection is SupportSQLiteConnection) {
            migrate(connection.db)
        } else {
            throw NotImplementedError(
                "Migration functionality with a provided SQLiteDriver requires overriding the " +
                    "migrate(SQLiteConnection) function."
            )
        }
    }

    /** Runs the migration on the database wrapped by the connection.
     */
    abstract fun migrate(db: SupportSQLiteDatabase)

}
