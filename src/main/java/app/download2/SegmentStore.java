/*
 * Contract for listing segments and for subscribing to or unsubscribing from one by id. Each
 * method takes a Kotlin Continuation and may return its result directly or through that
 * continuation.
 */
package app.download2;

import com.dalsanex.rtm.data_android.provider.network.segments.HNSegment;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface SegmentStore {
    Object getSegments(Continuation<? super List<HNSegment>> cont);
    Object subscribe(String segmentId, Continuation<? super Unit> cont);
    Object unsubscribe(String segmentId, Continuation<? super Unit> cont);
}
