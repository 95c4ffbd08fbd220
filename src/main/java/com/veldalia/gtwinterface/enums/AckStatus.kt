/*
 * Enumerates the four acknowledgement states: distributed, received, unconcerned and read.
 */
package com.veldalia.gtwinterface.enums

enum class AckStatus {
    DISTRIBUTED,
    RECEIVED,
    UNCONCERNED,
    READ
}
