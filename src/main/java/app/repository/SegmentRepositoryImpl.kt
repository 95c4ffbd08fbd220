/*
 * Forwards segment subscribe, unsubscribe and listing calls unchanged to the segment data source
 * held in hello, adding no logic of its own.
 */
package app.repository

import com.dalsanex.rtm.data_android.provider.network.segments.HNSegment
import datasource.SegmentDataSource

class SegmentRepositoryImpl(private val hello: SegmentDataSource) : app.download2.SegmentStore {
    override suspend fun subscribe(segment: String) {
        hello.subscribe(segment)
    }

    override suspend fun unsubscribe(segment: String) {
        hello.unsubscribe(segment)
    }

    override suspend fun getSegments(): List<HNSegment> {
        return hello.getAll()
    }
}
