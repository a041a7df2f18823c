package com.telnetro.sfa.mvp.ui.activity.task;

import com.telnetro.sfa.base.activity.BaseMVPCompatActivity_MembersInjector;
import com.telnetro.sfa.mvp.presenter2.RoutePresenterImpl;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector that supplies the RoutePresenterImpl behind mPresenter in
 * TaskDetailsActivity, via the shared base activity injector.
 */
public final class TaskDetailsActivityMembersInjector
    implements MembersInjector<TaskDetailsActivity> {
  private final Provider<RoutePresenterImpl> provider;

  public TaskDetailsActivityMembersInjector(Provider<RoutePresenterImpl> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<TaskDetailsActivity> create(Provider<RoutePresenterImpl> provider) {
      return new TaskDetailsActivityMembersInjector(provider);
  }

  /**
   * Must run before initView, which calls mPresenter through setupWebView.
   */
  @Override
  public void injectMembers(TaskDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMVPCompatActivity_MembersInjector.injectPresenter(instance, provider);
  }
}
