package com.telnetro.sfa.data.media;

import dagger.internal.Factory;

public final class LocalDataSourceImpl_Factory implements Factory<LocalDataSourceImpl> {
  /**
   * One shared instance, yet each get() call builds a new LocalDataSourceImpl, so callers never
   * share one.
   */
  private static final LocalDataSourceImpl_Factory INSTANCE = new LocalDataSourceImpl_Factory();

  @Override
  public LocalDataSourceImpl get() {
    return newInstance();
  }

  public LocalDataSourceImpl newInstance() {
    return new LocalDataSourceImpl();
  }

  public static Factory<LocalDataSourceImpl> create() {
    return INSTANCE;
  }
}
