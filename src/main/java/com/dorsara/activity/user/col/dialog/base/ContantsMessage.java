package com.dorsara.activity.user.col.dialog.base;

/**
 * 消息
 */
public class ContantsMessage {
}
