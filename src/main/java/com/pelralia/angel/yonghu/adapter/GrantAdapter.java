/*
 * Turns grant entries into AdapterView rows, each showing the grantee's name and phone. getCount
 * reports zero while the list is null. getView inflates a row and tags it with a new ViewHolder
 * only when no recycled view is passed in; otherwise it reuses the holder from the tag.
 */
package com.pelralia.angel.yonghu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.bean.GrantDeviceListBean;

import java.util.List;

public class GrantAdapter extends BaseAdapter {

    private Context context;
    private List<GrantDeviceListBean.GrantDeviceListResult.DataBean> beans;

    @Override
    public int getCount() {
        if (beans == null) {
            return 0;
        }
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        if (beans == null) {
            return 0;
        }
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_grant_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The item is read by position with no null check, so it relies on getCount having
        // reported a nonzero size before any row is requested.
        GrantDeviceListBean.GrantDeviceListResult.DataBean item = beans.get(position);
        viewHolder.grantUsernameTv.setText(item.getBeGrantUserName());
        viewHolder.grantPhoneTv.setText(item.getBeGrantUserPhone());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.grant_username_tv)
        TextView grantUsernameTv;
        @BindView(R.id.grant_phone_tv)
        TextView grantPhoneTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
