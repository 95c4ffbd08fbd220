/*
 * Holds one price entry as text fields; only produits is required.
 */
package com.dalsanex.rtm.domain.model.priceList

data class PriceProductVo(val produits:String,val types: String?,val ordre:Long?,val statut: String?,val conditionsRevues:String?,val prix:String?,val complPrix:String?):PriceVo
