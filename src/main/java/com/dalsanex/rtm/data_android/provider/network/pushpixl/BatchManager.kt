package com.dalsanex.rtm.data_android.provider.network.pushpixl

import android.content.Context
import android.os.Bundle
import com.batch.android.Batch
import com.batch.android.BatchActivityLifecycleHelper
import com.batch.android.BatchTagCollectionsFetchListener
import com.batch.android.Config

/**
 * Push subscriptions through the Batch SDK: each subscribed line or parking is a tag of the
 * installation's "lines" collection.
 */
object BatchManager {

    private const val API_KEY = "YOUR_BATCH_API_KEY"
    private const val LINES_COLLECTION = "lines"

    // Key of the event id in the extras of an opened push.
    private const val EVENT_ID = "eventId"

    /**
     * Registered by the application so the SDK knows when the app is in the foreground.
     */
    val lifecycleHelper = BatchActivityLifecycleHelper()

    fun init() {
        Batch.setConfig(Config(API_KEY))
    }

    fun subscribeToPush(tag: String) {
        Batch.User.editor().addTag(LINES_COLLECTION, tag).save()
    }

    /**
     * One edit for all the tags, saved once.
     */
    fun subscribeToPush(tags: List<String>) {
        val editor = Batch.User.editor()
        tags.forEach { editor.addTag(LINES_COLLECTION, it) }
        editor.save()
    }

    fun unsubscribeToPush(tag: String) {
        Batch.User.editor().removeTag(LINES_COLLECTION, tag).save()
    }

    /**
     * Hands the installation's subscribed tags to success, or calls failure when the SDK cannot
     * read them.
     */
    fun tags(context: Context, success: (List<String>) -> Unit, failure: () -> Unit) {
        Batch.User.fetchTagCollections(context, object : BatchTagCollectionsFetchListener {
            override fun onSuccess(tagCollections: Map<String, Set<String>>) {
                success(tagCollections[LINES_COLLECTION].orEmpty().toList())
            }

            override fun onError() {
                failure()
            }
        })
    }

    fun getEventId(bundle: Bundle): String? = bundle.getString(EVENT_ID)
}
