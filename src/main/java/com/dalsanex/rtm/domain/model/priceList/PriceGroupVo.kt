/*
 * Names and orders a list of price entries; a group is itself a PriceVo, so groups can nest.
 */
package com.dalsanex.rtm.domain.model.priceList

data class PriceGroupVo(val name:String?, val ordre:Long?, var products:ArrayList<PriceVo>):PriceVo
