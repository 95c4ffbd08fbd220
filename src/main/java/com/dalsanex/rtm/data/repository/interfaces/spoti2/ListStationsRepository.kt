package com.dalsanex.rtm.data.repository.interfaces.spoti2

/** The stops of the network (served by app.repository2.NetworkPointRepositoryImpl). */
typealias ListStationsRepository = remote.service.StopRepository
