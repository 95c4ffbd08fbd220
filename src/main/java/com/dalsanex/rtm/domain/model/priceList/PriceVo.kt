package com.dalsanex.rtm.domain.model.priceList

import com.dalsanex.rtm.domain.model.common.ObjDomain

/** A line of the price list: a single product (PriceProductVo) or a named group of them (PriceGroupVo). */
interface PriceVo : ObjDomain
