/*
 * Marker view contract that adds no members beyond BaseView and AlertEventListener.
 */
package com.dalsanex.rtm.ui.security.information

import app.status.AlertEventListener
import traffic.ui.BaseView

interface InformationSecurityView : BaseView, AlertEventListener
