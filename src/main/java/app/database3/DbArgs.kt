/*
 * Carries the Android context and the RTM file name that the database builders use.
 */
package app.database3

import android.content.Context

class DbArgs(
    val context: Context,
    val rtmDbName: String = "database_rtm.db"
)
