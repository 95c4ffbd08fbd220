package model

import entity.DatabaseEntity

/** The stored update file (UpdateFileDb). */
interface UpdateFile : DatabaseEntity
