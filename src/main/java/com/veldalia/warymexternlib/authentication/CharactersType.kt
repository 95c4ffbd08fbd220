/*
 * Two character types, ALPHANUMERIC and DIGITAL.
 */
package com.veldalia.warymexternlib.authentication

enum class CharactersType {
    ALPHANUMERIC,
    DIGITAL
}
