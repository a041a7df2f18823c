package com.telnetro.sfa.data.media;

import dagger.internal.b;

public final class LocalDataSourceImpl_Factory implements b<LocalDataSourceImpl> {
  /**
   * One shared instance, yet each b() call builds a new LocalDataSourceImpl, so callers never
   * share one.
   */
  private static final LocalDataSourceImpl_Factory INSTANCE = new LocalDataSourceImpl_Factory();

  @Override
  public LocalDataSourceImpl b() {
    return newInstance();
  }

  public LocalDataSourceImpl newInstance() {
    return new LocalDataSourceImpl();
  }

  public static b<LocalDataSourceImpl> create() {
    return INSTANCE;
  }
}
