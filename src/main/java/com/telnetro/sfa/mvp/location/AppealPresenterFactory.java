/*
 * Dagger factory for AppealPresenter. get() takes a DataSourceProxy from the provider, passes it
 * to the constructor, then runs the members injector on the new object and returns it. The static
 * create() only wraps the constructor, so callers can hold the result as a Factory.
 */
package com.telnetro.sfa.mvp.location;

import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class AppealPresenterFactory
  implements Factory<AppealPresenter>
{
  private final MembersInjector<AppealPresenter> injector;
  private final Provider<DataSourceProxy> dataManagerProvider;
  
  public AppealPresenterFactory(MembersInjector<AppealPresenter> membersInjector, Provider<DataSourceProxy> dataManagerProvider)
  {
    assert (membersInjector != null);
    injector = membersInjector;
    assert (dataManagerProvider != null);
    this.dataManagerProvider = dataManagerProvider;
  }
  
  @Override
  public AppealPresenter get()
  {
    // The constructor runs before member injection, so injected members are still unset while it
    // runs.
    return MembersInjectors.injectMembers(injector, new AppealPresenter(dataManagerProvider.get()));
  }
  
  public static Factory<AppealPresenter> create(MembersInjector<AppealPresenter> membersInjector, Provider<DataSourceProxy> dataManagerProvider)
  {
    return new AppealPresenterFactory(membersInjector, dataManagerProvider);
  }
}
