/*
 * Bottom sheet that lists package options, previews the highlighted one and hands it to a listener
 * when the confirm button is pressed. The constructor sets the layout, sizes the window through
 * init, looks up the views and fills the list, then previews the first item and marks position 0
 * in the adapter. Each row tap moves the adapter selection, updates tempDto and refreshes the
 * preview. The confirm button passes the current tempDto on and closes.
 */
package com.jalromex.xjpai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.adapter.dialog.PackageAdapter;
import com.jalromex.xjpai.model.scenicspot.PackageDetailDtos;

import java.util.List;

public class PackageChooseDialog extends Dialog implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private Context context;

    private ImageView ivPackage;
    private TextView tvPackageName;
    private TextView tvPackagePrice;
    private TextView tvPackageChoose;
    public Button btnOk;

    private PackageAdapter adapter;
    private ListView listview;
    private List<PackageDetailDtos> mList;

    /**
     * The option shown in the preview and returned on confirm; it starts as the first list item.
     */
    private PackageDetailDtos tempDto;
    //监听接口
    private PackageChooseListener listener;
    //点击选套餐
    public interface PackageChooseListener {
        void packageChoose(PackageDetailDtos dto);
    }
    //设置点击监听
    public void setPackageChooseListener(
            PackageChooseListener listener) {
        this.listener = listener;
    }

    public PackageChooseDialog(Context context, @NonNull List<PackageDetailDtos> mList) {
        super(context, R.style.popup_dialog_style);
        setContentView(R.layout.package_dialog_layout);
        // context must be assigned before init, which reads the display width from it.
        this.context = context;
        this.mList = mList;

        init();

        ivPackage = findViewById(R.id.dialog_iv);
        tvPackageName = findViewById(R.id.dialog_tv_packageName);
        tvPackagePrice = findViewById(R.id.dialog_tv_packagePrice);
        tvPackageChoose = findViewById(R.id.dialog_tv_choose);
        btnOk = findViewById(R.id.dialog_btn_ok);
        btnOk.setOnClickListener(this);

        adapter = new PackageAdapter(context,mList);
        listview = findViewById(R.id.dialog_lv_package);
        listview.setDivider(null);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);

        if (mList.size()>0){
            tempDto = mList.get(0);
        }else{
            Log.i("TAG", "mList 没得选择");
        }
        // With an empty list tempDto stays null and the preview keeps the layout's defaults.
        if (tempDto != null) {
            refreshData(tempDto);
        }
        adapter.clearSelection(0);
        adapter.notifyDataSetChanged();
    }

    private void init() {
        //屏幕宽度
        getWindow().getAttributes().width = context.getResources().getDisplayMetrics().widthPixels;
        //对齐方式
        getWindow().getAttributes().gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        //设置可取消
        setCanceledOnTouchOutside(true);
    }

    //刷新数据
    public void refreshData(PackageDetailDtos dto){
        Glide.with(context).load(dto.getCover()).into(ivPackage);
        tvPackageName.setText(dto.getName());
        // The price is prefixed with the yuan sign and concatenated as it is, with no number
        // formatting.
        tvPackagePrice.setText("￥"+dto.getPrice());
        tvPackageChoose.setText("选择套餐"+dto.getName());
    }

    @Override
    public void onClick(View view) {
        listener.packageChoose(tempDto);
        dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The tapped position goes to the adapter and the rows are redrawn, so the highlight
        // follows the tap before the preview is refreshed.
        adapter.clearSelection(i);
        adapter.notifyDataSetChanged();
        tempDto = mList.get(i);
        refreshData(tempDto);
    }
}
