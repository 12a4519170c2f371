package com.dorravo.events;

/**
 * 无图模式切换事件：资讯列表收到后重绘
 */
public class ImageController {
}
