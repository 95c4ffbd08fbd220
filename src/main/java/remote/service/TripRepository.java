package remote.service;

import java.util.List;

import model.RelayStation;

public interface TripRepository {
    List<RelayStation> listByIndex(int index);

    List<RelayStation> listByName(String name);

    RelayStation findOneByName(String name);

    /**
     * Unlike listPaged, this also takes an end string after the start and int offset.
     */
    List<RelayStation> listByRange(String start, int offset, String end);

    List<RelayStation> listPaged(String start, int offset);

    List<RelayStation> listByCode(String code);
}
