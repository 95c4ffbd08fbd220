/*
 * Keeps a local cache of segments fetched over Retrofit and a list of push subscription tags in
 * SharedPreferences, and keeps the two in step. getAll enqueues the segment request and suspends
 * until SegmentResponseCallback resumes it. The callback normalizes categories, writes them to
 * segments.json, reads the file back, merges subscribed line references into the tags, marks each
 * segment's isSubscribed from the tags and returns the list. When no stored segments exist, tags
 * come from BatchManager.tags instead, and the fetched list is returned. subscribe and unsubscribe
 * each run getAll first to find the segment by code, then edit the tags and the push subscription
 * for its lineRef.
 */
package segments.datasource

import android.content.Context
import app.endpoints.ProviderHolder
import app.error.AppError
import datasource.SegmentDataSource
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.dalsanex.rtm.data_android.provider.network.pushpixl.BatchManager
import com.dalsanex.rtm.data_android.provider.network.pushpixl.PushPixlManager
import com.dalsanex.rtm.data_android.provider.network.segments.HNSegment
import com.dalsanex.rtm.data_android.provider.network.segments.SegmentResponse
import com.dalsanex.rtm.data_android.provider.network.segments.SegmentService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class SegmentDataSourceHello(private val context: Context): SegmentDataSource {

    /**
     * registeredKey holds the same string that applyRegistered writes as a literal.
     */
    private val tagsKey = "tags"
    private val deviceTokenKey = "deviceToken"
    private val registeredKey = "pushPixlRegister"

    /**
     * Built once per instance from the provider's base URL with Gson conversion; segmentService is
     * created from it.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(ProviderHolder.provider.baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    private val segmentService: SegmentService =
        retrofit.create(SegmentService::class.java)

    private val prefs = context.getSharedPreferences("PushPixl", Context.MODE_PRIVATE)

    // Tags are stored as a single '#'-separated string
    fun getTags(): List<String> {
        // Example: a stored "A#B#A" gives [A, B]. With no stored value the result is [""], a
        // single empty tag, which isRegistered and subscribe account for.
        return (prefs.getString(tagsKey, null) ?: "").split('#').distinct()
    }

    fun setTags(tags: List<String>) {
        // An empty list joins to "", which getTags reads back as one empty tag.
        prefs.edit().putString(tagsKey, tags.joinToString("#")).apply()
    }

    /**
     * Recomputes isSubscribed on each segment in place: it is true only when the segment's lineRef
     * equals some tag. getTags is read again for each segment.
     */
    private fun applySubscriptions(items: List<HNSegment>?) {
        if (items != null) {
            for (i in items) {
                i.isSubscribed = false
                for (t in getTags()) {
                    if (i.lineRef == t) {
                        i.isSubscribed = true
                    }
                }
            }
        }
    }

    private fun getDeviceToken(): String? {
        return prefs.getString(deviceTokenKey, null)
    }

    /**
     * Synchronized on this instance together with writeSegmentFile, so reads and writes from this
     * object do not overlap. A missing file gives an empty list. Malformed JSON throws, and the !!
     * turns a null parse result into an exception; both are caught in the callback.
     */
    @Synchronized
    private fun readSegmentFile(): List<HNSegment> {
        val file = File(context.filesDir, "segments.json")
        if (!file.exists()) {
            return emptyList()
        }

        val inText = file.bufferedReader().use { it.readText() }
        return GsonBuilder().create().fromJson<ArrayList<HNSegment>>(inText, SegmentListType().type)!!
    }

    private fun isRegistered(): Boolean {
        // getTags never returns an empty list, because splitting an empty string yields one empty
        // tag. So this default only counts non-empty tags when the flag has never been written.
        return (prefs.getBoolean(registeredKey, getTags().any { it.isNotEmpty() }))
    }

    /**
     * Passes the stored token, which may be null, to PushPixlManager. The listener records the
     * outcome in the registered flag: false on success and true on failure, so the next getAll
     * tries again.
     */
    private suspend fun unregisterDevice() {
        PushPixlManager.unregisterPushDevice(getDeviceToken(), object : PushPixlManager.OnUnregisterListener {
            override fun onSuccess() {
                applyRegistered(false)
            }

            override fun onFail() {
                applyRegistered(true)
            }
        })
    }

    /**
     * Mutates each segment's category in place and returns the same objects. A category equal to
     * "cartreize" in any letter case becomes "C13"; other categories are left unchanged.
     */
    private fun normalizeCategories(channels: List<HNSegment>): List<HNSegment> {
        return channels.map { ch ->
            when (ch.category.lowercase(Locale.ROOT)) {
                "cartreize" -> ch.category = "C13"
            }
            ch
        }
    }

    // Replaces tags that hold a segment name with that segment's line reference
    private fun resolveTagsToLineRefs(channels: List<HNSegment>) {
        val tags = getTags().map { tag ->
            var tag = tag
            if (tag.split(":").size <= 1 && !tag.lowercase(Locale.ROOT).contains("parking")) {
                channels.firstOrNull { ch -> ch.name == tag }?.lineRef?.let { tag = it }
            }
            tag
        }

        setTags(tags)
    }

    /**
     * Writes the same key as registeredKey.
     */
    private fun applyRegistered(value: Boolean) {
        prefs.edit().putBoolean("pushPixlRegister", value).apply()
    }

    private fun rebuildSegmentLists(channels: List<HNSegment>) {
        // Categories are compared in lower case. Segments in p, c13 and aub are left out of bus,
        // and parking takes only c13. So ordered holds the remaining segments followed by the c13
        // ones, and p and aub segments are not used for tag resolution.
        val bus = channels.filter { m -> m.category.lowercase(Locale.ROOT) !in listOf("p", "c13", "aub") }
        val parking = channels.filter { m -> m.category.lowercase(Locale.ROOT) == "c13" }

        val ordered = bus + parking
        resolveTagsToLineRefs(ordered) // resolve new line data

        // lineRefs come from every stored segment, not only from ordered, and are appended to the
        // resolved tags. distinct keeps the first occurrence of each tag. Example: tags [L1] with
        // L1 and L2 subscribed give [L1, L2].
        val lineRefs = channels.filter { it.isSubscribed == true }.mapNotNull { it.lineRef }
        val currentTags = getTags().toMutableList()
        currentTags.addAll(lineRefs)
        setTags(currentTags.distinct())

        // Runs on the IO dispatcher without being awaited, so getAll can resume before this call
        // finishes.
        GlobalScope.launch(Dispatchers.IO) {
            BatchManager.subscribeToPush(getTags())
        }
    }

    /**
     * A failure is only printed. readSegmentFile then reads whatever is left, which can be no file
     * and therefore an empty list.
     */
    @Synchronized
    private fun writeSegmentFile(channels: List<HNSegment>) {
        try {
            val file = File(context.filesDir, "segments.json")
            file.delete()
            val json = GsonBuilder().create().toJson(channels)

            file.writeText(json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Carries the generic ArrayList<HNSegment> type to Gson, which a plain class literal would
     * lose to erasure.
     */
    private class SegmentListType : TypeToken<ArrayList<HNSegment>>()

    override suspend fun getAll(): List<HNSegment> {
        /**
         * The flag is checked on every call, so a failed unregister is retried on the next getAll.
         */
        if (isRegistered()) {
            unregisterDevice()
        }

        /**
         * Suspends until the callback resumes with the segment list or with AppError.Generic.
         */
        return suspendCoroutine { cont ->
            segmentService.getSegments(ProviderHolder.provider.apiKey)
                .enqueue(SegmentResponseCallback(cont))
        }
    }

    override suspend fun unsubscribe(code: String) {
        // remove drops only the first equal entry. An unknown code or a null lineRef leaves the
        // tags unchanged, but they are still written back.
        val bus = getTags().toMutableList()

        val segment = getAll().firstOrNull { ch -> ch.code == code }
        segment?.lineRef?.let { lineRef ->
            bus.remove(lineRef)

            BatchManager.unsubscribeToPush(lineRef)
        }

        setTags(bus)
    }

    override suspend fun subscribe(code: String) {
        val bus = getTags().toMutableList()

        val segment = getAll().firstOrNull { ch -> ch.code == code }
        segment?.lineRef?.let { lineRef ->
            bus.add(lineRef)
            BatchManager.subscribeToPush(lineRef)
        }

        setTags(bus.filter { l -> l.isNotEmpty() })
    }

    /**
     * Resumes the suspended getAll with the segment list. On a null body, an exception or a
     * transport failure it resumes with AppError.Generic instead.
     */
    private inner class SegmentResponseCallback(private val cont: Continuation<List<HNSegment>>) : Callback<SegmentResponse> {
        override fun onResponse(
            call: Call<SegmentResponse>,
            response: Response<SegmentResponse>
        ) {
            val body = response.body()
            if (body != null) {
                try {
                    runBlocking {
                        // An empty channel list leaves the previous segments.json in place, so the
                        // cached segments are what gets returned.
                        if (body.channels.isNotEmpty()) {
                            writeSegmentFile(normalizeCategories(body.channels))
                        }
                    }

                    // Reads back the file just written, so the returned objects are the ones
                    // parsed from disk.
                    val stored = readSegmentFile()
                    if (stored.isNotEmpty()) {
                        rebuildSegmentLists(stored)
                        applySubscriptions(stored)
                        cont.resume(stored)
                    } else {
                        // Reached when there are no stored segments. BatchManager.tags gets two
                        // lambdas: the first stores the tag list it receives with setTags. Both
                        // then mark, save and return the fetched channels.
                        runBlocking {
                            BatchManager.tags(context, {
                                setTags(it)
                                applySubscriptions(body.channels)
                                writeSegmentFile(body.channels)
                                cont.resume(body.channels)
                            }, {
                                applySubscriptions(body.channels)
                                writeSegmentFile(body.channels)
                                cont.resume(body.channels)
                            })
                        }
                    }
                } catch (e: Exception) {
                    // Any exception, including a parse failure in readSegmentFile, reaches the
                    // caller as AppError.Generic.
                    e.printStackTrace()
                    cont.resumeWithException(AppError.Generic())
                }
            } else {
                // Retrofit gives a null body for non-2xx responses, so those surface as
                // AppError.Generic, the same as transport failures.
                cont.resumeWithException(AppError.Generic())
            }
        }

        override fun onFailure(
            call: Call<SegmentResponse>,
            error: Throwable
        ) {
            // The Throwable is discarded, so the caller sees the same AppError.Generic as for a
            // null body.
            cont.resumeWithException(AppError.Generic())
        }
    }
}
