package com.veldalia.utils

import io.reactivex.observers.DisposableObserver as c_2

class SimpleObserver<TYPE : Any> : c_2<TYPE>() {

    // - Public methods

    override fun onComplete() {}

    /**
     * Items and completion are ignored, and errors are only logged.
     */
    override fun onError(e: Throwable) {

        VeldaLiaLog.e("SimpleObserver.onError() ${e.message}", e)

    }

    override fun onNext(t: TYPE) {}

}
