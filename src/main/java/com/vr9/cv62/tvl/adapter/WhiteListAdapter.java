/*
 * Adapts the activity's AppInfo list to rows that show an icon, a label and a check mark. The
 * check mark shows whether AppInfoRepository holds a record for the row's package name. Tapping a
 * row toggles that record: it deletes the record if present, or else saves it and asks the
 * listener to enable the whitelist. Every tap redraws the whole list so all check marks are read
 * again. Icons come from a second package list fetched in the constructor and indexed by the same
 * position as the AppInfo list.
 */
package com.vr9.cv62.tvl.adapter;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.AppInfo;

import app.planting.data.AppInfoRepository;
import app.planting.common.core.support.PackageUtils;

import java.util.List;

public class WhiteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public List<AppInfo> appInfos;
    public PackageManager packageManager;
    public List<PackageInfo> packageInfos;
    public OnRequestEnableListener listener;

    public WhiteListAdapter(Activity activity, List<AppInfo> appInfos, OnRequestEnableListener listener){
        this.activity = activity;
        this.appInfos = appInfos;
        this.listener = listener;
        packageManager = activity.getPackageManager();
        // Fetched separately from the activity's list. onBindViewHolder indexes both lists by
        // position, so it relies on them having the same order and length.
        packageInfos = PackageUtils.getInstalledPackages(this.activity);
    }

    @Override
    public int getItemCount() {
        return appInfos == null ? 0 : appInfos.size();
    }

    /**
     * Using the position as the view type gives each row its own type, so RecyclerView never hands
     * one position's holder to another. onCreateViewHolder ignores the value and inflates the same
     * layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (position < 0){
            return;
        }

        if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).ivImg.setImageDrawable(packageManager.getApplicationIcon(packageInfos.get(position).applicationInfo));
            ((ItemHolder) holder).tvName.setText(appInfos.get(position).getName());

            // A count above zero shows the on icon; zero shows the off icon.
            if (AppInfoRepository.countByPackageName(appInfos.get(position).getPackageName()) > 0) {
                ((ItemHolder) holder).ivCheck.setImageResource(R.mipmap.ic_check_on);
            } else {
                ((ItemHolder) holder).ivCheck.setImageResource(R.mipmap.ic_check_off);
            }
            ((ItemHolder) holder).itemView.setOnClickListener(v -> {
                // The repository is queried again at tap time rather than trusting the drawn icon,
                // so the toggle follows the stored data.
                if (AppInfoRepository.countByPackageName(appInfos.get(position).getPackageName()) > 0) {
                    AppInfoRepository.deleteByPackageName(appInfos.get(position).getPackageName());
                } else {
                    AppInfoRepository.saveAppInfo(appInfos.get(position));
                    // Only saving notifies the listener; removing an entry leaves the activity's
                    // switch unchanged.
                    listener.requestEnable();
                }
                notifyDataSetChanged();
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(activity).inflate(R.layout.view_item_white_list, parent, false));
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        public ImageView ivImg;
        @BindView(R.id.tv_app_name)
        public TextView tvName;
        @BindView(R.id.iv_check)
        public ImageView ivCheck;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the three @BindView fields through WhiteListAdapter$ItemHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by WhiteListActivity, which turns its whitelist switch on when called.
     */
    public interface OnRequestEnableListener {
        void requestEnable();
    }
}
