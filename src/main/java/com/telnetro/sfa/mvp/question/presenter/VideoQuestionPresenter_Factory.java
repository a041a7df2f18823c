/*
 * Supplies VideoQuestionPresenter instances to Dagger. Each get() obtains a DataSourceProxy from
 * its provider, constructs the presenter with it, and runs members injection on the result. The
 * static create method builds the factory from the members injector and the provider.
 */
package com.telnetro.sfa.mvp.question.presenter;

import com.telnetro.sfa.datasource.proxy.DataSourceProxy;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VideoQuestionPresenter_Factory implements Factory<VideoQuestionPresenter> {
  private final MembersInjector<VideoQuestionPresenter> membersInjector;
  private final Provider<DataSourceProxy> mediaStoreProvider;

  @Override
  public VideoQuestionPresenter get() {
    // Returns a freshly built presenter on every call.
    return createPresenter();

  } public VideoQuestionPresenter_Factory(MembersInjector<VideoQuestionPresenter> membersInjector, Provider<DataSourceProxy> mediaStoreProvider) { 
    // These guards act only when Java assertions are enabled at runtime.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mediaStoreProvider != null;
    this.mediaStoreProvider = mediaStoreProvider;

  } public VideoQuestionPresenter createPresenter() {
    // Builds through the constructor, then applies members injection to the same instance before
    // returning it.
    return MembersInjectors.injectMembers(membersInjector, new VideoQuestionPresenter(mediaStoreProvider.get()));

  } public static Factory<VideoQuestionPresenter> create(MembersInjector<VideoQuestionPresenter> membersInjector, Provider<DataSourceProxy> mediaStoreProvider) { 
    return new VideoQuestionPresenter_Factory(membersInjector, mediaStoreProvider);
  }
}
