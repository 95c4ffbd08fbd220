/*
 * Overrides the welcome, contacts and RGPD string resources; all other AppModelBase defaults are
 * inherited.
 */
package com.veldalia.settings.appmodel

import com.veldalia.core.R

class AppModelAgrocampus:AppModelBase() {

    override val welcomeText = R.string.appmodel_welcome_agrocampus
    override val contactsText = R.string.appmodel_contacts_agrocampus
    override val rGPDText = R.string.appmodel_rgpd_agrocampus
}
