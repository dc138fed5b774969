/*
 * Decodes each response body by first reading its code field. Code 000 returns the body parsed as
 * the target type, 003 or 004 throw TokenExpiredException, and 031 throws ErrorPasswordException.
 * Any other code re-parses the body as CommonResult and throws ResultException with its msg.
 */
package com.pelralia.angel.yonghu.http;

import com.pelralia.angel.yonghu.bean.CommonResult;
import com.pelralia.angel.yonghu.bean.ResponseResult;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final Type type;

    GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException, ErrorPasswordException, ResultException, TokenExpiredException {
        // The body is read into a string once because it may be parsed twice: first for the code,
        // then for the target or CommonResult.
        String body = value.string();
        try {
            final ResponseResult result = gson.fromJson(body, ResponseResult.class);
            String code = result.code;
            if("000".equals(code)){
                return gson.fromJson(body, type);
            }
            if("003".equals(code) || "004".equals(code)){
                throw new TokenExpiredException();
            }
            if("031".equals(code)){
                throw new ErrorPasswordException();
            }
            final CommonResult commonResult = gson.fromJson(body, CommonResult.class);
            throw new ResultException(commonResult.msg, code);
        } finally {
            // The body is closed whether parsing returns or throws.
            value.close();
        }
    }
}
