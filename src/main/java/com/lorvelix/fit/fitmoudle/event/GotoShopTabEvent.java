package com.lorvelix.fit.fitmoudle.event;

/**
 * 切换到商城
 */
public class GotoShopTabEvent {
}
