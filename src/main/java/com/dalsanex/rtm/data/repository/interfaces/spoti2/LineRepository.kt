package com.dalsanex.rtm.data.repository.interfaces.spoti2

/** The lines of the network (served by app.repository2.LineRepositoryImpl). */
typealias LineRepository = remote.service.RouteRepository
