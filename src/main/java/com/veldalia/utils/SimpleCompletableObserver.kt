package com.veldalia.utils

import io.reactivex.observers.DisposableCompletableObserver as a_2

class SimpleCompletableObserver : a_2() {

    // - Public methods

    override fun onComplete() {}

    /**
     * Completion is ignored, and errors are only logged, never rethrown.
     */
    override fun onError(e: Throwable) {

        VeldaLiaLog.e("SimpleObserver.onError() ${e.message}", e)

    }

}
