/*
 * Adds log() to Single, Maybe, Observable, Flowable and Completable, printing subscribe, each
 * event and dispose or cancel through VeldaLiaLog under one tag naming the caller's source
 * location. Single, Maybe and Completable send their terminal event through printEvent, while
 * Observable and Flowable print each Notification from doOnEach.
 */
package com.veldalia.utils.extensions

import com.veldalia.utils.VeldaLiaLog
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

inline fun <reified T> Single<T>.log(): Single<T> {
    // Computed once when the chain is assembled, so every line this stream logs carries the same
    // tag.
    val tag = tag()
    return this
        .doOnEvent { t, e -> printEvent(tag, t, e) }
        .doOnSubscribe { VeldaLiaLog.d("$tag : Subscribe") }
        .doOnDispose { VeldaLiaLog.d("$tag : Dispose") }
}

inline fun <reified T> Maybe<T>.log(): Maybe<T> {
    val tag = tag()
    return this
        .doOnEvent { t, e -> printEvent(tag, t, e) }
        .doOnSubscribe { VeldaLiaLog.d("$tag : Subscribe") }
        .doOnDispose { VeldaLiaLog.d("$tag : Dispose") }
}

inline fun <reified T> Observable<T>.log(): Observable<T> {
    val tag = tag()
    return this
        .doOnEach { VeldaLiaLog.d("$tag : Each $it") }
        .doOnSubscribe { VeldaLiaLog.d("$tag : Subscribe") }
        .doOnDispose { VeldaLiaLog.d("$tag : Dispose") }
}

inline fun <reified T> Flowable<T>.log(): Flowable<T> {
    // Flowable subscriptions are cancelled rather than disposed, so the last hook logs Cancel.
    val tag = tag()
    return this
        .doOnEach { VeldaLiaLog.d("$tag : Each $it") }
        .doOnSubscribe { VeldaLiaLog.d("$tag : Subscribe") }
        .doOnCancel { VeldaLiaLog.d("$tag : Cancel") }
}

inline fun Completable.log(): Completable {
    val tag = tag()
    return this
        .doOnEvent { printEvent(tag, it) }
        .doOnSubscribe { VeldaLiaLog.d("$tag : Subscribe") }
        .doOnDispose { VeldaLiaLog.d("$tag : Dispose") }
}

// Describes the first Kotlin frame on the current stack as "File::method:line".
inline fun tag() : String {
    // Because tag() and log() are inline, this walk runs in the caller's own frame, so the first
    // .kt frame names that caller.
    val sti = Thread.currentThread().stackTrace.first { it.fileName.contains(".kt") }
    return sti.fileName.removeSuffix(".kt") + "::" + sti.methodName + ":" + sti.lineNumber
}

// Returns -1 when there is nothing to log.
inline fun <T> printEvent(tag: String, success: T?, error: Throwable?): Any {
    return when {
        // Both values being null is how Maybe reports empty completion, so a Maybe ending without
        // a value logs Complete.
        success == null && error == null -> VeldaLiaLog.d("$tag : Complete")
        success != null -> VeldaLiaLog.d("$tag : Success $success")
        error != null -> VeldaLiaLog.d("$tag : Error $error")
        else -> -1
    }
}

inline fun printEvent(tag: String, e: Throwable?) {
    when {
        e != null -> VeldaLiaLog.d("$tag : Error $e")
        else -> VeldaLiaLog.d("$tag : Complete")
    }
}
