/*
 * Dagger factory that produces QuestionPhotoPresenter objects. On each get() it takes a
 * DataSourceProxy from the provider, builds the presenter with it, and applies the members
 * injector to the new instance before returning it. The static create() simply calls the
 * constructor and returns the factory.
 */
package com.telnetro.sfa.mvp.question.presenter;

import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class QuestionPresenterFactory
  implements Factory<QuestionPhotoPresenter>
{
  private final MembersInjector<QuestionPhotoPresenter> injector;
  private final Provider<DataSourceProxy> dataManagerProvider;
  
  public QuestionPresenterFactory(MembersInjector<QuestionPhotoPresenter> membersInjector, Provider<DataSourceProxy> dataManagerProvider)
  {
    assert (membersInjector != null);
    injector = membersInjector;
    assert (dataManagerProvider != null);
    this.dataManagerProvider = dataManagerProvider;
  }
  
  @Override
  public QuestionPhotoPresenter get()
  {
    // The presenter type built here is QuestionPhotoPresenter, and its members are injected only
    // after construction.
    return MembersInjectors.injectMembers(injector, new QuestionPhotoPresenter(dataManagerProvider.get()));
  }
  
  public static Factory<QuestionPhotoPresenter> create(MembersInjector<QuestionPhotoPresenter> membersInjector, Provider<DataSourceProxy> dataManagerProvider)
  {
    return new QuestionPresenterFactory(membersInjector, dataManagerProvider);
  }
}
