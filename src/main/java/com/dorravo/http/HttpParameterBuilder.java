/*
 * Collects multipart parts for a Retrofit @PartMap call such as UserApiService.postFact, keeping
 * insertion order in a LinkedHashMap.
 */
package com.dorravo.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 组装 multipart 参数：文字为普通字段，每个文件单独成一段，字段名相同时按文件名区分
 */
public class HttpParameterBuilder {
    private final Map<String, RequestBody> params = new LinkedHashMap<>();

    public static HttpParameterBuilder newBuilder() {
        return new HttpParameterBuilder();
    }

    public HttpParameterBuilder addParameter(String key, String value) {
        // Repeating a key replaces its earlier value.
        params.put(key, RequestBody.create(MediaType.parse("text/plain"), value));
        return this;
    }

    public HttpParameterBuilder addParameter(String key, File file) {
        // @PartMap writes each key as name="<key>", so for key pic and file a.jpg the appended
        // text yields name="pic"; filename="a.jpg". Two files under one key stay separate only if
        // their file names differ; otherwise put replaces the earlier one.
        params.put(key + "\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        return this;
    }

    /**
     * Returns the live map itself, so later add calls still change it.
     */
    public Map<String, RequestBody> bulider() {
        return params;
    }
}
