/*
 * Stores string values under keys through its own KeyValueStore; getUserData returns whatever
 * nullable value the store gives, null included.
 */
package app.store

import compat.CompatShim
import app.repository.UserDataRepository
import data.repository.BaseRepository
import app.place2.KeyValueStore

class PreferenceStore : BaseRepository(), UserDataRepository {

    private val dao = KeyValueStore()

    override fun getUserData(pKey: String): CompatShim? {
        return dao.getValue(pKey)
    }

    override fun saveUserData(pKey: String, pValue: String) {
        dao.setValue(pKey, pValue)
    }
}
