package data.repository

import app.database3.AppScopes
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class BaseRepository {

    internal fun <T> execute(executeInterface: DataCallback<T>) {

        // Returns at once; the launched job is discarded, so callers cannot cancel or await it.
        GlobalScope.launch(AppScopes.getPrimaryScope()) {

            // Catches any Throwable, cancellation included, so every load failure goes to fail and
            // succeed is skipped.
            try {

                val data = executeInterface.load()

                // A throw from succeed escapes this try, so it never reaches fail.
                GlobalScope.launch(AppScopes.getSecondaryScope()) {

                    executeInterface.succeed(data)

                }

            } catch (e: Throwable) {

                GlobalScope.launch(AppScopes.getSecondaryScope()) {

                    executeInterface.fail(e)

                }

            }

        }

    }

    internal fun executeUnit(executeInterface: UnitCallback) {

        GlobalScope.launch(AppScopes.getPrimaryScope()) {

            try {

                executeInterface.load()

                GlobalScope.launch(AppScopes.getSecondaryScope()) {

                    executeInterface.succeed()

                }

            } catch (e: Throwable) {

                GlobalScope.launch(AppScopes.getSecondaryScope()) {

                    executeInterface.fail(e)

                }

            }

        }

    }

    /**
     * Same flow as execute, with a list result.
     */
    internal fun <T> executeList(executeInterface: DataCallback<List<T>>) {

        GlobalScope.launch(AppScopes.getPrimaryScope()) {

            try {

                val data = executeInterface.load()

                GlobalScope.launch(AppScopes.getSecondaryScope()) {

                    executeInterface.succeed(data)

                }

            } catch (e: Throwable) {

                GlobalScope.launch(AppScopes.getSecondaryScope()) {

                    executeInterface.fail(e)

                }

            }

        }

    }

}
