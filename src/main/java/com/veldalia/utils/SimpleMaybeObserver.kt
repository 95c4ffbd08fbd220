/*
 * A maybe observer that ignores both success values and completion and only logs errors, so
 * subscribers need no callbacks of their own.
 */
package com.veldalia.utils

import io.reactivex.observers.DisposableMaybeObserver

class SimpleMaybeObserver<TYPE : Any> : DisposableMaybeObserver<TYPE>() {

    override fun onComplete() {}

    override fun onError(e: Throwable) {

        VeldaLiaLog.e("SimpleObserver.onError() ${e.message}", e)

    }

    override fun onSuccess(t: TYPE) {}

}
