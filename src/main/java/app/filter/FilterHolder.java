/*
 * Immutable wrapper that carries one FilterType value, fixed at construction and exposed through
 * one getter.
 */
package app.filter;

import com.dalsanex.rtm.domain_android.model.around_me.FilterType;

public final class FilterHolder {
  private final FilterType filterType;

  public FilterHolder(FilterType filterType) {
    this.filterType = filterType;
  }

  public final FilterType getFilterType() {
    return this.filterType;
  }
}
