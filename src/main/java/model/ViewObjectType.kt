package model

import entity.DatabaseEntity

/** The data and stored types of a mapper whose source is only a web-service item. */
interface ViewObjectType : DatabaseEntity
