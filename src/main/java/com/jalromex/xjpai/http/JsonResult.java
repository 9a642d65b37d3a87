/*
 * Mirrors the server's reply envelope: a numeric code, a description desc, totalPage and a typed
 * body. isOk treats code 0 as success, and CallBack uses it to pick success. The get methods
 * convert body to another type through JsonUtil. getDecrypt returns null for a null body and
 * otherwise delegates to get. fromString and toString convert between the envelope and JSON text.
 */
package com.jalromex.xjpai.http;

import com.google.gson.reflect.TypeToken;

/**
 *
 * @param <T> 响应
 */
public class JsonResult<T> {
	public int code;
	public String desc;
	public int totalPage;
	public T body;

	public JsonResult() {
	}

	public JsonResult(int code, String desc, T body) {
		this.code = code;
		this.desc = desc;
		this.body = body;
	}

	/**
	 * Returns null for null input. Otherwise the text is parsed as a raw JsonResult, with no type
	 * given for body.
	 */
	public static JsonResult fromString(String res) {
		if (res == null) {
			return null;
		} else {
			return JsonUtil.fromJson(res, JsonResult.class);
		}
	}

	/**
	 * Builds a code-1 result with a fixed message and a null body, so isOk is false.
	 */
	public static JsonResult fail() {
		return new JsonResult(1,"网络请求失败，请检查网络连接",null);
	}

	/**
	 * The method's T shadows the class's T, so clazz alone decides the result type.
	 */
	public <T> T get(Class<T> clazz) {
		return JsonUtil.fromObject(body, clazz);
	}

	public <T> T get(TypeToken<T> type) {

		return JsonUtil.fromObject(body, type);
	}

	public <T> T getDecrypt(Class<T> clazz) {
		if (body == null) {
			return null;
		}
		return get(clazz);
	}


	public <T> T getDecrypt(TypeToken<T> type) {
		if (body == null) {
			return null;
		}
		return get(type);
	}

	public boolean isOk() {
		return code == 0;
	}

	/**
	 * String.valueOf gives "null" when body is null.
	 */
	public String getData() {
		return String.valueOf(body);
	}

	@Override
	public String toString() {
		return JsonUtil.toJson(this);
	}
}
