package com.dalsanex.rtm.ui

import android.app.Application
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector

/** The application as its component injects the activities: each test says how, with the screen's own injector. */
class InjectingApp : Application(), HasAndroidInjector {
    var inject: (Any) -> Unit = {}
    override fun androidInjector() = AndroidInjector<Any> { inject(it) }
}
