package com.dalsanex.rtm.data.repository.interfaces.spoti2

/** The price list rows of the transport database. */
typealias TarifsRepository = remote.service.RawDataSource
