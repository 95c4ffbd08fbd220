/*
 * Carries the generic list-of-strings type that Gson needs to deserialize the saved JSON.
 */
package com.dalsanex.rtm.ui.schedules.home

import com.google.gson.reflect.TypeToken

internal class StringListTypeToken : TypeToken<ArrayList<String>>()
