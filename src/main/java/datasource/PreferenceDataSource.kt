package datasource

/** The app's stored preferences (served by app.preferences.PreferenceDataSourceSp). */
interface PreferenceDataSource {
    fun <T : Any> put(key: String, value: T)

    fun <T : Any> getPreference(key: String, defaultValue: T): T
}
