/*
 * Spaces items of a RecyclerView in three columns while leaving adapter position 0 with no
 * offsets. Positions 1, 2 and 3 form the first row with no top gap, and every later row gets space
 * on top. Edge columns get no outer gap and half of space toward the inner side. For example, with
 * space 20, position 4 falls in column 1 and gets top 20, left 0 and right 10.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.bodyfat;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 身体健康数据规格项装饰器
 * 为RecyclerView中的网格布局提供间距装饰
 */
public class BodyDecoration extends RecyclerView.ItemDecoration {
    /** 项目空间大小 */
    private int space = 0;

    /**
     * 构造函数
     * @param space 项目间空间大小
     */
    BodyDecoration(int space){
        this.space = space;
    }

    /**
     * 设置项目偏移量
     * 根据项目在网格中的位置设置不同的间距
     * @param outRect 项目边界矩形
     * @param view 项目视图
     * @param parent RecyclerView父容器
     * @param state RecyclerView状态
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 获取项目在适配器中的位置
        int pos = parent.getChildAdapterPosition(view);
        // Position 0 keeps zero offsets. A detached view's NO_POSITION of -1 gives -1 % 3 == -1,
        // which matches no branch and also keeps zero offsets.
        if (pos == 0){
            // 第一项不需要装饰
            return;
        }
        // 计算项目在网格中的列位置
        int column = pos % 3;
        if (column == 1) {
            // 第一列项目左侧无间距
            outRect.top = (pos == 1) ? 0 : space;
            outRect.left = 0;
            outRect.right = space / 2;
        }
        if (column == 2) {
            // 第二列项目左右都有间距
            outRect.top = (pos==2) ? 0 : space;
            outRect.left = space / 2;
            outRect.right = space / 2;
        }
        if (column == 0) {
            // 第三列项目右侧无间距
            outRect.top = (pos == 3) ? 0 : space;
            outRect.left = space / 2;
            outRect.right = 0;
        }
    }
}
