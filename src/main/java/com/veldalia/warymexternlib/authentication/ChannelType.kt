/*
 * Three channel types: mail, SMS, or unknown.
 */
package com.veldalia.warymexternlib.authentication

enum class ChannelType {
    MAIL,
    SMS,
    UNKNOWN
}
