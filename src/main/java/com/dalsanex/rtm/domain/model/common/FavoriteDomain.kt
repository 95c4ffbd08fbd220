/*
 * A favourite as a domain object: a value stored under its type.
 */
package com.dalsanex.rtm.domain.model.common

interface FavoriteDomain : ObjDomain {
    val type: String
    val value: String
}
