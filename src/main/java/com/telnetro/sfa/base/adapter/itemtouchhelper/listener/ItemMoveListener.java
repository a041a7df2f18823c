package com.telnetro.sfa.base.adapter.itemtouchhelper.listener;

/**
 * description: ItemMoveListener
 *
 * 功能：列表条目被拖动到新位置时的回调（由 ItemDragHelperCallBack 调用）。
 */
public interface ItemMoveListener {

    /**
     * 条目从 fromPosition 拖到了 toPosition
     */
    void onItemMove(int fromPosition, int toPosition);
}
