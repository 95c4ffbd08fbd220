/*
 * A single result value, SUCCESS, for a push key update.
 */
package com.veldalia.warymexternlib

enum class UpdatePushNotifKeyResult {
    SUCCESS
}
