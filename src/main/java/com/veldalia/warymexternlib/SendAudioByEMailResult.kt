/*
 * Six outcomes of sending audio by e-mail, with SUCCESS among them.
 */
package com.veldalia.warymexternlib

enum class SendAudioByEMailResult {
    DBERROR,
    DBUNAVAILABLE,
    SUCCESS,
    UNAUTHORIZED,
    UNDEFINED,
    UNKNOWNCTX
}
