package api

/**
 * The back-end's metadata of the network (prices, sellers), which MetadataBridge keeps beside its
 * local source; the bridge answers from the transport database, so nothing is asked of it.
 */
class MetadataApi : BaseApi()
