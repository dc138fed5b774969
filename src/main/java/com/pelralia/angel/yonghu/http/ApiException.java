/*
 * Checked throwable that carries a server-side API error message, read back through getMessage.
 */
package com.pelralia.angel.yonghu.http;

public class ApiException extends Throwable{

    //该异常是API对应的异常

    public ApiException(String msg){
        super(msg);
    }
}
