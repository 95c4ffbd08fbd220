/*
 * Declares one no-argument callback for verticality state changes.
 */
package com.veldalia.sostriggermgr.verticality;

public interface IVerticalityListener {
	
	void onVerticalityStateChanged();
}
