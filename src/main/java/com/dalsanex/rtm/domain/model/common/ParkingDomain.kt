/*
 * Declares no members; it places parkings under the ObjDomain bound.
 */
package com.dalsanex.rtm.domain.model.common

interface ParkingDomain : ObjDomain
