/*
 * Lets the user book a guide for a group: it takes the guide record and group id from its bundle,
 * shows the guide, and collects headcount, start and end addresses, and start and end times before
 * sending an order to the server. Addresses come back from AddressActivity through
 * onActivityResult, told apart by two request codes. Times come from one shared picker dialog, and
 * onDateSet routes its result by the selestTimeType flag set just before the picker is shown. The
 * day count derived from the two times and the headcount feed calculatingPrice, which is re-run
 * after each change to either.
 */
package com.jalromex.xjpai.activity.party;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.carrental.AddressActivity;
import com.jalromex.xjpai.api.PartyApi;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.model.party.GuideDto;
import com.jalromex.xjpai.utils.DateUtils;
import com.jalromex.xjpai.utils.StringUtil;
import com.jalromex.xjpai.utils.app.AppManager;
import com.hyphenate.easeui.utils.ImageLoadUtil;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 预约导游界面
 */
public class AppointmentGuideActivity extends BasicActivity implements OnDateSetListener {
	private static final String TAG = "AppointmentGuideActivit";

	@BindView(R.id.appointment_title)
	EaseTitleBar appointmentTitle;
	@BindView(R.id.appointment_img)
	EaseImageView appointmentImg;
	@BindView(R.id.appointment_name)
	TextView appointmentName;
	@BindView(R.id.appointment_sex)
	TextView appointmentSex;
	@BindView(R.id.appointment_totalPrice)
	TextView appointmentTotalPrice;
	@BindView(R.id.appointment_price)
	TextView appointmentPrice;
	@BindView(R.id.appointment_num)
	TextView appointmentNum;
	@BindView(R.id.appointment_startAdd)
	TextView appointmentStartAdd;
	@BindView(R.id.appointment_endAdd)
	TextView appointmentEndAdd;
	@BindView(R.id.appointment_startTime)
	TextView appointmentStartTime;
	@BindView(R.id.appointment_endTime)
	TextView appointmentEndTime;

	/**
	 * Group the booking is made for; if it is empty, init closes the screen.
	 */
	private String groupId;
	/**
	 * 预约导游设置需要的信息
	 */
	private GuideDto guideDto;
	/**
	 * 数量
	 */
	private int num;

	/**
	 * 出发地址请求码
	 */
	private final int setout = 1000;
	/**
	 * 目的地地址请求码
	 */
	private final int destination = 1001;
	/**
	 * 出发地址
	 */
	private String startAddrTitle;
	/**
	 * 目的地地址
	 */
	private String destinationAddName;
	/**
	 * 出发时间
	 */
	private String setoutTime;
	/**
	 * 返回时间
	 */
	private String returnTime;
	/**
	 * 出发时间毫秒
	 */
	private long setoutTimeStamp;
	/**
	 * 结束时间毫秒
	 */
	private long returnTimeStamp;
	/**
	 * 总价天数
	 */
	private int dayNum = 1;
	/**
	 * Created only in init's success branch and reused for both time fields, which reset its title
	 * and earliest allowed time before each show.
	 */
	private TimePickerDialog.Builder builder;
	/**
	 * 选择的时间类型
	 */
	private String selestTimeType = "";

