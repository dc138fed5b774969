/*
 * Fills a RecyclerView with device rows that add status detail on top of name, model and image.
 * Each row gets status text driven first by the lock flag and then by online state, a power toggle
 * shown only when the product supports start-up and the user is granted or not a guest, and
 * optional fault and protect messages. Row taps, switcher taps and toggle taps go to the
 * DeviceItemListener with the id and bind-time position. devices is null, and no rows appear,
 * until setData runs. setData does not notify the RecyclerView.
 */
package com.pelralia.angel.yonghu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

/**
 *
 * @Description: 设备列表适配器
 *
 */
public class VerifiedAdapter extends RecyclerView.Adapter{

    private Context context;
    private DeviceItemListener listener;
    private List<DeviceListBean.DeviceListResult.DataBean> devices;
    private String token;

    public VerifiedAdapter(Context context, DeviceItemListener listener){
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can be attached before setData.
        if(devices == null){
            return 0;
        } else {
            return devices.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only returns this adapter's ViewHolder.
        bindItem((ViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Overwrites the constructor's context and listener along with the list and token.
     */
    public void setData(Context context, List<DeviceListBean.DeviceListResult.DataBean> devices, DeviceItemListener listener, String token){
        this.context = context;
        this.devices = devices;
        this.listener = listener;
        this.token = token;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_verified_device, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * holder is final because the toggle's click listener reads holder.lockTb when it fires.
     * position is captured as it was at bind time and is not re-read on click.
     */
    public void bindItem(final ViewHolder holder, final int position) {
        final DeviceListBean.DeviceListResult.DataBean dataBean = devices.get(position);
        // Builds baseUrl + "/file/read?token=" + token + "&id=" + the product image string, with
        // an empty id when product is null. device_01 covers both loading and failure.
        Glide.with(context).load(Config.baseUrl + "/file/read" + "?token=" + token + "&id=" + (dataBean.product != null ? dataBean.product.getImgStr() : ""))
                .centerCrop()
                .crossFade()
                .placeholder(R.drawable.device_01)
                .error(R.drawable.device_01)
                .into(holder.deviceIv);
        holder.deviceNameTv.setText(dataBean.getRemark());
        holder.deviceTypeTv.setText(context.getResources().getString(R.string.device_model_text) + dataBean.getProMode());
        // The label follows the same rule as the unverified rows. Granted means authorize text and
        // selected. Otherwise a guest gets the visitor text, unselected, with the line visible,
        // and a non-guest gets the master text, selected, with the line hidden.
        boolean hasControlSwitch = dataBean.isBeGrant();
        if(hasControlSwitch){
            holder.switcherBt.setText(context.getResources().getString(R.string.authorize_text));
            holder.switcherLine.setVisibility(View.INVISIBLE);
            holder.switcherBt.setSelected(true);
        } else {
            holder.switcherBt.setText(dataBean.isGuest() ? context.getResources().getString(R.string.switcher_visitor) : context.getResources().getString(R.string.switcher_master));
            holder.switcherLine.setVisibility(dataBean.isGuest() ? View.VISIBLE : View.INVISIBLE);
            holder.switcherBt.setSelected(!dataBean.isGuest());
        }
        holder.deviceRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row tap is forwarded only when the device id is non-empty.
                if(listener != null && !TextUtils.isEmpty(dataBean.getId())){
                    listener.onIntSet(dataBean.getId(), position);
                }
            }
        });
        holder.switcherBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onRefresh();
                }
            }
        });
        holder.lockTb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    // ToggleButton flips its checked state before the click listener runs, so
                    // isChecked here is the state the user just chose.
                    listener.onIntSetWithFlag(dataBean.getId(), position, holder.lockTb.isChecked());
                }
            }
        });
       // The lock flag wins over online state. A locked device shows the lock text and a
       // half-alpha toggle whether it is online or not.
       if("Y".equals(dataBean.getIsLock())){
           holder.deviceOnlineTv.setText(context.getResources().getString(R.string.lock_text));
           holder.lockTb.setAlpha(0.5f);
       } else {
           if(dataBean.isOnline()){
               // With a status entity, state 1 selects the produce_water string and any other
               // value selects full_water. Without one, the bean's own getDeviceState value is
               // shown.
               holder.deviceOnlineTv.setText(dataBean.deviceStatusEntity != null ? (dataBean.deviceStatusEntity.getDeviceState() == 1 ? context.getResources().getString(R.string.produce_water) : context.getResources().getString(R.string.full_water))
                       : dataBean.getDeviceState()
               );
               holder.lockTb.setAlpha(1.0f);
           } else {
               // Offline and unlocked devices show the offline text and a half-alpha toggle.
               holder.deviceOnlineTv.setText(context.getResources().getString(R.string.device_offline));
               holder.lockTb.setAlpha(0.5f);
           }
       }
       //设备开关
       if(dataBean.product != null){
           //是否有开关
           if("Y".equals(dataBean.product.getStartUpFunction()) && (dataBean.isBeGrant() || !dataBean.isGuest())){
               //是否上锁
               if("Y".equals(dataBean.getIsLock())){
                   // Reached only when the product's start-up function is "Y" and the device is
                   // granted or not a guest. A locked device shows the toggle unchecked and not
                   // clickable.
                   holder.lockTb.setVisibility(View.VISIBLE);
                   holder.lockTb.setFocusable(false);
                   holder.lockTb.setClickable(false);
                   holder.lockTb.setChecked(false);
               } else {
                   holder.lockTb.setVisibility(View.VISIBLE);
                   // An unlocked toggle responds only while the device is online, and its checked
                   // state mirrors isStartUp.
                   holder.lockTb.setFocusable(dataBean.isOnline());
                   holder.lockTb.setClickable(dataBean.isOnline());
                   holder.lockTb.setChecked(dataBean.isStartUp());
               }
           } else {
               // INVISIBLE hides the toggle but keeps its layout space.
               holder.lockTb.setVisibility(View.INVISIBLE);
           }
       } else {
           // Without a product there is no start-up flag to check, so the toggle is hidden.
           holder.lockTb.setVisibility(View.INVISIBLE);
       }
       //故障信息和保护信息
        if(dataBean.getFaultInfo() != null){
            // Only null hides the fault text. An empty string still leaves the view visible,
            // showing nothing.
            holder.faultMessageTv.setVisibility(View.VISIBLE);
            holder.faultMessageTv.setText(dataBean.getFaultInfo());
        } else {
            holder.faultMessageTv.setVisibility(View.INVISIBLE);
        }
        // Same rule as the fault text: only null hides the protect message.
        if(dataBean.getAbnormalInfo() != null){
            holder.protectMessageTv.setVisibility(View.VISIBLE);
            holder.protectMessageTv.setText(dataBean.getAbnormalInfo());
        } else {
            holder.protectMessageTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Non-static, unlike the unverified holder, so each instance keeps a reference to its
     * enclosing adapter. Its fields are filled by ButterKnife.bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.device_iv)
        ImageView deviceIv;
        @BindView(R.id.switcher_bt)
        Button switcherBt;
        @BindView(R.id.switcher_line)
        View switcherLine;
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

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
