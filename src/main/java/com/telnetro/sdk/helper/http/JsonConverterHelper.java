/*
 * Builds the Retrofit converter factory on a Gson with default settings, which maps JSON fields
 * onto bean fields by name.
 */
package com.telnetro.sdk.helper.http;

import com.google.gson.Gson;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * description: JsonConverterHelper
 *
 * 功能：Retrofit 的 JSON 转换（Gson）。
 */
public class JsonConverterHelper {

    public static Converter.Factory create() {
        return GsonConverterFactory.create(new Gson());
    }
}
