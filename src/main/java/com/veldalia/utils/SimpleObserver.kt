/*
 * An observable observer that drops every emitted item and completion and only logs errors with
 * their stack trace.
 */
package com.veldalia.utils

import io.reactivex.observers.DisposableObserver

class SimpleObserver<TYPE : Any> : DisposableObserver<TYPE>() {

    // - Public methods

    override fun onComplete() {}

    override fun onError(e: Throwable) {

        VeldaLiaLog.e("SimpleObserver.onError() ${e.message}", e)

    }

    override fun onNext(t: TYPE) {}

}
