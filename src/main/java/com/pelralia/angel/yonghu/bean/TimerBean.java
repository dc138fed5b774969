/*
 * Holds a list of timer entries as a ResponseResult. Each TimerResult carries start and end time
 * strings, flags, and a weekday number. The nested class is inner, not static, so constructing one
 * needs an enclosing TimerBean.
 */
package com.pelralia.angel.yonghu.bean;

import java.io.Serializable;
import java.util.List;

public class TimerBean extends ResponseResult {
    public List<TimerResult> data;

    public class TimerResult implements Serializable {

        private String endTime;
        /**
         * once, open and today read as false when never set.
         */
        private boolean once;
        private boolean open;
        private String selfClassName;
        private String startTime;
        private boolean today;
        /**
         * weekDay has no range check and reads as 0 when unset.
         */
        private int weekDay;

        /**
         * Null becomes "", as in getStartTime, so callers can format the times without a null
         * check.
         */
        public String getEndTime() {
            return endTime != null ? endTime : "";
        }

        public String getSelfClassName() {
            return selfClassName;
        }

        public String getStartTime() {
            return startTime != null ? startTime : "";
        }

        public int getWeekDay() {
            return weekDay;
        }

        public boolean isOnce() {
            return once;
        }

        public boolean isOpen() {
            return open;
        }

        public boolean isToday() {
            return today;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setOnce(boolean once) {
            this.once = once;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public void setSelfClassName(String selfClassName) {
            this.selfClassName = selfClassName;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setToday(boolean today) {
            this.today = today;
        }

        public void setWeekDay(int weekDay) {
            this.weekDay = weekDay;
        }
    }
}
