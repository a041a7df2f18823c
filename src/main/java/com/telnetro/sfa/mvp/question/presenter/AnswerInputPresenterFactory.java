/*
 * Dagger factory for AnswerInputPresenter. Each get() pulls a DataSourceProxy from the provider,
 * hands it to the presenter's constructor, and runs the members injector over the fresh object
 * before returning it. create() is a static convenience that returns a new factory for the same
 * two inputs.
 */
package com.telnetro.sfa.mvp.question.presenter;

import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class AnswerInputPresenterFactory
  implements Factory<AnswerInputPresenter>
{
  private final MembersInjector<AnswerInputPresenter> injector;
  private final Provider<DataSourceProxy> dataManagerProvider;
  
  public AnswerInputPresenterFactory(MembersInjector<AnswerInputPresenter> membersInjector, Provider<DataSourceProxy> dataManagerProvider)
  {
    assert (membersInjector != null);
    injector = membersInjector;
    assert (dataManagerProvider != null);
    this.dataManagerProvider = dataManagerProvider;
  }
  
  @Override
  public AnswerInputPresenter get()
  {
    // Constructor first, member injection second, so members injected by Dagger are unset inside
    // the constructor.
    return MembersInjectors.injectMembers(injector, new AnswerInputPresenter(dataManagerProvider.get()));
  }
  
  public static Factory<AnswerInputPresenter> create(MembersInjector<AnswerInputPresenter> membersInjector, Provider<DataSourceProxy> dataManagerProvider)
  {
    return new AnswerInputPresenterFactory(membersInjector, dataManagerProvider);
  }
}
