package remote.service;

import com.dalsanex.rtm.data.provider.network.model.spoti2.alertestrafic.AlertesTraficDataWs;

import kotlin.coroutines.Continuation;

/**
 * Returns Object; AlertesTraficDataWs appears only on the continuation parameter.
 */
public interface SuspendLoader {
    Object fetchSegment(Continuation<? super AlertesTraficDataWs> continuation);
}
