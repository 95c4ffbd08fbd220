/*
 * Declares a suspending fetch of one user's profile by its id.
 */
package app.repo

import app.events.EventSubscriber

interface UserProfileSource {
    suspend fun fetchProfile(userId: String): EventSubscriber
}
