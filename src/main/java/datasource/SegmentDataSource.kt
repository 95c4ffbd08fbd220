package datasource

import com.dalsanex.rtm.data_android.provider.network.segments.HNSegment

/** The line segments that push alerts can be subscribed to, and the subscriptions to them. */
interface SegmentDataSource {
    suspend fun getAll(): List<HNSegment>

    suspend fun subscribe(code: String)

    suspend fun unsubscribe(code: String)
}
