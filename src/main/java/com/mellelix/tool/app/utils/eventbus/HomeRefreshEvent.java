package com.mellelix.tool.app.utils.eventbus;

/**
 * 首页刷新
 */
public class HomeRefreshEvent {
}
