package base

import dagger.android.support.DaggerFragment

/** The base of the fragments: injected by the application's component when attached. */
abstract class BaseFragment : DaggerFragment()
