package com.dalsanex.rtm.data.provider.database.models.rtm

/** The stored update file. */
typealias UpdateFileDb = app.db.entity.UpdateFileDb
