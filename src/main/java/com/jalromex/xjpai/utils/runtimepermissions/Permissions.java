/*
 * Lists the three outcomes of a permission check: granted, denied or not found.
 */
package com.jalromex.xjpai.utils.runtimepermissions;

// 授权校验结果枚举
enum Permissions {
    GRANTED, DENIED, NOT_FOUND
}
