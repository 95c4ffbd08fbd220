/*
 * Thin wrappers over java.io files: recursive delete, and data streams that log and return null
 * when the file cannot be opened, rather than throwing.
 */
package com.veldalia.utils.extensions

import com.veldalia.utils.VeldaLiaLog

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream

fun File.deleteRecursive(): Boolean {
    return this.deleteRecursively()
}

fun File.inputStream(): DataInputStream? {
    try {
        val inputStream = FileInputStream(this)
        return DataInputStream(inputStream)
    } catch (exception: FileNotFoundException) {
        VeldaLiaLog.e("inputStream - Error : Unable to create an input stream for file " + this.absolutePath)
    }

    return null
}

fun File.outputStream(): DataOutputStream? {
    try {
        // The true flag opens in append mode, so writes go after any existing content instead of
        // truncating the file.
        return DataOutputStream(FileOutputStream(this, true))
    } catch (exception: FileNotFoundException) {
        VeldaLiaLog.e("getFileOutputStream - Error : Unable to create an output stream for file " + this.absolutePath)
    }

    return null
}
