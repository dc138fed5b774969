/*
 * Envelope for the user's profile, where data is a UserDataResult that holds every field as a
 * string. The address comes as id and name pairs for province, city and region, plus free-text
 * street, estate, building and room. Every getter falls back to an empty string, so views can set
 * text from them without null checks. In exchange, a caller cannot tell a missing field from one
 * the server sent empty.
 */
package com.pelralia.angel.yonghu.bean;

import java.io.Serializable;

/**
 * 类描述：个人资料
 */
public class UserDataBean extends ResponseResult {

    /**
     * 个人资料
     */
    public UserDataResult data;

    /**
     * Passed whole to the personal data screen as an Intent extra, so it is Serializable and static
     * (it holds no reference to the envelope). Every getter returns an empty string instead of null.
     */
    public static class UserDataResult implements Serializable {

        /**
         * 姓名
         */
        private String name;
        /**
         * 手机号
         */
        private String phone;
        /**
         * 头像文件ID
         */
        private String img;
        /**
         * 性别，M男F女
         */
        private String sex;
        /**
         * 生日
         */
        private String birthDay;
        /**
         * 注册时间
         */
        private String createTime;
        /**
         * QQ号
         */
        private String qqNo;
        /**
         * 邮箱
         */
        private String email;
        /**
         * 省份ID
         */
        private String addrProvinceId;
        /**
         * 省份名称
         */
        private String addrProvinceName;
        /**
         * 城市ID
         */
        private String addrCityId;
        /**
         * 城市名称
         */
        private String addrCityName;
        /**
         * 区县ID
         */
        private String addrRegionId;
        /**
         * 区县名称
         */
        private String addrRegionName;
        /**
         * 详细地址
         */
        private String address;
        /**
         * 小区
         */
        private String residentialQuarters;
        /**
         * 楼栋
         */
        private String building;
        /**
         * 房间号
         */
        private String room;
        /**
         * 行业ID
         */
        private String industryId;
        /**
         * 行业名称
         */
        private String industryName;

        /**
         * There are no setters, so an instance reflects only what was parsed.
         */
        public String getName() {
            return name != null ? name : "";
        }

        public String getPhone() {
            return phone != null ? phone : "";
        }

        /**
         * Returns the stored file id itself, or "" when no avatar is set.
         */
        public String getImg() {
            return img != null ? img : "";
        }

        /**
         * Returns the raw code, or "" when unset. Turning it into a label is left to the caller.
         */
        public String getSex() {
            return sex != null ? sex : "";
        }

        /**
         * Kept as the server's string; no date parsing happens here.
         */
        public String getBirthDay() {
            return birthDay != null ? birthDay : "";
        }

        /**
         * Read-only like every field here, and "" when the server sends none.
         */
        public String getCreateTime() {
            return createTime != null ? createTime : "";
        }

        public String getQqNo() {
            return qqNo != null ? qqNo : "";
        }

        public String getEmail() {
            return email != null ? email : "";
        }

        /**
         * Each id has a matching name getter. Both arrive from the server together, and nothing
         * here checks that they agree.
         */
        public String getAddrProvinceId() {
            return addrProvinceId != null ? addrProvinceId : "";
        }

        public String getAddrProvinceName() {
            return addrProvinceName != null ? addrProvinceName : "";
        }

        public String getAddrCityId() {
            return addrCityId != null ? addrCityId : "";
        }

        /**
         * Always read together with getAddrCityId, which identifies the same city.
         */
        public String getAddrCityName() {
            return addrCityName != null ? addrCityName : "";
        }

        public String getAddrRegionId() {
            return addrRegionId != null ? addrRegionId : "";
        }

        public String getAddrRegionName() {
            return addrRegionName != null ? addrRegionName : "";
        }

        /**
         * Free text, unlike the id and name pairs above it.
         */
        public String getAddress() {
            return address != null ? address : "";
        }

        public String getResidentialQuarters() {
            return residentialQuarters != null ? residentialQuarters : "";
        }

        public String getBuilding() {
            return building != null ? building : "";
        }

        public String getRoom() {
            return room != null ? room : "";
        }

        /**
         * Same id and name pairing as the address fields, with getIndustryName as its partner.
         */
        public String getIndustryId() {
            return industryId != null ? industryId : "";
        }

        public String getIndustryName() {
            return industryName != null ? industryName : "";
        }
    }
}
