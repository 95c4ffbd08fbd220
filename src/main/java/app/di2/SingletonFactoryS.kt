package app.di2

import app.repository2.ScheduleRepositoryImpl
import org.kodein.di.bindings.NoArgBindingDI as h_2

object SingletonFactoryS : Function1<h_2<out Any>, ScheduleRepositoryImpl> {
    /**
     * Returns a new ScheduleRepositoryImpl on every call and never reads the receiver.
     */
    override operator fun invoke(receiver: h_2<out Any>): ScheduleRepositoryImpl {
        return ScheduleRepositoryImpl()
    }
}
