/*
 * Result callback for a permission request: a granted list with isAll, or a denied list with
 * quick.
 */
package com.pritavan.medickeeper.permission;

import java.util.List;

public interface OnPermission {

    /**
     * 授予权限
     */
    void hasPermission(List<String> granted, boolean isAll);

    /**
     * 用户拒绝权限
     */
    void noPermission(List<String> denied, boolean quick);
}
