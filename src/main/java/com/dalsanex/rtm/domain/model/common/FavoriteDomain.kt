package com.dalsanex.rtm.domain.model.common

interface FavoriteDomain : ObjDomain
