package app.map.cluster

/** The Kodein container (app.di2.AppModule) under the name the home presenter reads it by. */
typealias Injector = app.di2.AppModule
