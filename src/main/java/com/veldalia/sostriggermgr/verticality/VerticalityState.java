/*
 * Four verticality states; goToState builds one state object per value.
 */
package com.veldalia.sostriggermgr.verticality;

public enum VerticalityState {
	OFF, MONITORING, SUSPICION, VERTICALITY_LOST
}
