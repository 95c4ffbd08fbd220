package com.veldalia.protection_tracking

import com.veldalia.gtwinterface.attrs.AttrAlertRuleResponderStatusV2

/**
 * Returns the first entry whose alert rule id and geographic area id both match the given status.
 * Returns null when none match or the list is empty.
 */
fun List<AttrAlertRuleResponderStatusV2>.corresponding(
        currentAlertRuleResponderStatusOnMap: AttrAlertRuleResponderStatusV2):AttrAlertRuleResponderStatusV2? {
    for (alertRuleResponderStatusV2:AttrAlertRuleResponderStatusV2 in this){
        if (alertRuleResponderStatusV2.securityAlertRule().id() == currentAlertRuleResponderStatusOnMap.securityAlertRule().id()
                && alertRuleResponderStatusV2.geographicArea().id() == currentAlertRuleResponderStatusOnMap.geographicArea().id())
            return alertRuleResponderStatusV2
    }
    return null
}
