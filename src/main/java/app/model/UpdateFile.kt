package app.model

/** The update file, as the back-end sends it (UpdateFileWs) and as it is stored (UpdateFileDb). */
typealias UpdateFile = model.UpdateFile
