/*
 * Feeds a RecyclerView with one row per device bean. Each row shows an image fetched through Glide
 * from a file-read URL that carries the token, the name and model text, a switcher button labelled
 * from the grant and guest flags, and a toggle that mirrors the started state and is dimmed when
 * the device is offline. Taps on the icon and switcher and long presses on the row are forwarded
 * to the DeviceItemListener. The list stays null, and the adapter shows no rows, until setData
 * runs. setData does not notify the RecyclerView itself.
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

/**
 *
 * @Description:    未认证，家人，访客设备列表适配器
 *
 */
public class UnVerifiedAdapter extends RecyclerView.Adapter{

    /**
     * Used both to inflate rows and to read string resources while binding.
     */
    private Context context;
    private DeviceItemListener listener;
    /**
     * Stays null until setData is called; bindItem reads it by position.
     */
    private List<DeviceListBean.DeviceListResult.DataBean> devices;
    /**
     * Appended as a query parameter to every image URL.
     */
    private String token;

    public UnVerifiedAdapter(Context context, DeviceItemListener listener){
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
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
     * Replaces all four fields together, so the context and listener given to the constructor are
     * overwritten here.
     */
    public void setData(Context context, List<DeviceListBean.DeviceListResult.DataBean> devices, DeviceItemListener listener, String token){
        this.context = context;
        this.devices = devices;
        this.listener = listener;
        this.token = token;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_unverified_device, parent, false);
        return new ViewHolder(itemView);
    }

    public void bindItem(ViewHolder holder, int position) {
        final DeviceListBean.DeviceListResult.DataBean dataBean = devices.get(position);
        // The URL is baseUrl + "/file/read?token=" + token + "&id=" + the product image string.
        // With a null product the id is empty. device_01 is shown while the image loads and also
        // if the load fails.
        Glide.with(context).load(Config.baseUrl + "/file/read" + "?token=" + token + "&id=" + (dataBean.product != null ? dataBean.product.getImgStr() : ""))
                .centerCrop()
                .crossFade()
                .placeholder(R.drawable.device_01)
                .error(R.drawable.device_01)
                .into(holder.deviceIv);
        holder.deviceNameTv.setText(dataBean.getRemark());
        holder.deviceTypeTv.setText(context.getResources().getString(R.string.device_model_text) + dataBean.getProMode());
        // Example: a granted device shows the authorize text, selected, with the line hidden. A
        // non-granted guest shows the visitor text, unselected, with the line visible. A
        // non-granted non-guest shows the master text, selected, with the line hidden.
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
        // An offline device has its toggle at half alpha and not clickable. The checked state
        // still mirrors isStartUp either way.
        holder.lockTb.setAlpha(dataBean.isOnline() ? 1.0f : 0.5f);
        holder.lockTb.setClickable(dataBean.isOnline());
        holder.lockTb.setChecked(dataBean.isStartUp());
        // A new listener is set on every bind and captures this row's bean, so a recycled view
        // reports the item it currently shows.
        holder.toAuthenticationIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onStringSet(dataBean.getId(), dataBean.getProName());
                }
            }
        });
        // INVISIBLE hides the icon for guests but keeps its layout space.
        holder.toAuthenticationIv.setVisibility(dataBean.isGuest() ? View.INVISIBLE : View.VISIBLE);
        holder.switcherBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onRefresh();
                }
            }
        });
        holder.deviceRel.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(listener != null){
                    listener.onStringSetWithFlag(dataBean.getId(), dataBean.getIsBusiness(), dataBean.isBeGrant());
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    /**
     * Its fields are filled through ButterKnife.bind, which uses the matching ViewBinding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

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
        @BindView(R.id.to_authentication_iv)
        ImageView toAuthenticationIv;
        @BindView(R.id.switcher_line)
        View switcherLine;
        @BindView(R.id.device_rel)
        RelativeLayout deviceRel;

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
