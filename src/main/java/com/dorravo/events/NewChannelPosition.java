/*
 * Immutable bus event naming the channel that MainActivity should switch its pager to.
 */
package com.dorravo.events;

/**
 * 切换到指定名称的资讯频道
 */
public class NewChannelPosition {
    private final String name;

    public NewChannelPosition(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
