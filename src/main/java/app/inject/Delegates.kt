package app.inject

import org.kodein.di.DI
import org.kodein.di.LazyDelegate
import org.kodein.di.instance

/** The `by` delegate that reads the instance of a property's type from a Kodein container. */
object Delegates {
    inline fun <reified T : Any> inject(module: DI): LazyDelegate<T> = module.instance()
}
