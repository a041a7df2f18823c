/*
 * Dagger factory for CategoryQuestionPresenter. get() obtains a DataSourceProxy from its provider,
 * constructs the presenter with it, then runs the members injector on that instance and returns
 * it. The static create() only forwards both arguments to the constructor so the caller receives a
 * Factory.
 */
package com.telnetro.sfa.mvp.question.presenter;

import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class CategoryQuestionPresenterFactory
  implements Factory<CategoryQuestionPresenter>
{
  private final MembersInjector<CategoryQuestionPresenter> injector;
  private final Provider<DataSourceProxy> dataManagerProvider;
  
  public CategoryQuestionPresenterFactory(MembersInjector<CategoryQuestionPresenter> membersInjector, Provider<DataSourceProxy> dataManagerProvider)
  {
    assert (membersInjector != null);
    injector = membersInjector;
    assert (dataManagerProvider != null);
    this.dataManagerProvider = dataManagerProvider;
  }
  
  @Override
  public CategoryQuestionPresenter get()
  {
    // Because injection follows construction, injected members are not available inside the
    // constructor.
    return MembersInjectors.injectMembers(injector, new CategoryQuestionPresenter(dataManagerProvider.get()));
  }
  
  public static Factory<CategoryQuestionPresenter> create(MembersInjector<CategoryQuestionPresenter> membersInjector, Provider<DataSourceProxy> dataManagerProvider)
  {
    return new CategoryQuestionPresenterFactory(membersInjector, dataManagerProvider);
  }
}
