package com.dalsanex.rtm.domain_android.model.userdata

import com.dalsanex.rtm.domain_android.model.common.UserDataDomain

/** One stored user setting: its key and its value. */
data class UserDataVo(val key: String, val value: String) : UserDataDomain
