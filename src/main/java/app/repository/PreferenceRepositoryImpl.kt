/*
 * Passes every key-value put and get straight through to the preference data source, with no
 * conversion, defaults or caching of its own.
 */
package app.repository

import datasource.PreferenceDataSource

class PreferenceRepositoryImpl(private val preferenceDataSource: PreferenceDataSource) : app.download2.KeyValueStore {
    override fun put(key: String, value: Any) {
        preferenceDataSource.put(key, value)
    }

    override fun get(key: String, defaultValue: Any): Any {
        return preferenceDataSource.getPreference(key, defaultValue)
    }
}
