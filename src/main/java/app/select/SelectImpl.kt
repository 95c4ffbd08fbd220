/*
 * Tracks one select in a volatile state field that changes only by compare-and-set through
 * stateUpdater. The state starts at STARTED and grows into a list of clause objects as clauses
 * register. While it holds an l_2, the first trySelect or trySelectResult call that wins the swap
 * puts its own Clause there and stores its internal result. Cancellation moves the state to
 * CANCELLED, disposes any stored clauses and sets the result to NO_RESULT. After a failed swap
 * each loop rereads the state, so concurrent callers see a single winner.
 */
package app.select

import er.d0_2
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext
import zq.j_2
import zq.l_2
import zq.t2_2
import zq.y0_2

open class SelectImpl<R>(override val context: CoroutineContext) : j_2(), SelectBuilder<R>, t2_2 {
    /**
     * completion and mode are written only by a, which stores the segment and the index.
     */
    private var completion: Any? = null
    /**
     * Holds the winning clause's internal result; it is reset to null if the handler cannot be
     * installed and set to NO_RESULT on cancellation.
     */
    private var result: Any? = null

    /**
     * AtomicReferenceFieldUpdater requires the field to be volatile, and all writes go through
     * stateUpdater.
     */
    @Volatile
    private var state: Any? = STARTED
    /**
     * findClause searches this list, and c disposes it and then sets it to null; while it is null,
     * every lookup returns null.
     */
    private var clauses: MutableList<Clause>? = null
    private var mode: Int = 0

    /**
     * Clause storage.
     */
    inner class Clause(val clauseObject: Any, private val argument: Any?, val registration: ((SelectBuilder<*>, Any?, Any?) -> (Throwable) -> Unit)?, val handle: Any?,) {
        /**
         * Passed with context to a d0_2 handle when the clause is disposed.
         */
        var seq: Int = 0

        /**
         * Returns null when there is no registration; otherwise it builds the handler from this
         * builder, the stored argument and the internal result.
         */
        fun onCancellation(selectBuilder: SelectBuilder<*>, internalResult: Any?): ((cause: Throwable) -> Unit)? =
            registration?.invoke(selectBuilder, argument, internalResult)

        fun dispose() {
            // Any other handle, null included, is left alone.
            when (handle) {
                is d0_2<*> -> handle.o(seq, null, context)
                is y0_2 -> handle.dispose()
            }
        }

    }

    private fun findClause(clauseObject: Any): Clause? {
        val clauses = clauses ?: return null
        // Matches by identity (===), so an equal but distinct object does not match; a missing
        // object in a non-null list throws IllegalStateException.
        return clauses.find { it.clauseObject === clauseObject }
            ?: error("Clause with object $clauseObject is not found")
    }

    /**
     * Returns 0 when the clause got selected, 1 when it was registered, 2 when this select
     * is cancelled or the handler could not be installed, and 3 when a clause is already selected.
     */
    private fun doSelect(clauseObject: Any, internalResult: Any?): Int {
        loop@ while (true) {
            val curState = state
            when {
                curState is l_2 -> {
                    val clause = findClause(clauseObject) ?: continue@loop
                    // The handler is built before the swap, so it exists even when this caller
                    // loses the race.
                    val onCancellation = clause.onCancellation(this, internalResult)
                    // Let's try to select the clause atomically
                    if (!stateUpdater.compareAndSet(this, curState, clause)) {
                        continue@loop
                    }
                    // Written only after winning the swap, so a losing caller never overwrites the
                    // winner's result.
                    result = internalResult
                    // If installation fails the state stays the Clause, but result is cleared so
                    // no value is left behind.
                    if (installHandler(curState, onCancellation)) {
                        return 0
                    }
                    result = null
                    return 2
                }
                curState == CLAUSES_DISPOSED -> return 3
                curState is Clause -> return 3
                curState == CANCELLED -> return 2
                // The first registration replaces STARTED with a one-element list.
                curState == STARTED -> if (stateUpdater.compareAndSet(this, curState, listOf(clauseObject))) {
                    return 1
                } else {
                    continue@loop
                }
                // + builds a new list, for example [a] becomes [a, b], so a list another thread
                // already read is never changed in place.
                curState is List<*> -> if (stateUpdater.compareAndSet(
                        this,
                        curState,
                        (curState as List<Any?>) + clauseObject
                    )
                ) {
                    return 1
                } else {
                    continue@loop
                }
                else -> error("Unexpected state: $curState")
            }
        }
    }

    override fun a(segment: d0_2<*>, index: Int) {
        this.completion = segment
        this.mode = index
    }

    override fun trySelect(clauseObject: Any, internalResult: Any?): Boolean = doSelect(clauseObject, internalResult) == 0

    /**
     * Retries until CANCELLED is stored, replacing any state except CLAUSES_DISPOSED.
     */
    override fun c(cause: Throwable?) {
        var curState: Any?
        // lock-free loop on state
        do {
            curState = state
            if (curState === CLAUSES_DISPOSED) return
        } while (!stateUpdater.compareAndSet(this, curState, CANCELLED))
        // Clauses are disposed only after CANCELLED is in place, so from then on doSelect returns
        // 2.
        val clauses = clauses ?: return
        clauses.forEach(Clause::dispose)
        result = NO_RESULT
        this.clauses = null
    }

    /**
     * Passes doSelect's numeric code to selectResultOf.
     */
    fun trySelectResult(clauseObject: Any, internalResult: Any?): TrySelectResult =
        selectResultOf(doSelect(clauseObject, internalResult))

    /**
     * Forwards the cause to c.
     */
    override fun invoke(cause: Throwable?) {
        c(cause)
    }

    private companion object {
        /**
         * The field is looked up by its name, "state", when the updater is created, so renaming
         * the field breaks this at runtime.
         */
        private val stateUpdater = AtomicReferenceFieldUpdater.newUpdater(
            SelectImpl::class.java,
            Any::class.java,
            "state"
        )
    }
}
