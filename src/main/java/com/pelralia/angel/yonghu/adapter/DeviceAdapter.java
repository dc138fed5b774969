/*
 * Backs a RecyclerView of devices, one row each, with a picture, remark, model, role button, lock
 * toggle, status line and optional fault and protection messages. The list comes from the
 * constructor or setData, the picture URL token only from setData, and the toggle's checked state
 * from one shared flag set by setLockChecked. Clicks go to the DeviceItemListener: the role button
 * requests a refresh, and the toggle reports device id, position and new checked state.
 */
package com.pelralia.angel.yonghu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.bean.DeviceListBean;
import com.pelralia.angel.yonghu.config.Config;
import com.pelralia.angel.yonghu.listener.DeviceItemListener;
import com.bumptech.glide.Glide;

import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<DeviceListBean.DeviceListResult.DataBean> devices;
    private DeviceItemListener listener;
    /**
     * A single flag covers all rows: every unlocked row that shows the toggle takes this checked
     * state.
     */
    private boolean lockChecked;
    private String token;

    /**
     * devices is stored as given, and getItemCount calls size on it, so the list passed here or to
     * setData must not be null.
     */
    public DeviceAdapter(List devices, Context context, DeviceItemListener listener) {
        this.devices = devices;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_verified_device, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDevice((ViewHolder) holder, position);
    }

    public void bindDevice(final ViewHolder viewHolder, final int position) {
        final DeviceListBean.DeviceListResult.DataBean bean = devices.get(position);
        String imgStr = "";
        if (bean.product != null){
            imgStr = bean.product.getImgStr();
        }
        // The URL has the same form as in the granted-device list: the file id comes from the
        // product, or is empty when there is no product.
        String url = Config.baseUrl + "/file/read" + "?token=" + token + "&id=" + imgStr;
        Glide.with(context)
                .load(url)
                .centerCrop().crossFade()
                .placeholder(R.drawable.device_01)
                .error(R.drawable.device_01)
                .into(viewHolder.deviceIv);
        viewHolder.deviceNameTv.setText(bean.getRemark());
        viewHolder.deviceTypeTv.setText(context.getResources().getString(R.string.device_model_text) + bean.getProMode());

        // Granted devices always show the authorize label on a selected button. Otherwise, guest
        // rows show the visitor label, the divider line and an unselected button, while owner rows
        // show the master label on a selected button with the line hidden.
        if (bean.isBeGrant()) {
            viewHolder.switcherBt.setText(context.getResources().getString(R.string.authorize_text));
            viewHolder.switcherLine.setVisibility(View.INVISIBLE);
            viewHolder.switcherBt.setSelected(true);
        } else {
            viewHolder.switcherBt.setText(bean.isGuest() ? context.getResources().getString(R.string.switcher_visitor) : context.getResources().getString(R.string.switcher_master));
            viewHolder.switcherLine.setVisibility(bean.isGuest() ? View.VISIBLE : View.INVISIBLE);
            viewHolder.switcherBt.setSelected(!bean.isGuest());
        }

        // A new listener is set on every bind, replacing the one left from the row's previous
        // record.
        viewHolder.switcherBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
        viewHolder.lockTb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position and bean are captured when the row is bound, while isChecked is
                    // read at click time, after the toggle has already flipped its own state.
                    listener.onIntSetWithFlag(bean.getId(), position, viewHolder.lockTb.isChecked());
                }
            }
        });
        // Lock toggle is dimmed unless the device is online and not locked
        if ("Y".equals(bean.getIsLock())){
            viewHolder.deviceOnlineTv.setText(context.getResources().getString(R.string.lock_text));
            viewHolder.lockTb.setAlpha(0.5f);
        }else if (bean.isOnline()){
            // For an online device with a status entity, state 1 shows the producing-water text
            // and any other value shows the full-water text; without an entity, the raw device
            // state string is shown.
            viewHolder.deviceOnlineTv.setText(bean.deviceStatusEntity != null ? (bean.deviceStatusEntity.getDeviceState() == 1 ? context.getResources().getString(R.string.produce_water) : context.getResources().getString(R.string.full_water)) : bean.getDeviceState());
            viewHolder.lockTb.setAlpha(1.0f);
        }else{
            viewHolder.deviceOnlineTv.setText(context.getResources().getString(R.string.device_offline));
            viewHolder.lockTb.setAlpha(0.5f);
        }

        if (bean.product != null){
            // The toggle appears only when the product's start-up function is "Y" and the user is
            // a grantee or is not a guest.
            if ("Y".equals(bean.product.getStartUpFunction()) && (bean.isBeGrant() || !bean.isGuest())) {
                if ("Y".equals(bean.getIsLock())) {
                    viewHolder.lockTb.setVisibility(View.VISIBLE);
                    // A locked device shows the toggle unchecked and unclickable, whatever the
                    // shared flag says.
                    viewHolder.lockTb.setFocusable(false);
                    viewHolder.lockTb.setClickable(false);
                    viewHolder.lockTb.setChecked(false);
                } else {
                    viewHolder.lockTb.setVisibility(View.VISIBLE);
                    // When unlocked, the toggle responds only while the device is online, and it
                    // shows the shared lockChecked flag.
                    viewHolder.lockTb.setFocusable(bean.isOnline());
                    viewHolder.lockTb.setClickable(bean.isOnline());
                    viewHolder.lockTb.setChecked(lockChecked);
                }
            } else {
                viewHolder.lockTb.setVisibility(View.INVISIBLE);
            }
        }


        // Each message view is shown only when its text is non-null; INVISIBLE keeps the row
        // height stable.
        if (bean.getFaultInfo() != null) {
            viewHolder.faultMessageTv.setVisibility(View.VISIBLE);
            viewHolder.faultMessageTv.setText(bean.getFaultInfo());
        } else {
            viewHolder.faultMessageTv.setVisibility(View.INVISIBLE);
        }
        if (bean.getAbnormalInfo() != null) {
            viewHolder.protectMessageTv.setVisibility(View.VISIBLE);
            viewHolder.protectMessageTv.setText(bean.getAbnormalInfo());
        } else {
            viewHolder.protectMessageTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Replaces the list, context, listener and token without notifying the RecyclerView.
     */
    public void setData(List devices, Context context, DeviceItemListener listener, String token) {
        this.devices = devices;
        this.context = context;
        this.listener = listener;
        this.token = token;
    }

    /**
     * Takes effect on rows only at their next bind, because the adapter does not refresh itself.
     */
    public void setLockChecked(boolean lockChecked){
        this.lockChecked = lockChecked;
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.device_iv)
        ImageView deviceIv;
        @BindView(R.id.switcher_bt)
        Button switcherBt;
        @BindView(R.id.lock_tb)
        ToggleButton lockTb;
        @BindView(R.id.device_name_tv)
        TextView deviceNameTv;
        @BindView(R.id.device_type_tv)
        TextView deviceTypeTv;
        @BindView(R.id.device_online_tv)
        TextView deviceOnlineTv;
        @BindView(R.id.fault_message_tv)
        TextView faultMessageTv;
        @BindView(R.id.protect_message_tv)
        TextView protectMessageTv;
        @BindView(R.id.device_rel)
        RelativeLayout deviceRel;
        @BindView(R.id.switcher_line)
        View switcherLine;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
