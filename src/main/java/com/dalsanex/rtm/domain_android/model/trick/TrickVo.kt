/*
 * Plain value holding one trick's text, image URL, category and app version as a TrickDomain.
 */
package com.dalsanex.rtm.domain_android.model.trick

import com.dalsanex.rtm.domain_android.model.common.TrickDomain

data class TrickVo(
 val id: Long,
 val title: String,
 val description_text: String,
 val urlImage: String,
 val category: CaltaNix,
 val appVersion: String
): TrickDomain
