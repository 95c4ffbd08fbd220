/*
 * Runs a callback's suspending load on the IO dispatcher from AppDispatchers, then launches a
 * second coroutine on the main dispatcher that passes the result to succeed or any thrown error to
 * fail. Every coroutine starts in GlobalScope, so none is cancelled when the caller goes away. The
 * three methods differ only in the callback type they take.
 */
package data.repository

import app.database3.AppDispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class BaseRepository {

    internal fun <T> execute(executeInterface: DataCallback<T>) {

        GlobalScope.launch(AppDispatchers.getIoDispatcher()) {

            try {

                val data = executeInterface.load()

                // The IO coroutine does not wait for this launch, so an exception thrown inside
                // succeed escapes the catch below and never reaches fail.
                GlobalScope.launch(AppDispatchers.getMainDispatcher()) {

                    executeInterface.succeed(data)

                }

            } catch (e: Throwable) {

                GlobalScope.launch(AppDispatchers.getMainDispatcher()) {

                    executeInterface.fail(e)

                }

            }

        }

    }

    internal fun executeUnit(executeInterface: UnitCallback) {

        GlobalScope.launch(AppDispatchers.getIoDispatcher()) {

            try {

                executeInterface.load()

                GlobalScope.launch(AppDispatchers.getMainDispatcher()) {

                    executeInterface.succeed()

                }

            } catch (e: Throwable) {

                GlobalScope.launch(AppDispatchers.getMainDispatcher()) {

                    executeInterface.fail(e)

                }

            }

        }

    }

    /**
     * Same flow as execute with T bound to a list; the two behave identically.
     */
    internal fun <T> executeList(executeInterface: DataCallback<List<T>>) {

        GlobalScope.launch(AppDispatchers.getIoDispatcher()) {

            try {

                val data = executeInterface.load()

                GlobalScope.launch(AppDispatchers.getMainDispatcher()) {

                    executeInterface.succeed(data)

                }

            } catch (e: Throwable) {

                GlobalScope.launch(AppDispatchers.getMainDispatcher()) {

                    executeInterface.fail(e)

                }

            }

        }

    }

}
