/*
 * Title and content of a pushed message. It is filled through the no-argument constructor and
 * setters, so both fields stay null until set.
 */
package com.pelralia.angel.yonghu.bean;

import java.io.Serializable;

/**
 * 类描述：个推透传消息内容（fastjson解析），随广播作为Intent extra发出，所以是Serializable
 */
public class GeTuiMessage implements Serializable {

    /**
     * 标题
     */
    private String title;
    /**
     * 内容
     */
    private String content;

    /**
     * Lets a parser create the object first and set its fields afterwards.
     */
    public GeTuiMessage() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
