package com.dalsanex.rtm.data.repository.interfaces.blablaride

/** The bike-share operator's feed (served by app.fenvavia.RideDataRepository). */
typealias BlaBlaRideDataRepository = datasource.RideDataSource
