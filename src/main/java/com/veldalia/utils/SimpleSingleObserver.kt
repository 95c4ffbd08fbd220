/*
 * A single observer that discards the success value and only logs errors, for fire-and-forget
 * subscriptions.
 */
package com.veldalia.utils

import io.reactivex.observers.DisposableSingleObserver

class SimpleSingleObserver<TYPE : Any> : DisposableSingleObserver<TYPE>() {

    // - Public methods

    override fun onError(e: Throwable) {

        VeldaLiaLog.e("SimpleSingleObserver.onError() ${e.message}", e)

    }

    override fun onSuccess(t: TYPE) {}

}
