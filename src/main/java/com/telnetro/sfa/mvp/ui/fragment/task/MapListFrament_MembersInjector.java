/*
 * Fills the presenter field of a MapListFrament from a Dagger Provider of MarkerPresenterImpl. The
 * static create method wraps the constructor, and injectMembers rejects a null fragment before
 * assigning.
 */
package com.telnetro.sfa.mvp.ui.fragment.task;

import com.telnetro.sfa.mvp.presenter2.MarkerPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapListFrament_MembersInjector implements MembersInjector<MapListFrament> {
  private final Provider<MarkerPresenterImpl> presenterProvider;

  public MapListFrament_MembersInjector(Provider<MarkerPresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MapListFrament> create(
      Provider<MarkerPresenterImpl> presenterProvider) {
    return new MapListFrament_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MapListFrament instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() runs on every injection, so scoping is left to the provider.
    instance.presenter = presenterProvider.get();
  }
}
