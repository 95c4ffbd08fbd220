package com.dalsanex.rtm.data.repository.interfaces.spoti2

/** The stops of the network's lines, in their order (served by app.repository2.ScheduleRepositoryImpl). */
typealias StationsFromLineCialRepository = remote.service.TripRepository
