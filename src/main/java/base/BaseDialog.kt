package base

import dagger.android.support.DaggerAppCompatActivity

/** The base of the activities: injected by the application's component when created. */
abstract class BaseDialog : DaggerAppCompatActivity()
