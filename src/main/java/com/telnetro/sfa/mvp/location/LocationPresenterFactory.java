/*
 * Dagger factory for LocationPresenter. get() fetches a DataSourceProxy from the provider,
 * constructs the presenter with it, then applies the members injector to that instance before
 * returning it. The static create() just calls the constructor and returns the result typed as a
 * Factory.
 */
package com.telnetro.sfa.mvp.location;

import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class LocationPresenterFactory
  implements Factory<LocationPresenter>
{
  private final MembersInjector<LocationPresenter> injector;
  private final Provider<DataSourceProxy> dataManagerProvider;
  
  public LocationPresenterFactory(MembersInjector<LocationPresenter> membersInjector, Provider<DataSourceProxy> dataManagerProvider)
  {
    assert (membersInjector != null);
    injector = membersInjector;
    assert (dataManagerProvider != null);
    this.dataManagerProvider = dataManagerProvider;
  }
  
  @Override
  public LocationPresenter get()
  {
    // Injection runs after construction, so the constructor cannot rely on injected members.
    return MembersInjectors.injectMembers(injector, new LocationPresenter(dataManagerProvider.get()));
  }
  
  public static Factory<LocationPresenter> create(MembersInjector<LocationPresenter> membersInjector, Provider<DataSourceProxy> dataManagerProvider)
  {
    return new LocationPresenterFactory(membersInjector, dataManagerProvider);
  }
}
