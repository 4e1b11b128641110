/*
 * Lists the focus-tag labels shown to users, with index 0 meaning no tag chosen, plus the tag
 * background drawables.
 */
package app.planting.support;

import com.focus.planting.res.R;

public class TagConstants {

    public static final String[] tagNames = new String[]{
            "未设定",
            "学习",
            "运动",
            "休息",
            "娱乐",
            "社交",
            "工作",
            "游戏",
            "其他"
    };

    public static final int[] tagBackgrounds = new int[]{
            R.drawable.shape_bg_round_tag_0
    };

}
