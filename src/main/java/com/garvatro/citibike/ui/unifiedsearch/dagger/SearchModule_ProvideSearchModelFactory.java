/*
 * Supplies SearchMVP.Model by calling SearchModule.provideSearchModel, which takes no inputs, on
 * each get. A null result throws a NullPointerException with the message below.
 */
package com.garvatro.citibike.ui.unifiedsearch.dagger;

import com.garvatro.citibike.ui.unifiedsearch.mvp.SearchMVP;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ProvideSearchModelFactory implements Factory<SearchMVP.Model> {
  private final SearchModule module;

  public SearchModule_ProvideSearchModelFactory(SearchModule module) {
    this.module = module;
  }

  @Override
  public SearchMVP.Model get() {
    return Preconditions.checkNotNull(
        module.provideSearchModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the given module; nothing is built until get.
   */
  public static Factory<SearchMVP.Model> create(SearchModule module) {
    return new SearchModule_ProvideSearchModelFactory(module);
  }
}
