/*
 * Immutable event that carries one flag, set at construction and read back through getOutside.
 */
package com.dorravo.test;

/**
 * 外部要求弹出绑定手机号对话框的事件
 */
public class OutSideBindEvent {
    private final boolean outside;

    public OutSideBindEvent(boolean outside) {
        this.outside = outside;
    }

    public boolean getOutside() {
        return outside;
    }
}
