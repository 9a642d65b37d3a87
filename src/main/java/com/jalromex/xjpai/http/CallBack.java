/*
 * Turns Retrofit's callback for JsonResult-wrapped replies into two methods: success, which gets
 * the unwrapped body, and fail, which gets a code and a message. A missing body and a transport
 * failure both report code 500001 with a fixed message, and code 0 means success. Code 21 closes
 * all activities and starts MainActivity, passing the reply's desc as the "disconnected" extra; in
 * that case neither success nor fail is called. Any other code goes to fail with the server's code
 * and desc.
 */
package com.jalromex.xjpai.http;

import android.content.Intent;

import com.jalromex.xjpai.BaseApplication;
import com.jalromex.xjpai.activity.MainActivity;
import com.jalromex.xjpai.utils.LogUtil;
import com.jalromex.xjpai.utils.app.AppManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class CallBack<T> implements Callback<JsonResult<T>> {

	@Override
	public void onResponse(Call<JsonResult<T>> call, Response<JsonResult<T>> response) {
		final JsonResult<T> result = response.body();
		// An exception thrown inside a subclass's success or fail is caught here and only printed.
		try {
			if (result == null) {
				onFail(500001, "服务器跑丢了");
			} else if (result.isOk()) {
				success(result.body);
			} else if (result.code == 21) {
				AppManager.get().finishAllActivity();
				Intent intent = new Intent(BaseApplication.getContext(), MainActivity.class);
				// NEW_TASK is required because the activity is started from the application
				// context, not from an activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				intent.putExtra("disconnected", result.desc);
				BaseApplication.getContext().startActivity(intent);
			} else {
				onFail(result.code, result.desc);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Call<JsonResult<T>> call, Throwable t) {
		try {
			LogUtil.e("CallBack", "onFailure " + t.getMessage());
			onFail(500001, "好气啊！网络故障！");
			t.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * A null message becomes an empty string, so fail implementations never receive null.
	 */
	private void onFail(int code, String msg) {
		fail(code, msg == null ? "" : msg);
	}

	public abstract void success(T data);
	
	public abstract void fail(int code, String msg);
}
