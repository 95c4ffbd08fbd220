// Stand-in for the Batch push SDK (com.batch.android), which the registry here does not serve.
// Only the members the app calls: the installation's tag collections are kept in memory, edits
// take effect on save(), and fetching reads them back. Nothing is sent to a push server.
package com.batch.android

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

class Config(val apiKey: String)

object Batch {
    @Volatile
    var config: Config? = null
        private set

    @JvmStatic
    fun setConfig(config: Config) {
        this.config = config
    }

    object User {
        internal val tagCollections = mutableMapOf<String, MutableSet<String>>()

        @JvmStatic
        fun editor(): BatchUserDataEditor = BatchUserDataEditor()

        @JvmStatic
        fun fetchTagCollections(context: Context, listener: BatchTagCollectionsFetchListener) {
            if (config == null) {
                listener.onError()
                return
            }
            val copy = synchronized(tagCollections) {
                tagCollections.mapValues { it.value.toSet() }
            }
            listener.onSuccess(copy)
        }
    }
}

class BatchUserDataEditor internal constructor() {
    private val edits = mutableListOf<(MutableMap<String, MutableSet<String>>) -> Unit>()

    fun addTag(collection: String, tag: String): BatchUserDataEditor {
        edits += { it.getOrPut(collection) { mutableSetOf() }.add(tag) }
        return this
    }

    fun removeTag(collection: String, tag: String): BatchUserDataEditor {
        edits += { it[collection]?.remove(tag) }
        return this
    }

    fun save() {
        synchronized(Batch.User.tagCollections) {
            edits.forEach { it(Batch.User.tagCollections) }
        }
        edits.clear()
    }
}

interface BatchTagCollectionsFetchListener {
    fun onSuccess(tagCollections: Map<String, Set<String>>)

    fun onError()
}

/**
 * Counts the started activities, as the SDK does to know when the app is in the foreground.
 */
class BatchActivityLifecycleHelper : Application.ActivityLifecycleCallbacks {
    var startedActivities = 0
        private set

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        startedActivities++
    }
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
