/*
 * listRawData returns what getProducts gives from the ProductRepository that each instance creates
 * at construction.
 */
package app.repository2;

import api.MetadataApi;
import data.repository.BaseRepository;
import app.di4.ProductRepository;
import remote.service.RawDataSource;

import java.util.List;

public final class MetadataBridge extends BaseRepository implements RawDataSource {
    private MetadataApi lineService = new MetadataApi();
    private ProductRepository cacheService = new ProductRepository();

    /**
     * Nothing is filtered or copied here; the list comes back exactly as getProducts returns it.
     */
    @Override
    public List<Object> listRawData() {
        return cacheService.getProducts();
    }
}
