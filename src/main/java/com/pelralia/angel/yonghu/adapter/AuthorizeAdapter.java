/*
 * Supplies rows for a RecyclerView of granted devices: each row shows a device picture loaded by
 * URL, the device remark, its model, and the name and phone of the user it was granted to. setData
 * provides the items and the token that the picture URL needs, and until it runs the adapter
 * reports zero rows. onCreateViewHolder and onBindViewHolder hand off to inflateViewHolder and
 * bindAuthorization.
 */
package com.pelralia.angel.yonghu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.bean.GrantDeviceListBean;
import com.pelralia.angel.yonghu.config.Config;
import com.bumptech.glide.Glide;

import java.util.List;

public class AuthorizeAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<GrantDeviceListBean.GrantDeviceListResult.DataBean> items;
    private String token;

    public AuthorizeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_authorization, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAuthorization((ViewHolder) holder, position);
    }

    public void bindAuthorization(ViewHolder viewHolder, final int position) {
        final GrantDeviceListBean.GrantDeviceListResult.DataBean bean = items.get(position);
        // When there is no product, the URL ends with an empty id; the placeholder shows while the
        // image loads, and the same drawable shows if loading fails.
        String imgStr = "";
        if (bean.getProduct() != null){
            imgStr = bean.getProduct().getImgStr();
        }
        // Example: with baseUrl B, token t and imgStr 7, the request is B/file/read?token=t&id=7.
        String url = Config.baseUrl + "/file/read" + "?token=" + token + "&id=" + imgStr;
        Glide.with(context)
                .load(url)
                .centerCrop().crossFade()
                .placeholder(R.drawable.device_01)
                .error(R.drawable.device_01)
                .into(viewHolder.deviceIv);
        viewHolder.deviceNameTv.setText(bean.getRemark());
        viewHolder.deviceModelTv.setText(context.getResources().getString(R.string.device_model_text) + bean.getProMode());
        // The localized label is followed by the name, then two spaces, then the phone number.
        String content = context.getResources().getString(R.string.authorized_person) + bean.getBeGrantUserName() + "  " + bean.getBeGrantUserPhone();
        viewHolder.userNameTv.setText(content);
    }

    @Override
    public int getItemCount() {
        // items stays null until setData runs, so this guard keeps the RecyclerView from querying
        // a list that isn't there.
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    /**
     * Replaces the list reference and the token without notifying the RecyclerView, so callers
     * must call notifyDataSetChanged for the change to appear.
     */
    public void setData(Context context, List<GrantDeviceListBean.GrantDeviceListResult.DataBean> deviceListResults, String token){
        items = deviceListResults;
        this.context = context;
        this.token = token;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.device_iv)
        ImageView deviceIv;
        @BindView(R.id.device_name_tv)
        TextView deviceNameTv;
        @BindView(R.id.device_model_tv)
        TextView deviceModelTv;
        @BindView(R.id.authorization_username_tv)
        TextView userNameTv;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
