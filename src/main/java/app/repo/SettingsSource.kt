/*
 * Declares a suspending fetch of settings, returned as an EventPublisher.
 */
package app.repo

import app.events.EventPublisher

interface SettingsSource {
    suspend fun fetchSettings(): EventPublisher
}
