package com.dalsanex.rtm.data.repository.interfaces.rtm

/** The ticket sellers of the transport database. */
typealias SellerRepository = trip.HistoryProvider
