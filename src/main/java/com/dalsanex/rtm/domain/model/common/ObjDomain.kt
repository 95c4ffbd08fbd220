package com.dalsanex.rtm.domain.model.common

/**
 * What every domain object is: mappers and converters take their domain and view types under this
 * bound.
 */
interface ObjDomain
