/*
 * Key-value contract: get by key with a fallback default, and put.
 */
package app.download2;

import app.error.AppError;

public interface KeyValueStore {
    Object get(String key, Object def) throws AppError.NullParamHolder;

    void put(String key, Object val);
}
