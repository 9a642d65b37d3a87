/*
 * Builds JSON request bodies inside one envelope: timestamp, busiCode, client type "android", the
 * app's versionCode, a per-install token, and a "body" object. Every builder except jsonParam adds
 * sessionId to body when Constants.user_session is non-empty, then adds the caller's parameters.
 * jsonParam sends an empty body with no sessionId. Each envelope is serialized into a RequestBody
 * with media type application/json, which API calls such as getInstance().jsonParamMap(...) send.
 */
package com.jalromex.xjpai.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jalromex.xjpai.BaseApplication;
import com.jalromex.xjpai.constants.Constants;
import com.jalromex.xjpai.utils.StringUtil;
import com.jalromex.xjpai.utils.app.AppUtils;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class JsonCreatUtils {
    /**
     * Also names the SharedPreferences file that getToken reads and writes.
     */
    public final String TAG = "JsonCreatUtils";
    private static JsonCreatUtils jsonCreatUtils = null;
    public JSONObject body;
    public JSONObject jsonresult = new JSONObject();

    /**
     * Created lazily on first use. Every builder overwrites the shared jsonresult and body fields,
     * so they hold only the last request built; builders are synchronized, as worker threads build
     * requests too (EaseMobHelper.loadProfiles).
     */
    public static JsonCreatUtils getInstance() {
        if (jsonCreatUtils == null) {
            jsonCreatUtils = new JsonCreatUtils();
        }
        return jsonCreatUtils;
    }

    public synchronized RequestBody jsonSingle(String busicode) {

        // Any exception from building the envelope is swallowed, and whatever had been added
        // before it is still serialized and returned.
        try {
            jsonresult = new JSONObject();
            // Milliseconds since the epoch, taken when the body is built.
            jsonresult.put("timestamp", System.currentTimeMillis());
            jsonresult.put("busiCode", busicode);
            jsonresult.put("type", "android");
            jsonresult.put("versionCode", AppUtils.getVersionCode(BaseApplication.getContext()));
            jsonresult.put("token", getToken());
            body = new JSONObject();
            // sessionId is added only when a session string is present, so logged-out requests
            // carry no sessionId key.
            if (!TextUtils.isEmpty(Constants.user_session)) {
                body.put("sessionId", Constants.user_session);
            }
            jsonresult.put("body", body);
        } catch (Exception e) {
        }
        return RequestBody.create(MediaType.parse("application/json"), jsonresult.toString());
    }


    /**
     * Each ParamDto becomes one key in body. Because JSONObject.put replaces, a repeated name
     * keeps its last value, and a parameter named "sessionId" overwrites the session.
     */
    public synchronized RequestBody jsonParamMap(String BusiCode, List<ParamDto> paramDtos) {

        try {
            jsonresult = new JSONObject();
            jsonresult.put("timestamp", System.currentTimeMillis());
            jsonresult.put("busiCode", BusiCode);
            jsonresult.put("type", "android");
            jsonresult.put("versionCode", AppUtils.getVersionCode(BaseApplication.getContext()));
            jsonresult.put("token", getToken());
            body = new JSONObject();
            if (!TextUtils.isEmpty(Constants.user_session)) {
                body.put("sessionId", Constants.user_session);
            }
            for (int i = 0; i < paramDtos.size(); i++) {
                body.put(paramDtos.get(i).getParamName(), paramDtos.get(i).getParamValue());
            }
            jsonresult.put("body", body);
        } catch (Exception e) {
        }
        return RequestBody.create(MediaType.parse("application/json"), jsonresult.toString());
    }
    public synchronized RequestBody jsonParamMap(String BusiCode, Map<String, ?> paramDtos) {

        try {
            jsonresult = new JSONObject();
            jsonresult.put("timestamp", System.currentTimeMillis());
            jsonresult.put("busiCode", BusiCode);
            jsonresult.put("type", "android");
            jsonresult.put("versionCode", AppUtils.getVersionCode(BaseApplication.getContext()));
            jsonresult.put("token", getToken());
            body = new JSONObject();
            if (!TextUtils.isEmpty(Constants.user_session)) {
                body.put("sessionId", Constants.user_session);
            }

            // Values go straight into JSONObject.put, so their JSON types follow the Java types.
            // For example, {pageNo=1, pageSize=20, type=""} becomes body {"sessionId":…,
            // "pageNo":1, "pageSize":20, "type":""}.
            for (String key : paramDtos.keySet()) {
                body.put(key, paramDtos.get(key));
            }
            jsonresult.put("body", body);
        } catch (Exception e) {
        }
        return RequestBody.create(MediaType.parse("application/json"), jsonresult.toString());
    }

    /**
     * pageSize is a String, so it is sent as a JSON string while pageNumber is sent as a number.
     * For example, (2, "20") gives {"pageNumber":2, "pageSize":"20"}.
     */
    public synchronized RequestBody jsonParamPage(String BusiCode, int pageNumber, String pageSize) {
        try {
            jsonresult = new JSONObject();
            jsonresult.put("timestamp", System.currentTimeMillis());
            jsonresult.put("busiCode", BusiCode);
            jsonresult.put("type", "android");
            jsonresult.put("versionCode", AppUtils.getVersionCode(BaseApplication.getContext()));
            jsonresult.put("token", getToken());

            body = new JSONObject();
            if (!TextUtils.isEmpty(Constants.user_session)) {
                body.put("sessionId", Constants.user_session);
            }
            //分页
            body.put("pageNumber", pageNumber);
            body.put("pageSize", pageSize);
            jsonresult.put("body", body);
        } catch (Exception e) {
        }
        return RequestBody.create(MediaType.parse("application/json"), jsonresult.toString());
    }


    public synchronized RequestBody jsonParamOne(String BusiCode, String key, String value) {

        try {
            jsonresult = new JSONObject();
            jsonresult.put("timestamp", System.currentTimeMillis());
            jsonresult.put("busiCode", BusiCode);
            jsonresult.put("type", "android");
            jsonresult.put("versionCode", AppUtils.getVersionCode(BaseApplication.getContext()));
            jsonresult.put("token", getToken());
            body = new JSONObject();
            if (!TextUtils.isEmpty(Constants.user_session)) {
                body.put("sessionId", Constants.user_session);
            }
            // In Android's JSONObject, put with a null value removes the key, so a null value
            // leaves the key out of body.
            body.put(key, value);
            jsonresult.put("body", body);
        } catch (Exception e) {
        }
        return RequestBody.create(MediaType.parse("application/json"), jsonresult.toString());
    }

    public synchronized RequestBody jsonParamTwo(String BusiCode, String key, String value, String key1, String value1) {

        try {
            jsonresult = new JSONObject();
            jsonresult.put("timestamp", System.currentTimeMillis());
            jsonresult.put("busiCode", BusiCode);
            jsonresult.put("type", "android");
            jsonresult.put("versionCode", AppUtils.getVersionCode(BaseApplication.getContext()));
            jsonresult.put("token", getToken());
            body = new JSONObject();
            if (!TextUtils.isEmpty(Constants.user_session)) {
                body.put("sessionId", Constants.user_session);
            }
            body.put(key, value);
            // The second pair is written last, so if key1 equals key, value1 is the value sent.
            body.put(key1, value1);
            jsonresult.put("body", body);
        } catch (Exception e) {
        }
        return RequestBody.create(MediaType.parse("application/json"), jsonresult.toString());
    }

    public synchronized RequestBody jsonParam(String BusiCode) {
        try {
            jsonresult = new JSONObject();
            jsonresult.put("timestamp", System.currentTimeMillis());
            jsonresult.put("busiCode", BusiCode);
            jsonresult.put("type", "android");
            jsonresult.put("versionCode", AppUtils.getVersionCode(BaseApplication.getContext()));
            jsonresult.put("token", getToken());
            // This builder adds no sessionId, even when a session exists.
            body = new JSONObject();
            jsonresult.put("body", body);
        } catch (Exception e) {
        }
        return RequestBody.create(MediaType.parse("application/json"), jsonresult.toString());
    }

    private String getToken() {
        String Key = "token";
        SharedPreferences token = BaseApplication.getContext().getSharedPreferences(TAG, Context.MODE_PRIVATE);
        // The stored token is read. On first use the default is a new StringUtil.getUUID(20)
        // value, which is then saved, so every later request sends the same token.
        String value = token.getString(Key, StringUtil.getUUID(20));
        SharedPreferences.Editor editor = token.edit();
        editor.putString(Key, value);
        // commit writes to storage on every call, even when the value was already stored.
        editor.commit();
        return value;
    }
}
