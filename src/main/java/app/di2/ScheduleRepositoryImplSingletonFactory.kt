/*
 * Kodein no-argument binding function that builds a ScheduleRepositoryImpl.
 */
package app.di2

import app.repository2.ScheduleRepositoryImpl
import org.kodein.di.bindings.NoArgBindingDI

object ScheduleRepositoryImplSingletonFactory : Function1<NoArgBindingDI<out Any>, ScheduleRepositoryImpl> {
    /**
     * The receiver is unused, and each call constructs a new instance.
     */
    override operator fun invoke(receiver: NoArgBindingDI<out Any>): ScheduleRepositoryImpl {
        return ScheduleRepositoryImpl()
    }
}
