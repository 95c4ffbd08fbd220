package com.dalsanex.rtm.domain.model.common

interface LineDomain : ObjDomain
