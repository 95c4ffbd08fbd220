/*
 * Parcelable bicycle shelter record in which latitude and longitude are Double and every other
 * field, capacity included, is a String.
 */
package com.dalsanex.rtm.domain_android.model.bicycle_shelters

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.dalsanex.rtm.domain_android.model.common.BikeShelterDomain

/**
 * Parcelize generates writeToParcel and the CREATOR from the primary constructor's properties, so
 * adding, removing or retyping a parameter changes what gets parcelled.
 */
@Parcelize
open class BicycleSheltersVo(
    open val adresse: String,
    open val capacite: String,
    open val codeArretsProx: String,
    open val correspondances: String,
    open val dateheure: String,
    open val description: String,
    open val id: String,
    open val latitude: Double,
    open val lieu: String,
    open val longitude: Double,
    open val nom: String,
    open val ordre: String,
    open val resume: String,
    open val rev: String,
    open val mTitle: String,
    open val subtitle: String
): Parcelable, BikeShelterDomain
