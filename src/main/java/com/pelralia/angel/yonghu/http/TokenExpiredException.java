package com.pelralia.angel.yonghu.http;

import java.io.IOException;

/**
 * token过期异常
 */
public class TokenExpiredException extends IOException {
}
