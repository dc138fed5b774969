/*
 * Holds the send-code response: code, msg and data, whose pid getter turns null into "".
 */
package com.pelralia.angel.yonghu.bean;

public class SendCodeBean extends ResponseResult {
    public SendCodeResult data;

    public class SendCodeResult {

        private String pid;

        public String getPid() {
            return pid != null ? pid : "";
        }

        public void setPid(String pid) {
            this.pid = pid;
        }
    }
}
