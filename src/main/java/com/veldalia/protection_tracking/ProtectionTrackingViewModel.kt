/*
 * Exposes ProtectionTrackingManager's responder-status and responder-availability flowables to the
 * UI as LiveData, and passes refresh requests on to that manager.
 */
package com.veldalia.protection_tracking

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.toLiveData
import com.veldalia.gtwinterface.attrs.AttrAlertRuleResponderStatusV2

class ProtectionTrackingViewModel : ViewModel() {
    /**
     * Lazy, so the flowable is converted once per ViewModel and every observer shares the same
     * LiveData.
     */
    val alertRulesResponderStatus: LiveData<Pair<Long, List<AttrAlertRuleResponderStatusV2>>> by lazy {
        ProtectionTrackingManager.alertRulesResponderStatusFlowable.toLiveData()
    }
    val protectionTrackingAvailableAsResponder: LiveData<Boolean> by lazy {
        ProtectionTrackingManager.protectionTrackingAvailableAsResponderFlowable.toLiveData()
    }

    fun requestUpdate() {
        ProtectionTrackingManager.refreshMyAlertRulesResponderStatus()
    }
}