	@Override
	protected int getViewId() {
		return R.layout.activity_appointment_guide;
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void onGetBundle(Bundle bundle) {
		// A missing groupId defaults to an empty string, so init's emptiness check covers both an
		// absent and a blank id.
		groupId = bundle.getString("groupId", "");
		// A missing entry yields null, which init treats as having no guide to book.
		guideDto = (GuideDto) bundle.getSerializable("data");
	}

	@Override
	protected void init() {
		// Both the guide record and a non-empty group id are needed; otherwise the else branch
		// shows a message and finishes the activity.
		if(guideDto != null && !TextUtils.isEmpty(groupId)) {
			// The starting headcount is read from the layout's initial text, which must parse as
			// an integer or this throws NumberFormatException. A value of 0 would make
			// calculatingPrice's per-person price infinite.
			num = Integer.parseInt(appointmentNum.getText().toString());

			ImageLoadUtil.displayImage(mContent, guideDto.getAvatar(), appointmentImg);
			appointmentName.setText(guideDto.getName());
			// Gender codes "1" and "2" choose the label; any other value leaves the sex text as
			// the layout set it.
			if("1".equals(guideDto.getGender())) {
				appointmentSex.setText("男 "+guideDto.getAge()+"岁");
			}else if("2".equals(guideDto.getGender())) {
				appointmentSex.setText("女 "+guideDto.getAge()+"岁");
			}

			// Priced with dayNum still at 1, so the first total is one day at the guide's price.
			calculatingPrice();

			// The earliest selectable time is not set here; each time-field click in onViewClicked
			// sets it before showing the dialog.
			builder = new TimePickerDialog.Builder()
					.setCallBack(this)
					.setTitleStringId("选择时间")
					.setSureStringId("确定")
					.setYearText("年")
					.setMonthText("月")
					.setDayText("日")
					.setHourText("时")
					.setMinuteText("分")
					.setCyclic(false)
					.setThemeColor(getResources().getColor(R.color.colorPrimary))
					.setType(Type.ALL)
					.setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
					.setWheelItemTextSelectorColor(getResources().getColor(R.color.btn_color))
					.setWheelItemTextSize(12);
		}else {
			showMessage("么么哒(づ￣ 3￣)づ");
			finish();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick, or one with no result intent, leaves the previous address untouched.
		if(data != null && resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			// The request code tells which field the address belongs to; each branch reads a
			// different key from the result extras.
			if(requestCode == setout) {
				startAddrTitle = bundle.getString("startAddrTitle");
				appointmentStartAdd.setText(startAddrTitle);
			}else if(requestCode == destination) {
				destinationAddName = bundle.getString("endAddrTitle");
				appointmentEndAdd.setText(destinationAddName);
			}
		}
	}

	@OnClick({R.id.appointment_numAdd, R.id.appointment_numReduce, R.id.appointment_complete,
			R.id.appointment_startAdd, R.id.appointment_endAdd, R.id.appointment_startTime, R.id.appointment_endTime})
	public void onViewClicked(View view) {
		switch(view.getId()) {
			case R.id.appointment_numAdd:
				// Headcount stays within 1 to 100; a tap at either bound does nothing, and the
				// price is not recomputed.
				if(num < 100) {
					appointmentNum.setText(String.valueOf(++num));
					calculatingPrice();
				}
				break;
			case R.id.appointment_numReduce:
				if(num > 1) {
					appointmentNum.setText(String.valueOf(--num));
					calculatingPrice();
				}
				break;
			case R.id.appointment_startAdd:
				// The departure address is requested without extras, while the destination call
				// below also passes its request code in a bundle.
				readyGoForResult(AddressActivity.class, setout);
				break;
			case R.id.appointment_endAdd:
				Bundle bundle = new Bundle();
				bundle.putInt("requestCode", destination);
				readyGoForResult(AddressActivity.class, destination, bundle);
				break;
			case R.id.appointment_startTime:
				selestTimeType = "setoutTime";
				// Departure must be at least three hours from now: 3 * 60 * 60 * 1000 = 10,800,000
				// ms.
				long setoutMillseconds = System.currentTimeMillis() + 3 * 60 * 60 * 1000;
				builder.setTitleStringId("选择出发时间").setMinMillseconds(setoutMillseconds).build().show(getSupportFragmentManager(), "all");
				break;
			case R.id.appointment_endTime:
				selestTimeType = "returnTime";
				// Return must be at least ten minutes (600,000 ms) after the chosen departure. If
				// no departure is set, setoutTimeStamp is 0, the sum lies in the past, and the
				// minimum is raised to now.
				long returnMillseconds = setoutTimeStamp + 10 * 60 * 1000;
				if(returnMillseconds <= System.currentTimeMillis()) {
					returnMillseconds = System.currentTimeMillis();
				}
				builder.setTitleStringId("选择结束时间").setMinMillseconds(returnMillseconds).build().show(getSupportFragmentManager(), "all");
				break;
			case R.id.appointment_complete:
				//完成
				complete();
				break;
		}
	}

	@Override
	public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
		// The picked time is formatted to the second in the device's default time zone and kept
		// both as text and as epoch milliseconds.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String text = simpleDateFormat.format(new Date(millseconds));
		// The click that opened the picker set selestTimeType, so it names the field this result
		// belongs to.
		if("setoutTime".equals(selestTimeType)) {
			setoutTime = text;
			setoutTimeStamp = millseconds;
			appointmentStartTime.setText(setoutTime);

			// The day count is revisited only when a return time already exists; with none set,
			// the price stays as it was.
			if(!TextUtils.isEmpty(returnTime)) {
				// A return time that no longer lies at least ten minutes after the new departure
				// is cleared and must be picked again.
				if(returnTimeStamp < setoutTimeStamp + 10 * 60 * 1000) {
					returnTime = null;
					returnTimeStamp = 0;
					appointmentEndTime.setText("");
					dayNum = 1;
				} else {
					// Day count is getGapCount's result plus one; for example, a result of 2 gives
					// dayNum 3.
					dayNum = DateUtils.getGapCount(new Date(setoutTimeStamp), new Date(returnTimeStamp)) + 1;
				}
				calculatingPrice();
			}
		}else if("returnTime".equals(selestTimeType)) {
			returnTime = text;
			returnTimeStamp = millseconds;
			appointmentEndTime.setText(returnTime);

			// The day count needs both times, so a return picked before any departure is shown but
			// leaves dayNum and the price unchanged.
			if(!TextUtils.isEmpty(setoutTime)) {
				dayNum = DateUtils.getGapCount(new Date(setoutTimeStamp), new Date(returnTimeStamp)) + 1;
				calculatingPrice();
			}
		}
	}

	/**
	 * 计算价格
	 */
	private void calculatingPrice() {
		// Total is the unit price times days, and the per-person figure divides that by the
		// headcount. For example, price 300, 2 days and 3 people give 600 total and 200 per
		// person. getPrice must parse as a double or this throws.
		appointmentTotalPrice.setText("￥ " + StringUtil.to2Decimal(Double.parseDouble(guideDto.getPrice()) * dayNum));
		appointmentPrice.setText("人均￥ " + StringUtil.to2Decimal(Double.parseDouble(guideDto.getPrice()) * dayNum / num));
	}

	/**
	 * 完成
	 */
	private void complete() {
		// Checks run in form order and stop at the first missing value, so each tap shows only one
		// prompt.
		if(TextUtils.isEmpty(startAddrTitle)) {
			showMessage("请选择出发地");
			return;
		}
		if(TextUtils.isEmpty(destinationAddName)) {
			showMessage("请选择目的地");
			return;
		}
		if(TextUtils.isEmpty(setoutTime)) {
			showMessage("请选择上车时间");
			return;
		}
		if(TextUtils.isEmpty(returnTime)) {
			showMessage("请选择结束时间");
			return;
		}
		//请求服务器

		showLoadingDialog();
		// The keys are the request's field names. orderTotal is price times days without the
		// headcount, and guideNum carries the count separately.
		Map<String,Object> map = new HashMap<>();
		map.put("groupId", groupId);
		map.put("address", startAddrTitle);
		map.put("endAddr", destinationAddName);
		map.put("guideId", guideDto.getId());
		map.put("guideNum", num);
		map.put("startTime", setoutTime);
		map.put("endTime", returnTime);
		map.put("orderTotal", Double.parseDouble(guideDto.getPrice()) * dayNum);//单价*天数

		Http.http.createApi(PartyApi.class)
				.returnString(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.partyGuideOrderCreate, map))
				.enqueue(new CallBack<String>() {
					@Override
					public void success(String result) {
						// The loading dialog is closed on both outcomes before any message is
						// shown.
						dismissLoadingDialog();
						showMessage("预约导游成功");
						// Closes this screen and the GuideActivity screen through AppManager.
						AppManager.get().finishActivity(GuideActivity.class, AppointmentGuideActivity.class);
					}

					@Override
					public void fail(int code, String message) {
						dismissLoadingDialog();
						// The server's failure message is shown as is, and the form stays filled
						// so the user can try again.
						showMessage(message);
					}
				});
	}

}
