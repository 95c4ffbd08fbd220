/*
 * Adds entry points on Database::class that return the schema object and wrap a SqlDriver in
 * TransportDatabaseImpl.
 */
package app.database2

import com.squareup.sqldelight.db.SqlDriver
import app.transit.Database
import kotlin.reflect.KClass

public fun KClass<Database>.getSchema(): SqlDriver.Schema = TransportDatabaseImpl.Schema

@Suppress("FunctionName")
public fun KClass<Database>.newDatabase(driver: SqlDriver): Database =
    TransportDatabaseImpl(driver)
