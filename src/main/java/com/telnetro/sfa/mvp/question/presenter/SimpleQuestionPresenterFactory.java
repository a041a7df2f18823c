/*
 * Dagger factory for SimpleQuestionPresenter. get() draws a DataSourceProxy from the provider,
 * passes it to the constructor, and then lets the members injector fill the new instance before it
 * is returned. create() is a static shortcut that builds the factory from the same two arguments.
 */
package com.telnetro.sfa.mvp.question.presenter;

import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class SimpleQuestionPresenterFactory
  implements Factory<SimpleQuestionPresenter>
{
  private final MembersInjector<SimpleQuestionPresenter> injector;
  private final Provider<DataSourceProxy> dataManagerProvider;
  
  public SimpleQuestionPresenterFactory(MembersInjector<SimpleQuestionPresenter> membersInjector, Provider<DataSourceProxy> dataManagerProvider)
  {
    assert (membersInjector != null);
    injector = membersInjector;
    assert (dataManagerProvider != null);
    this.dataManagerProvider = dataManagerProvider;
  }
  
  @Override
  public SimpleQuestionPresenter get()
  {
    // Member injection runs only after the constructor returns, so members are unset during
    // construction.
    return MembersInjectors.injectMembers(injector, new SimpleQuestionPresenter(dataManagerProvider.get()));
  }
  
  public static Factory<SimpleQuestionPresenter> create(MembersInjector<SimpleQuestionPresenter> membersInjector, Provider<DataSourceProxy> dataManagerProvider)
  {
    return new SimpleQuestionPresenterFactory(membersInjector, dataManagerProvider);
  }
}
