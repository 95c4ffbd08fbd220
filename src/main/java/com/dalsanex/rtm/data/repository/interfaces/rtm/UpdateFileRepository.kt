package com.dalsanex.rtm.data.repository.interfaces.rtm

/** The update file: stored, fetched from the back-end, saved (served by facilities.UpdateRepository). */
typealias UpdateFileRepository = trip.ProfileStore
