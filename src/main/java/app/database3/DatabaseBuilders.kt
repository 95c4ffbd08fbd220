/*
 * Opens a new Android SQLite driver for each SQLDelight schema on every call: the app schema
 * always in database_app.db, the RTM schema in the file DbArgs names.
 */
package app.database3

import app.data.BikeDatabase
import app.transit.Database
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver

fun createAppDatabase(dbArgs: DbArgs): SqlDriver {
    return AndroidSqliteDriver(
        schema = BikeDatabase.schema(),
        context = dbArgs.context,
        name = "database_app.db"
    )
}

// 创建 RTM 数据库构建器
fun createRtmDatabase(dbArgs: DbArgs): SqlDriver {
    return AndroidSqliteDriver(
        schema = Database.schema(),
        context = dbArgs.context,
        name = dbArgs.rtmDbName
    )
}
