package app.database3

import app.data.BikeDatabase
import app.transit.Database
import com.squareup.sqldelight.android.AndroidSqliteDriver as DatabaseBuilderImpl
import com.squareup.sqldelight.db.SqlDriver as DatabaseBuilder

fun createAppDatabase(dbArgs: DbArgs): DatabaseBuilder {
    return DatabaseBuilderImpl(
        schema = BikeDatabase.schema(),
        context = dbArgs.context,
        name = "database_app.db"
    )
}

// 创建 RTM 数据库构建器
fun createRtmDatabase(dbArgs: DbArgs): DatabaseBuilder {
    // The name comes from DbArgs, so an override RTM database can use its own file.
    return DatabaseBuilderImpl(
        schema = Database.schema(),
        context = dbArgs.context,
        name = dbArgs.rtmDbName
    )
}
