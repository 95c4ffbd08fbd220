package app.repository

import compat.CompatShim

/** The user's stored settings (served by app.store.PreferenceStore), each a value under its key. */
interface UserDataRepository {
    fun getUserData(key: String): CompatShim?

    fun saveUserData(key: String, value: String)
}
