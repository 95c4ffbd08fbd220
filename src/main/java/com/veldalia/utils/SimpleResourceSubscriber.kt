/*
 * A flowable subscriber that discards every item and completion and logs errors, with demand
 * managed by ResourceSubscriber itself.
 */
package com.veldalia.utils

import io.reactivex.subscribers.ResourceSubscriber

class SimpleResourceSubscriber<TYPE : Any> : ResourceSubscriber<TYPE>() {

    // - Public methods

    override fun onComplete() {}

    override fun onError(e: Throwable) {

        VeldaLiaLog.e("SimpleResourceSubscriber() ${e.message}", e)

    }

    override fun onNext(t: TYPE) {}

}
