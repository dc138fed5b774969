/*
 * Upload reply whose data carries only the small image's file id.
 */
package com.pelralia.angel.yonghu.bean;

/**
 * 类描述：上传图片返回值
 */
public class UploadImgBean extends ResponseResult {

    /**
     * 图片信息
     */
    public UploadImgResult data;

    /**
     * Inner and non-static, so it is tied to its UploadImgBean.
     */
    public class UploadImgResult {
        /**
         * 小图的文件ID
         */
        private String small;

        public String getSmall() {
            return small;
        }
    }
}
