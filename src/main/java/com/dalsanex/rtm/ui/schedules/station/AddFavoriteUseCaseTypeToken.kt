/*
 * Captures AddFavoriteUseCase as a full type through Kodein's TypeReference, whose superclass
 * records the argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package com.dalsanex.rtm.ui.schedules.station

import app.favorite2.AddFavoriteUseCase
import org.kodein.type.TypeReference

class AddFavoriteUseCaseTypeToken : TypeReference<AddFavoriteUseCase>()
