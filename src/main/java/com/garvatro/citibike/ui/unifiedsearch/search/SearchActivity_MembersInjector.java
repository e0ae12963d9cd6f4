/*
 * Fills a SearchActivity's presenter and gson fields from two providers. Each injectMembers call
 * asks both providers again.
 */
package com.garvatro.citibike.ui.unifiedsearch.search;

import com.garvatro.citibike.ui.unifiedsearch.mvp.BaseSearchPresenter;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<BaseSearchPresenter> presenterProvider;

  private final Provider<Gson> gsonProvider;

  public SearchActivity_MembersInjector(Provider<BaseSearchPresenter> presenterProvider, Provider<Gson> gsonProvider) {
    this.presenterProvider = presenterProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<SearchActivity> create(Provider<BaseSearchPresenter> presenterProvider, Provider<Gson> gsonProvider) {
    return new SearchActivity_MembersInjector(presenterProvider, gsonProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // A null activity fails at once with NullPointerException, before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is assigned before gson, so if the presenter provider throws, gson stays
    // unset.
    instance.presenter = presenterProvider.get();
    instance.gson = gsonProvider.get();
  }
}
