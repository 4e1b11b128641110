/*
 * Reminder settings screen: it shows the mode stored under "voice_mode_type" in SPUtils (0 voice,
 * 1 shock, 2 none) and links to the permission and white-list screens. The mode is changed in a
 * bottom dialog that highlights the stored choice. Tapping an option writes the new value, updates
 * the label here and closes the dialog.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class TreeSettingActivity extends BaseActivity {
    public SPUtils preference = SPUtils.getInstance();


    @BindView(R.id.tvRemindType)
    public TextView tvRemindType;




    @Override
    public int getLayout() {
        return R.layout.activity_tree_setting;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // 注册事件总线
        EventBus.getDefault().register(this);
        // Any stored value other than 0 or 1 shows the no-reminder text, so an unknown value reads
        // as none.
        if (preference.getInt("voice_mode_type", 0) == 0) {
            tvRemindType.setText(R.string.remind_voice);
        } else if (preference.getInt("voice_mode_type", 0) == 1) {
            tvRemindType.setText(R.string.remind_shock);
        } else {
            tvRemindType.setText(R.string.remind_no);

        }
    }

    /**
     * Back closes this screen; the reminder row opens the mode dialog and the other two rows open
     * other screens.
     */
    @OnClick({R.id.ivPageBack, R.id.clEndRemind, R.id.clFocus, R.id.clWhiteList})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.clEndRemind:
                showRemindDialog();
                break;
            case R.id.clFocus:
                // Each screen opens only when ActivityUtils.getTopActivity() is not already an instance of it.
                if (!(ActivityUtils.getTopActivity() instanceof PermissionActivity)) {
                    startActivity(new Intent(this, PermissionActivity.class));
                }
                break;
            case R.id.clWhiteList:
                if (!(ActivityUtils.getTopActivity() instanceof WhiteListActivity)) {
                    startActivity(new Intent(this, WhiteListActivity.class));
                }
                break;
            default:
                break;
        }
    }


    /**
     * The dialog cannot be closed by an outside touch or the back key, so one of the three options
     * must be tapped to dismiss it.
     */
    public void showRemindDialog() {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_reminder_mode) // 用布局视图的ID提高对话框视图。
                .cancelableOnTouchOutside(false) // 点击外面不能使对话框消失
                .cancelableOnClickKeyBack(false) // 不使对话框消失按键
                .backgroundColorInt(ContextCompat.getColor(this, R.color.color_000000_80)) // 显示背景色。
                .gravity(Gravity.BOTTOM) // 对话框的位置
                .defaultContentAnimDuration(1000)
                .bindData(layer -> {
                    TextView tv_voice = layer.getView(R.id.tv_voice);
                    TextView tv_shock = layer.getView(R.id.tv_shock);
                    TextView tv_no = layer.getView(R.id.tv_no);
                    // The stored option gets the accent colour and the other two the neutral
                    // colour; a value outside 0 to 2 leaves all three with their layout colours.
                    int type = preference.getInt("voice_mode_type",0);
                    if (type == 0) {
                        tv_voice.setTextColor(ContextCompat.getColor(this, R.color.bg_1EA06D));
                        tv_shock.setTextColor(ContextCompat.getColor(this, R.color.tv_282E38));
                        tv_no.setTextColor(ContextCompat.getColor(this, R.color.tv_282E38));

                    }
                    if (type == 1) {
                        tv_shock.setTextColor(ContextCompat.getColor(this, R.color.bg_1EA06D));
                        tv_voice.setTextColor(ContextCompat.getColor(this, R.color.tv_282E38));
                        tv_no.setTextColor(ContextCompat.getColor(this, R.color.tv_282E38));

                    }
                    if (type == 2) {
                        tv_no.setTextColor(ContextCompat.getColor(this, R.color.bg_1EA06D));
                        tv_shock.setTextColor(ContextCompat.getColor(this, R.color.tv_282E38));
                        tv_voice.setTextColor(ContextCompat.getColor(this, R.color.tv_282E38));
                    }
                })
                .contentAnim(new LayerManager.IAnim() {
                    // Slides in from and out to the bottom edge, matching the bottom gravity set
                    // above.
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .onClick(R.id.tv_voice, (layer, v) -> {
                    // Each option stores its number, sets the label on this screen so it matches
                    // without reopening, and then dismisses the dialog.
                    preference.put("voice_mode_type", 0);
                    tvRemindType.setText(R.string.remind_voice);
                    layer.dismiss();

                })
                .onClick(R.id.tv_shock, (layer, v) -> {
                    preference.put("voice_mode_type", 1);
                    tvRemindType.setText(R.string.remind_shock);
                    layer.dismiss();
                })
                .onClick(R.id.tv_no, (layer, v) -> {
                    preference.put("voice_mode_type", 2);
                    tvRemindType.setText(R.string.remind_no);
                    layer.dismiss();
                })
                .show();

    }
}
