package com.linecorp.linepay.util;

/**
 * Marks the pay screen that FriendViewGestureListener loads data for.
 */
public interface ToastClickListener
{
}
