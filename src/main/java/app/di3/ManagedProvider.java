/*
 * Marks the Provider type this package's wrappers accept and return.
 */
package app.di3;

import javax.inject.Provider;

public interface ManagedProvider<T> extends Provider<T> {
}
