// Stand-in for xUtils 2 (com.lidroid.xutils.http), written from the app's callers: the parameters
// added to a request's query string, in the order added.
package com.lidroid.xutils.http;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    private final List<String[]> queryStringParams = new ArrayList<>();

    public void addQueryStringParameter(String name, String value) {
        queryStringParams.add(new String[]{name, value});
    }

    /**
     * Returns the list itself, holding {name, value} arrays, where xUtils gives NameValuePair
     * objects.
     */
    public List<String[]> getQueryStringParams() {
        return queryStringParams;
    }
}
