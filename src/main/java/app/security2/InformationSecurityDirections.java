/*
 * Returns navigation actions that carry only an action id from ViewIds2 and no arguments: one for
 * security info, one for security detail.
 */
package app.security2;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.res.ViewIds2;

public class InformationSecurityDirections {

    public static NavDirections toSecurityInfo() {
        return new ActionOnlyNavDirections(ViewIds2.actionToSecurityInfo);
    }

    public static NavDirections toSecurityDetail() {
        return new ActionOnlyNavDirections(ViewIds2.actionToSecurityDetail);
    }
}
