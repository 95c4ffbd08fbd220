/*
 * Captures CheckFavorite as a full type through Kodein's TypeReference, whose superclass records
 * the argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package com.dalsanex.rtm.ui.schedules.station

import app.favorite6.CheckFavorite
import org.kodein.type.TypeReference

class CheckFavoriteTypeToken : TypeReference<CheckFavorite>()
