package com.telnetro.sdk.utils;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * description: JsonRequestBody
 *
 * 功能：把请求对象转为 JSON 请求体。调用方把它作为表单的 "input" 部分发出：
 * map.put("input", JsonRequestBody.toRequestBody(request))。
 */
public class JsonRequestBody {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static final Gson GSON = new Gson();

    /**
     * 对象的 JSON（值为 null 的字段不写出）
     */
    public static RequestBody toRequestBody(Object request) {
        return RequestBody.create(JSON, GSON.toJson(request));
    }
}
