/*
 * Shows a RecyclerView list of devices, each with an image loaded from the server, a name, a model
 * line and a checkbox for picking several devices. setData swaps the list, token, listener and
 * Context without notifying. setEditMode shows or hides every checkbox, empties the selection and
 * redraws. Selection is kept as row positions in one shared list: checkbox clicks add or remove
 * positions and pass the whole list to the listener, and binding reads it back to set each
 * checkbox.
 */
package com.pelralia.angel.yonghu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.bean.GrantDeviceListBean;
import com.pelralia.angel.yonghu.config.Config;
import com.pelralia.angel.yonghu.listener.SelectAuthorizeListener;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ReceptionAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<GrantDeviceListBean.GrantDeviceListResult.DataBean> data;
    private String token;
    private SelectAuthorizeListener listener;   //接口回调：传递选中的设备的位置

    /**
     * Holds Integer positions, so removal must go by value. The same list object is handed to the
     * listener and returned by getSelectedPositions.
     */
    private List<Integer> selectedPositions = new ArrayList<Integer>();      //多选：已选中条目的位置
    private boolean editMode;   //多选：是否显示复选框

    public ReceptionAdapter(Context context, SelectAuthorizeListener listener){
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_reception,parent,false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder)holder,position);
    }

    //多选：获得选中条目的结果
    public List<Integer> getSelectedPositions() {
        // Returns the live list, not a copy, so a caller that keeps it sees later clicks and the
        // clear done by setEditMode.
        return selectedPositions;
    }

    @Override
    public int getItemCount() {
        if (null != data) {
            return data.size();
        }else {
            return 0;
        }
    }

    //更新本地设备列表后，需要通知适配器刷新界面
    public void setData(Context context, List<GrantDeviceListBean.GrantDeviceListResult.DataBean> data, SelectAuthorizeListener listener, String token) {
        this.context = context;
        this.data = data;
        this.listener = listener;
        this.token = token;
    }

    public void bindItem(ViewHolder holder, final int position){
        final ViewHolder vh = (ViewHolder) holder;
        final GrantDeviceListBean.GrantDeviceListResult.DataBean dataBean = data.get(position);
        // The image id comes from the row's product; with no product, the id parameter is left
        // empty. For example, token abc and image id 7 give baseUrl + "/file/read?token=abc&id=7".
        String url = Config.baseUrl + "/file/read" + "?token=" + token + "&id=" + (dataBean.getProduct() != null ? dataBean.getProduct().getImgStr() : "");
        // device_01 is shown while the image loads and when the request fails.
        Glide.with(context).load(url).centerCrop().crossFade().placeholder(R.drawable.device_01).error(R.drawable.device_01).into(vh.deviceIv);
        vh.deviceNameTv.setText(dataBean.getRemark());
        vh.deviceModelTv.setText(context.getResources().getString(R.string.device_model_text) + dataBean.getProMode());
        vh.receptionCb.setVisibility(editMode?View.VISIBLE:View.GONE);
        // A recycled or rebound row shows whether its position is selected.
        vh.receptionCb.setChecked(selectedPositions.contains(position));
        // checkbox点击事件
        vh.receptionCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 更新选中的位置
                if(vh.receptionCb.isChecked()){
                    selectedPositions.add(position);
                }else{
                    // Integer.valueOf forces remove(Object); remove(int) would instead delete
                    // whatever entry sits at that index of the list.
                    selectedPositions.remove(Integer.valueOf(position));
                }

                // 通知监听者选中结果变化
                if (listener != null)
                    listener.onAuthorizeSelected(selectedPositions);
            }
        });
    }

    //多选：切换编辑模式并清空已选中条目
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.reception_cb)
        CheckBox receptionCb;
        @BindView(R.id.device_iv)
        ImageView deviceIv;
        @BindView(R.id.device_name_tv)
        TextView deviceNameTv;
        @BindView(R.id.device_model_tv)
        TextView deviceModelTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
