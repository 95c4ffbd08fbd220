package app.database3

import app.data.BikeDatabase
import app.transit.Database
import xk.DatabaseBuilderImpl
import yk.DatabaseBuilder

fun createAppDatabase(dbArgs: DbArgs): DatabaseBuilder {
    return DatabaseBuilderImpl(
        klass = BikeDatabase.databaseClass(),
        context = dbArgs.context,
        name = "database_app.db"
    )
}

// 创建 RTM 数据库构建器
fun createRtmDatabase(dbArgs: DbArgs): DatabaseBuilder {
    // The name comes from DbArgs, so an override RTM database can use its own file.
    return DatabaseBuilderImpl(
        klass = Database.databaseClass(),
        context = dbArgs.context,
        name = dbArgs.rtmDbName
    )
}
