/*
 * Drives drag-to-reorder for a RecyclerView: it allows only vertical drags, no swipes, and on each
 * step reports the dragged holder's current position and the target's position to an
 * ItemMoveListener. The listener is responsible for reordering the data and notifying the adapter.
 */
package com.telnetro.sfa.base.adapter.itemtouchhelper.callback;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.telnetro.sfa.base.adapter.itemtouchhelper.listener.ItemMoveListener;

/**
 * description: ItemDragHelperCallBack
 *
 * 功能：ItemTouchHelper 的回调：长按条目后可上下拖动排序（ItemTouchHelper 默认长按开始拖动），不支持侧滑；
 * 每移动一格就把起止位置交给 ItemMoveListener。
 */
public class ItemDragHelperCallBack extends ItemTouchHelper.Callback {

    private final ItemMoveListener itemMoveListener;

    public ItemDragHelperCallBack(ItemMoveListener itemMoveListener) {
        this.itemMoveListener = itemMoveListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 只允许上下拖动
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the item now sits at the target position, so the
        // listener must reorder the data and notify the adapter to match; otherwise the list and
        // the data fall out of step.
        itemMoveListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // 不支持侧滑（getMovementFlags 不给侧滑方向），不会被调用
    }
}
