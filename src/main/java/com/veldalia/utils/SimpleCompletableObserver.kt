/*
 * A completable observer that ignores completion and only logs errors, so a subscription needs no
 * handlers of its own.
 */
package com.veldalia.utils

import io.reactivex.observers.DisposableCompletableObserver

class SimpleCompletableObserver : DisposableCompletableObserver() {

    // - Public methods

    override fun onComplete() {}

    override fun onError(e: Throwable) {

        VeldaLiaLog.e("SimpleObserver.onError() ${e.message}", e)

    }

}
