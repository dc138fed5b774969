/*
 * IOException thrown by GsonResponseBodyConverter when the server reply's code is 031.
 */
package com.pelralia.angel.yonghu.http;

import java.io.IOException;

public class ErrorPasswordException extends IOException {

    //该异常是为了解析账号或者密码错误

}
