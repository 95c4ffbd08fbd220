package trip

import model.UpdateFile

interface ProfileStore {
    fun getProfile(): UpdateFile?

    /**
     * getProfile returns the stored file directly; fetchProfile asks the back-end for it.
     */
    suspend fun fetchProfile(): UpdateFile

    fun saveProfile(updateFile: UpdateFile)
}
