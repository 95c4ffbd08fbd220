/*
 * Seven outcomes of setting a personal angel, including too many angels.
 */
package com.veldalia.warymexternlib

enum class PersonalAngelSetResult {
    DBERROR,
    DBUNAVAILABLE,
    SUCCESS,
    TOOMANYANGELS,
    UNAUTHORIZED,
    UNDEFINED,
    UNKNOWNUSER
}
