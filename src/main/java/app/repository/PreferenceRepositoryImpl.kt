package app.repository

import datasource.PreferenceDataSource

/**
 * Forwards save and load unchanged to the preference data source, so both share its storage.
 */
class PreferenceRepositoryImpl(private val preferenceDataSource: PreferenceDataSource) : app.download2.KeyValueStore {
    override fun save(key: String, value: Any) {
        preferenceDataSource.save(key, value)
    }

    override fun load(key: String, defaultValue: Any): Any {
        return preferenceDataSource.load(key, defaultValue)
    }
}
