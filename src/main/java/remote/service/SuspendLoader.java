package remote.service;

import model.SegmentInfo;

/**
 * Returns Object; SegmentInfo appears only on the continuation parameter.
 */
public interface SuspendLoader {
    Object fetchSegment(vn.d_2<? super SegmentInfo> continuation);
}
