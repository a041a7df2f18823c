/*
 * Exposes one DataSourceProxy; AppComponent implements it, ActivityComponent consumes it.
 */
package com.telnetro.sfa.di;

import com.telnetro.sfa.datasource.proxy.DataSourceProxy;

/**
 * 类似服务提供器
 */
public interface ServiceProvider {
    DataSourceProxy getService();
}
