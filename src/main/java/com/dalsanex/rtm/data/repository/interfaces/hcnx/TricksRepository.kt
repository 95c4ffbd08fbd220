package com.dalsanex.rtm.data.repository.interfaces.hcnx

/** The tips of the help pages (served by app.handler.TrickRepository). */
typealias TricksRepository = app.repo.FavoriteRepository
