package app.model

/** A bike shelter of the network, as the shelter rows and mappers name it. */
typealias BikeShelter = model.BikeShelter
