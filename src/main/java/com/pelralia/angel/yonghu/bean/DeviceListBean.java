/*
 * Holds one page of device records as a tree of nested, non-static inner classes: DeviceListBean
 * adds a data field to what it inherits from ResponseResult, DeviceListResult carries the page
 * counters and a list of DataBean rows, and each DataBean can point to one DeviceStatusEntity and
 * one ProductBean. No method computes anything; each one reads or writes a single field, so every
 * value comes from whatever code fills the tree. Unset fields keep Java defaults: null for
 * references, 0 for numbers, false for booleans. Seven getters turn a null String into an empty
 * string, and every other getter returns its field unchanged. Because the nested classes are
 * non-static, code that builds an instance by hand needs an instance of the enclosing class, as in
 * outer.new Inner().
 */
package com.pelralia.angel.yonghu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 设备列表
 */

public class DeviceListBean extends ResponseResult{

    /**
     * Page payload for the response, stored as a public field with no accessor declared in this
     * class. Callers read and assign it directly, and it stays null until something assigns it, so
     * check for null before calling getData() on it.
     */
    public DeviceListResult data;

    /**
     * Non-static inner class, so each instance is tied to the DeviceListBean it was created from.
     * Creating one outside this class takes the form bean.new DeviceListResult(). Its only
     * contents are the row list and four int paging counters.
     */
    public class DeviceListResult implements Serializable{

        /**
         * Public, and also reachable through getData and setData; all three paths touch the same
         * field, so a list assigned directly is the one getData returns. It is null until set, and
         * an empty list is stored as given.
         */
        public List<DataBean> data;

        /**
         * None of the four paging counters is checked against the others or against data.size().
         * For example, with total 25 and pageSize 10, a matching totalPage would be 3 (25 / 10
         * rounded up), but no code here derives totalPage, so whatever value is set is kept, even
         * one that does not match.
         */
        private int total;
        private int totalPage;
        private int pageNo;
        private int pageSize;

        /**
         * Returns the stored list reference itself, not a copy, so adding or removing rows through
         * the result changes this object's list too. Returns null if the list was never set.
         */
        public List<DataBean> getData() {
            return data;
        }

        /**
         * Like the other three counter getters, returns 0 when the value was never set, so an
         * unset counter cannot be told apart from an explicit 0.
         */
        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotal() {
            return total;
        }

        public int getTotalPage() {
            return totalPage;
        }

        /**
         * Stores the reference passed in, with no copy and no null check. Passing null makes
         * getData return null, and later changes to the caller's list show through this object.
         */
        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Accepts any int, including 0 and negative values. The same holds for the other three
         * counter setters.
         */
        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * One device row. As a non-static inner class of DeviceListResult, each instance is bound
         * to one enclosing result, and code outside must write result.new DataBean(). Most fields
         * are plain values, but many are typed Object and accept any value.
         */
        public class DataBean implements Serializable{

            /**
             * Like the other String fields without a null fallback in their getter, this one
             * returns null until set.
             */
            private String abnormalInfo;
            private String activationTime;
            private String activeCode;
            /**
             * The address fields from here through address are typed Object, so they accept any
             * value. Callers must check the runtime type before casting; for example, casting a
             * stored Integer to String throws ClassCastException.
             */
            private Object addrCityId;
            private Object addrCityName;
            private Object addrCountryId;
            private Object addrCountryName;
            private Object addrProvinceId;
            private Object addrProvinceName;
            private Object addrRegionId;
            private Object addrRegionName;
            private Object address;
            private String authorId;
            private String barcodeId;
            /**
             * Read through isBeGrant(); false both when never set and when set to false.
             */
            private boolean beGrant;
            /**
             * Typed Object, so its runtime type depends entirely on what was stored.
             */
            private Object boms;
            /**
             * The spelling bulutooth is used as it stands in the field, getter and setter name, so
             * any code that maps names to fields must use it exactly.
             */
            private String bulutooth;
            private String createTime;
            private Object createUserId;
            private Object customerSuperCode;
            private Object customerSuperId;
            /**
             * Public, and also reachable through getDeviceStatusEntity and setDeviceStatusEntity,
             * which use this same field. It is null unless something assigns it.
             */
            public DeviceStatusEntity deviceStatusEntity;
            /**
             * A String here, while DeviceStatusEntity declares its own deviceState as an int. The
             * two are separate fields with different types, so values must be converted before
             * comparing them.
             */
            private String deviceState;
            private String faultInfo;
            /**
             * Like the other int fields, this one defaults to 0 when unset.
             */
            private int filterAuthor;
            private int filterNumber;
            private int flowFree;
            /**
             * Typed String, like wifi further down; no format is enforced on either.
             */
            private String gprs;
            private boolean guest;
            /**
             * Typed Object, unlike the String imei below it.
             */
            private Object iccid;
            private String id;
            private String imei;
            /**
             * isAuthorization, isLock and isBusiness are Strings, not booleans. Their getters are
             * named getIsAuthorization, getIsLock and getIsBusiness, so under JavaBeans naming the
             * property names keep the is prefix. Only getIsBusiness replaces null with an empty
             * string.
             */
            private String isAuthorization;
            private String isLock;
            private String isBusiness;
            /**
             * Boolean field whose accessors are isStartUp() and setStartUp(boolean). Under
             * JavaBeans naming that pair defines a property called startUp, while the field itself
             * is named isStartUp. Code that matches by field name and code that matches by
             * property name will therefore use different keys.
             */
            private boolean isStartUp;
            private String lastActiveTime;
            private boolean online;
            /**
             * postionLon and postionLot are typed Object, while postionX and postionY below are
             * doubles that default to 0.0. An unset coordinate therefore reads as 0.0 and looks
             * the same as a real 0.0.
             */
            private Object postionLon;
            private Object postionLot;
            private double postionX;
            private double postionY;
            /**
             * Stored as an int, so it holds only whole numbers. The same holds for unitFlowPrice.
             */
            private int price;
            private String pricePackageId;
            /**
             * Public and reachable through getProduct and setProduct. It is null unless assigned,
             * so chained calls such as getProduct().getName() throw NullPointerException when it
             * is unset.
             */
            public ProductBean product;
            private String proId;
            private String proImg;
            private String proMode;
            private String proName;
            /**
             * programMainId is a String, while the matching programSmallId is typed Object. The
             * supplier and version values for both are ints that default to 0.
             */
            private String programMainId;
            private int programMainSupplier;
            private int programMainVersion;
            private Object programSmallId;
            private int programSmallSupplier;
            private int programSmallVersion;
            private int protectCode;
            private boolean realTime;
            private String remark;
            private String selfClassName;
            private String snCode;
            private int unitFlowPrice;
            private String updateTime;
            private Object updateUserId;
            private int warnCode;
            private String wifi;

            public String getAbnormalInfo() {
                return abnormalInfo;
            }

            public String getActivationTime() {
                return activationTime;
            }

            public String getActiveCode() {
                return activeCode;
            }

            public Object getAddrCityId() {
                return addrCityId;
            }

            public Object getAddrCityName() {
                return addrCityName;
            }

            public Object getAddrCountryId() {
                return addrCountryId;
            }

            public Object getAddrCountryName() {
                return addrCountryName;
            }

            public Object getAddrProvinceId() {
                return addrProvinceId;
            }

            public Object getAddrProvinceName() {
                return addrProvinceName;
            }

            public Object getAddrRegionId() {
                return addrRegionId;
            }

            public Object getAddrRegionName() {
                return addrRegionName;
            }

            public Object getAddress() {
                return address;
            }

            public String getAuthorId() {
                return authorId;
            }

            public String getBarcodeId() {
                return barcodeId;
            }

            public Object getBoms() {
                return boms;
            }

            public String getBulutooth() {
                return bulutooth;
            }

            public String getCreateTime() {
                return createTime;
            }

            public Object getCreateUserId() {
                return createUserId;
            }

            public Object getCustomerSuperCode() {
                return customerSuperCode;
            }

            public Object getCustomerSuperId() {
                return customerSuperId;
            }


            /**
             * Returns an empty string instead of null. For example, if deviceState was never set,
             * getDeviceState().equals("1") returns false instead of throwing.
             */
            public String getDeviceState() {
                return deviceState == null ? "" : deviceState;
            }

            /**
             * May return null; unlike the String getters with a fallback, there is no substitute
             * object.
             */
            public DeviceStatusEntity getDeviceStatusEntity() {
                return deviceStatusEntity;
            }

            public String getFaultInfo() {
                return faultInfo;
            }

            public int getFilterAuthor() {
                return filterAuthor;
            }

            public int getFilterNumber() {
                return filterNumber;
            }

            public int getFlowFree() {
                return flowFree;
            }

            public String getGprs() {
                return gprs;
            }

            public Object getIccid() {
                return iccid;
            }

            /**
             * An unset or null id comes back as an empty string, so several unset rows all return
             * the same id "".
             */
            public String getId() {
                return id == null ? "" : id;
            }

            /**
             * No null fallback, so this returns null when imei is unset, unlike getId just above.
             */
            public String getImei() {
                return imei;
            }

            public String getIsAuthorization() {
                return isAuthorization;
            }

            /**
             * Replaces null with an empty string, while getIsLock and getIsAuthorization return
             * null as stored.
             */
            public String getIsBusiness() {
                return isBusiness == null ? "" : isBusiness;
            }

            /**
             * Returns null when unset; compare as "x".equals(getIsLock()) to avoid
             * NullPointerException.
             */
            public String getIsLock() {
                return isLock;
            }

            public String getLastActiveTime() {
                return lastActiveTime;
            }

            /**
             * Returns the stored Object as is, with no conversion to a number.
             */
            public Object getPostionLon() {
                return postionLon;
            }

            public Object getPostionLot() {
                return postionLot;
            }

            /**
             * Returns 0.0 when the value was never set.
             */
            public double getPostionX() {
                return postionX;
            }

            public double getPostionY() {
                return postionY;
            }

            public int getPrice() {
                return price;
            }

            public String getPricePackageId() {
                return pricePackageId;
            }

            public String getProId() {
                return proId;
            }

            public String getProImg() {
                return proImg;
            }

            /**
             * Empty string instead of null, the same pattern as getDeviceState and getRemark.
             */
            public String getProMode() {
                return proMode == null ? "" : proMode;
            }

            public String getProName() {
                return proName;
            }

            /**
             * Same field as the public product; returns null when unset.
             */
            public ProductBean getProduct() {
                return product;
            }

            public String getProgramMainId() {
                return programMainId;
            }

            public int getProgramMainSupplier() {
                return programMainSupplier;
            }

            public int getProgramMainVersion() {
                return programMainVersion;
            }

            /**
             * Returns an Object, unlike getProgramMainId, which returns a String.
             */
            public Object getProgramSmallId() {
                return programSmallId;
            }

            public int getProgramSmallSupplier() {
                return programSmallSupplier;
            }

            public int getProgramSmallVersion() {
                return programSmallVersion;
            }

            public int getProtectCode() {
                return protectCode;
            }

            /**
             * Empty string instead of null, so the result can be shown or compared directly.
             */
            public String getRemark() {
                return remark == null ? "" : remark;
            }

            public String getSelfClassName() {
                return selfClassName;
            }

            public String getSnCode() {
                return snCode;
            }

            public int getUnitFlowPrice() {
                return unitFlowPrice;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public Object getUpdateUserId() {
                return updateUserId;
            }

            public int getWarnCode() {
                return warnCode;
            }

            public String getWifi() {
                return wifi;
            }

            /**
             * The boolean getters use the is prefix; each returns false when the field was never
             * set.
             */
            public boolean isBeGrant() {
                return beGrant;
            }

            public boolean isGuest() {
                return guest;
            }

            public boolean isOnline() {
                return online;
            }

            public boolean isRealTime() {
                return realTime;
            }

            /**
             * Reads the field isStartUp; its setter is setStartUp, not setIsStartUp.
             */
            public boolean isStartUp() {
                return isStartUp;
            }

            public void setAbnormalInfo(String abnormalInfo) {
                this.abnormalInfo = abnormalInfo;
            }

            public void setActivationTime(String activationTime) {
                this.activationTime = activationTime;
            }

            public void setActiveCode(String activeCode) {
                this.activeCode = activeCode;
            }

            public void setAddrCityId(Object addrCityId) {
                this.addrCityId = addrCityId;
            }

            public void setAddrCityName(Object addrCityName) {
                this.addrCityName = addrCityName;
            }

            public void setAddrCountryId(Object addrCountryId) {
                this.addrCountryId = addrCountryId;
            }

            public void setAddrCountryName(Object addrCountryName) {
                this.addrCountryName = addrCountryName;
            }

            public void setAddrProvinceId(Object addrProvinceId) {
                this.addrProvinceId = addrProvinceId;
            }

            public void setAddrProvinceName(Object addrProvinceName) {
                this.addrProvinceName = addrProvinceName;
            }

            public void setAddrRegionId(Object addrRegionId) {
                this.addrRegionId = addrRegionId;
            }

            public void setAddrRegionName(Object addrRegionName) {
                this.addrRegionName = addrRegionName;
            }

            public void setAddress(Object address) {
                this.address = address;
            }

            public void setAuthorId(String authorId) {
                this.authorId = authorId;
            }

            public void setBarcodeId(String barcodeId) {
                this.barcodeId = barcodeId;
            }

            public void setBeGrant(boolean beGrant) {
                this.beGrant = beGrant;
            }

            public void setBoms(Object boms) {
                this.boms = boms;
            }

            public void setBulutooth(String bulutooth) {
                this.bulutooth = bulutooth;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCreateUserId(Object createUserId) {
                this.createUserId = createUserId;
            }

            public void setCustomerSuperCode(Object customerSuperCode) {
                this.customerSuperCode = customerSuperCode;
            }

            public void setCustomerSuperId(Object customerSuperId) {
                this.customerSuperId = customerSuperId;
            }

            /**
             * Stores the reference as given. The entity keeps its own enclosing DataBean, the one
             * it was created with, and this call does not change that, so an entity created from
             * another row stays tied to that row.
             */
            public void setDeviceStatusEntity(DeviceStatusEntity deviceStatusEntity) {
                this.deviceStatusEntity = deviceStatusEntity;
            }

            /**
             * A null stored here still comes back from getDeviceState as an empty string.
             */
            public void setDeviceState(String deviceState) {
                this.deviceState = deviceState;
            }

            public void setFaultInfo(String faultInfo) {
                this.faultInfo = faultInfo;
            }

            public void setFilterAuthor(int filterAuthor) {
                this.filterAuthor = filterAuthor;
            }

            public void setFilterNumber(int filterNumber) {
                this.filterNumber = filterNumber;
            }

            public void setFlowFree(int flowFree) {
                this.flowFree = flowFree;
            }

            public void setGprs(String gprs) {
                this.gprs = gprs;
            }

            public void setGuest(boolean guest) {
                this.guest = guest;
            }

            public void setIccid(Object iccid) {
                this.iccid = iccid;
            }

            /**
             * Stores null as given; the fallback to an empty string happens only when the id is
             * read.
             */
            public void setId(String id) {
                this.id = id;
            }

            public void setImei(String imei) {
                this.imei = imei;
            }

            public void setIsAuthorization(String isAuthorization) {
                this.isAuthorization = isAuthorization;
            }

            /**
             * A null stored here reads back as an empty string from getIsBusiness.
             */
            public void setIsBusiness(String isBusiness) {
                this.isBusiness = isBusiness;
            }

            /**
             * A null stored here reads back as null, because getIsLock has no fallback.
             */
            public void setIsLock(String isLock) {
                this.isLock = isLock;
            }

            public void setLastActiveTime(String lastActiveTime) {
                this.lastActiveTime = lastActiveTime;
            }

            public void setOnline(boolean online) {
                this.online = online;
            }

            public void setPostionLon(Object postionLon) {
                this.postionLon = postionLon;
            }

            public void setPostionLot(Object postionLot) {
                this.postionLot = postionLot;
            }

            public void setPostionX(double postionX) {
                this.postionX = postionX;
            }

            public void setPostionY(double postionY) {
                this.postionY = postionY;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public void setPricePackageId(String pricePackageId) {
                this.pricePackageId = pricePackageId;
            }

            public void setProId(String proId) {
                this.proId = proId;
            }

            public void setProImg(String proImg) {
                this.proImg = proImg;
            }

            public void setProMode(String proMode) {
                this.proMode = proMode;
            }

            public void setProName(String proName) {
                this.proName = proName;
            }

            /**
             * Stores the reference as given. As with setDeviceStatusEntity, the ProductBean keeps
             * the DataBean it was created from as its enclosing instance.
             */
            public void setProduct(ProductBean product) {
                this.product = product;
            }

            public void setProgramMainId(String programMainId) {
                this.programMainId = programMainId;
            }

            public void setProgramMainSupplier(int programMainSupplier) {
                this.programMainSupplier = programMainSupplier;
            }

            public void setProgramMainVersion(int programMainVersion) {
                this.programMainVersion = programMainVersion;
            }

            public void setProgramSmallId(Object programSmallId) {
                this.programSmallId = programSmallId;
            }

            public void setProgramSmallSupplier(int programSmallSupplier) {
                this.programSmallSupplier = programSmallSupplier;
            }

            public void setProgramSmallVersion(int programSmallVersion) {
                this.programSmallVersion = programSmallVersion;
            }

            public void setProtectCode(int protectCode) {
                this.protectCode = protectCode;
            }

            public void setRealTime(boolean realTime) {
                this.realTime = realTime;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setSelfClassName(String selfClassName) {
                this.selfClassName = selfClassName;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }

            /**
             * The parameter is named startUp, so the assignment needs no this prefix to reach the
             * field isStartUp.
             */
            public void setStartUp(boolean startUp) {
                isStartUp = startUp;
            }

            public void setUnitFlowPrice(int unitFlowPrice) {
                this.unitFlowPrice = unitFlowPrice;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setUpdateUserId(Object updateUserId) {
                this.updateUserId = updateUserId;
            }

            public void setWarnCode(int warnCode) {
                this.warnCode = warnCode;
            }

            public void setWifi(String wifi) {
                this.wifi = wifi;
            }

            /**
             * This class is declared Serializable, like the classes that enclose it. It
             * holds a reference to its enclosing DataBean.
             */
            public class DeviceStatusEntity implements Serializable{

                /**
                 * The config, report flow and report hour counters each come in ten numbered
                 * slots, 1 to 10, declared in text order 1, 10, 2 to 9. The number at the end is
                 * the only link between matching slots in the different groups. All of them are
                 * ints that default to 0.
                 */
                private int configTotalFlowFilterCount1;
                private int configTotalFlowFilterCount10;
                private int configTotalFlowFilterCount2;
                private int configTotalFlowFilterCount3;
                private int configTotalFlowFilterCount4;
                private int configTotalFlowFilterCount5;
                private int configTotalFlowFilterCount6;
                private int configTotalFlowFilterCount7;
                private int configTotalFlowFilterCount8;
                private int configTotalFlowFilterCount9;
                /**
                 * A plain String with no set list of values enforced.
                 */
                private String configUnit;
                private String createTime;
                private Object createUserId;
                /**
                 * An int here, unlike the String deviceState in the enclosing DataBean, so an
                 * unset value reads as 0.
                 */
                private int deviceState;
                private String id;
                /**
                 * The in and out tds and temperature readings are all ints, so they hold whole
                 * numbers only and read as 0 when unset.
                 */
                private int inTds;
                private int inTemperature;
                /**
                 * The ten invalid-date slots do not share one type: slots 1 to 4 are Strings, and
                 * slots 5 to 10 are Object. Code that loops over all ten must handle both kinds.
                 */
                private String invalidDateFilter1;
                private Object invalidDateFilter10;
                private String invalidDateFilter2;
                private String invalidDateFilter3;
                private String invalidDateFilter4;
                private Object invalidDateFilter5;
                private Object invalidDateFilter6;
                private Object invalidDateFilter7;
                private Object invalidDateFilter8;
                private Object invalidDateFilter9;
                /**
                 * A String here, while DataBean declares its own isStartUp as a boolean. The
                 * getter is getIsStartUp and the setter is setIsStartUp, so the property name here
                 * differs from the startUp property on DataBean.
                 */
                private String isStartUp;
                /**
                 * Typed Object, so no time format or type is enforced on the stored value.
                 */
                private Object lastControlTime;
                private int outTds;
                private int outTemperature;
                /**
                 * An int, so any fraction in the value is lost.
                 */
                private int rateOfDesalination;
                private int reportCmd;
                /**
                 * Report flow counters, slots 1 to 10, in the same text order as the config
                 * counters above.
                 */
                private int reportFlowFilterCount1;
                private int reportFlowFilterCount10;
                private int reportFlowFilterCount2;
                private int reportFlowFilterCount3;
                private int reportFlowFilterCount4;
                private int reportFlowFilterCount5;
                private int reportFlowFilterCount6;
                private int reportFlowFilterCount7;
                private int reportFlowFilterCount8;
                private int reportFlowFilterCount9;
                /**
                 * Report hour counters, slots 1 to 10, in the same order again.
                 */
                private int reportHourFilterCount1;
                private int reportHourFilterCount10;
                private int reportHourFilterCount2;
                private int reportHourFilterCount3;
                private int reportHourFilterCount4;
                private int reportHourFilterCount5;
                private int reportHourFilterCount6;
                private int reportHourFilterCount7;
                private int reportHourFilterCount8;
                private int reportHourFilterCount9;
                private String reportTime;
                private String selfClassName;
                /**
                 * The four water totals are ints, so each is limited to the range of int, up to
                 * 2147483647. Nothing here checks how they relate, for example whether
                 * totalUsedWaterMonth is at most totalUsedWater.
                 */
                private int totalCleanWater;
                private int totalUsedWater;
                private int totalUsedWaterMonth;
                private int totalWater;
                private String updateTime;
                private Object updateUserId;

                /**
                 * Getter for config slot 1. The nine getters after it follow the same 1, 10, 2 to
                 * 9 order, and each returns 0 when its slot is unset.
                 */
                public int getConfigTotalFlowFilterCount1() {
                    return configTotalFlowFilterCount1;
                }

                public int getConfigTotalFlowFilterCount10() {
                    return configTotalFlowFilterCount10;
                }

                public int getConfigTotalFlowFilterCount2() {
                    return configTotalFlowFilterCount2;
                }

                public int getConfigTotalFlowFilterCount3() {
                    return configTotalFlowFilterCount3;
                }

                public int getConfigTotalFlowFilterCount4() {
                    return configTotalFlowFilterCount4;
                }

                public int getConfigTotalFlowFilterCount5() {
                    return configTotalFlowFilterCount5;
                }

                public int getConfigTotalFlowFilterCount6() {
                    return configTotalFlowFilterCount6;
                }

                public int getConfigTotalFlowFilterCount7() {
                    return configTotalFlowFilterCount7;
                }

                public int getConfigTotalFlowFilterCount8() {
                    return configTotalFlowFilterCount8;
                }

                public int getConfigTotalFlowFilterCount9() {
                    return configTotalFlowFilterCount9;
                }

                public String getConfigUnit() {
                    return configUnit;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public Object getCreateUserId() {
                    return createUserId;
                }

                public int getDeviceState() {
                    return deviceState;
                }

                /**
                 * Returns null when unset; there is no empty-string fallback here, unlike
                 * DataBean.getId.
                 */
                public String getId() {
                    return id;
                }

                public int getInTds() {
                    return inTds;
                }

                public int getInTemperature() {
                    return inTemperature;
                }

                /**
                 * Returns a String for slot 1; the getter for slot 10 just below returns an
                 * Object.
                 */
                public String getInvalidDateFilter1() {
                    return invalidDateFilter1;
                }

                public Object getInvalidDateFilter10() {
                    return invalidDateFilter10;
                }

                public String getInvalidDateFilter2() {
                    return invalidDateFilter2;
                }

                public String getInvalidDateFilter3() {
                    return invalidDateFilter3;
                }

                public String getInvalidDateFilter4() {
                    return invalidDateFilter4;
                }

                /**
                 * Slots 5 to 9 return Object, so callers must check the type before using the
                 * value as text.
                 */
                public Object getInvalidDateFilter5() {
                    return invalidDateFilter5;
                }

                public Object getInvalidDateFilter6() {
                    return invalidDateFilter6;
                }

                public Object getInvalidDateFilter7() {
                    return invalidDateFilter7;
                }

                public Object getInvalidDateFilter8() {
                    return invalidDateFilter8;
                }

                public Object getInvalidDateFilter9() {
                    return invalidDateFilter9;
                }

                /**
                 * Returns a String, or null when unset, not a boolean.
                 */
                public String getIsStartUp() {
                    return isStartUp;
                }

                public Object getLastControlTime() {
                    return lastControlTime;
                }

                public int getOutTds() {
                    return outTds;
                }

                public int getOutTemperature() {
                    return outTemperature;
                }

                /**
                 * Whole-number value, read as 0 when unset.
                 */
                public int getRateOfDesalination() {
                    return rateOfDesalination;
                }

                public int getReportCmd() {
                    return reportCmd;
                }

                /**
                 * Report flow getters, slots 1 to 10, in the same order as the config getters.
                 */
                public int getReportFlowFilterCount1() {
                    return reportFlowFilterCount1;
                }

                public int getReportFlowFilterCount10() {
                    return reportFlowFilterCount10;
                }

                public int getReportFlowFilterCount2() {
                    return reportFlowFilterCount2;
                }

                public int getReportFlowFilterCount3() {
                    return reportFlowFilterCount3;
                }

                public int getReportFlowFilterCount4() {
                    return reportFlowFilterCount4;
                }

                public int getReportFlowFilterCount5() {
                    return reportFlowFilterCount5;
                }

                public int getReportFlowFilterCount6() {
                    return reportFlowFilterCount6;
                }

                public int getReportFlowFilterCount7() {
                    return reportFlowFilterCount7;
                }

                public int getReportFlowFilterCount8() {
                    return reportFlowFilterCount8;
                }

                public int getReportFlowFilterCount9() {
                    return reportFlowFilterCount9;
                }

                /**
                 * Report hour getters, slots 1 to 10, in the same order.
                 */
                public int getReportHourFilterCount1() {
                    return reportHourFilterCount1;
                }

                public int getReportHourFilterCount10() {
                    return reportHourFilterCount10;
                }

                public int getReportHourFilterCount2() {
                    return reportHourFilterCount2;
                }

                public int getReportHourFilterCount3() {
                    return reportHourFilterCount3;
                }

                public int getReportHourFilterCount4() {
                    return reportHourFilterCount4;
                }

                public int getReportHourFilterCount5() {
                    return reportHourFilterCount5;
                }

                public int getReportHourFilterCount6() {
                    return reportHourFilterCount6;
                }

                public int getReportHourFilterCount7() {
                    return reportHourFilterCount7;
                }

                public int getReportHourFilterCount8() {
                    return reportHourFilterCount8;
                }

                public int getReportHourFilterCount9() {
                    return reportHourFilterCount9;
                }

                public String getReportTime() {
                    return reportTime;
                }

                public String getSelfClassName() {
                    return selfClassName;
                }

                /**
                 * The four totals getters each return 0 when the value was never set.
                 */
                public int getTotalCleanWater() {
                    return totalCleanWater;
                }

                public int getTotalUsedWater() {
                    return totalUsedWater;
                }

                public int getTotalUsedWaterMonth() {
                    return totalUsedWaterMonth;
                }

                public int getTotalWater() {
                    return totalWater;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public Object getUpdateUserId() {
                    return updateUserId;
                }

                /**
                 * Config setters store any int, including negative values, with no checking
                 * against the matching report slot.
                 */
                public void setConfigTotalFlowFilterCount1(int configTotalFlowFilterCount1) {
                    this.configTotalFlowFilterCount1 = configTotalFlowFilterCount1;
                }

                public void setConfigTotalFlowFilterCount10(int configTotalFlowFilterCount10) {
                    this.configTotalFlowFilterCount10 = configTotalFlowFilterCount10;
                }

                public void setConfigTotalFlowFilterCount2(int configTotalFlowFilterCount2) {
                    this.configTotalFlowFilterCount2 = configTotalFlowFilterCount2;
                }

                public void setConfigTotalFlowFilterCount3(int configTotalFlowFilterCount3) {
                    this.configTotalFlowFilterCount3 = configTotalFlowFilterCount3;
                }

                public void setConfigTotalFlowFilterCount4(int configTotalFlowFilterCount4) {
                    this.configTotalFlowFilterCount4 = configTotalFlowFilterCount4;
                }

                public void setConfigTotalFlowFilterCount5(int configTotalFlowFilterCount5) {
                    this.configTotalFlowFilterCount5 = configTotalFlowFilterCount5;
                }

                public void setConfigTotalFlowFilterCount6(int configTotalFlowFilterCount6) {
                    this.configTotalFlowFilterCount6 = configTotalFlowFilterCount6;
                }

                public void setConfigTotalFlowFilterCount7(int configTotalFlowFilterCount7) {
                    this.configTotalFlowFilterCount7 = configTotalFlowFilterCount7;
                }

                public void setConfigTotalFlowFilterCount8(int configTotalFlowFilterCount8) {
                    this.configTotalFlowFilterCount8 = configTotalFlowFilterCount8;
                }

                public void setConfigTotalFlowFilterCount9(int configTotalFlowFilterCount9) {
                    this.configTotalFlowFilterCount9 = configTotalFlowFilterCount9;
                }

                public void setConfigUnit(String configUnit) {
                    this.configUnit = configUnit;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setCreateUserId(Object createUserId) {
                    this.createUserId = createUserId;
                }

                /**
                 * Takes an int, while DataBean.setDeviceState takes a String; the two fields are
                 * separate.
                 */
                public void setDeviceState(int deviceState) {
                    this.deviceState = deviceState;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setInTds(int inTds) {
                    this.inTds = inTds;
                }

                public void setInTemperature(int inTemperature) {
                    this.inTemperature = inTemperature;
                }

                /**
                 * Takes a String for slots 1 to 4; the slot 10 setter just below takes an Object.
                 */
                public void setInvalidDateFilter1(String invalidDateFilter1) {
                    this.invalidDateFilter1 = invalidDateFilter1;
                }

                public void setInvalidDateFilter10(Object invalidDateFilter10) {
                    this.invalidDateFilter10 = invalidDateFilter10;
                }

                public void setInvalidDateFilter2(String invalidDateFilter2) {
                    this.invalidDateFilter2 = invalidDateFilter2;
                }

                public void setInvalidDateFilter3(String invalidDateFilter3) {
                    this.invalidDateFilter3 = invalidDateFilter3;
                }

                public void setInvalidDateFilter4(String invalidDateFilter4) {
                    this.invalidDateFilter4 = invalidDateFilter4;
                }

                /**
                 * Slots 5 to 9 accept any Object, so their runtime types can vary from one
                 * instance to another.
                 */
                public void setInvalidDateFilter5(Object invalidDateFilter5) {
                    this.invalidDateFilter5 = invalidDateFilter5;
                }

                public void setInvalidDateFilter6(Object invalidDateFilter6) {
                    this.invalidDateFilter6 = invalidDateFilter6;
                }

                public void setInvalidDateFilter7(Object invalidDateFilter7) {
                    this.invalidDateFilter7 = invalidDateFilter7;
                }

                public void setInvalidDateFilter8(Object invalidDateFilter8) {
                    this.invalidDateFilter8 = invalidDateFilter8;
                }

                public void setInvalidDateFilter9(Object invalidDateFilter9) {
                    this.invalidDateFilter9 = invalidDateFilter9;
                }

                /**
                 * Takes a String, unlike DataBean.setStartUp, which takes a boolean.
                 */
                public void setIsStartUp(String isStartUp) {
                    this.isStartUp = isStartUp;
                }

                public void setLastControlTime(Object lastControlTime) {
                    this.lastControlTime = lastControlTime;
                }

                public void setOutTds(int outTds) {
                    this.outTds = outTds;
                }

                public void setOutTemperature(int outTemperature) {
                    this.outTemperature = outTemperature;
                }

                public void setRateOfDesalination(int rateOfDesalination) {
                    this.rateOfDesalination = rateOfDesalination;
                }

                public void setReportCmd(int reportCmd) {
                    this.reportCmd = reportCmd;
                }

                /**
                 * Report flow setters, slots 1 to 10, storing values as given.
                 */
                public void setReportFlowFilterCount1(int reportFlowFilterCount1) {
                    this.reportFlowFilterCount1 = reportFlowFilterCount1;
                }

                public void setReportFlowFilterCount10(int reportFlowFilterCount10) {
                    this.reportFlowFilterCount10 = reportFlowFilterCount10;
                }

                public void setReportFlowFilterCount2(int reportFlowFilterCount2) {
                    this.reportFlowFilterCount2 = reportFlowFilterCount2;
                }

                public void setReportFlowFilterCount3(int reportFlowFilterCount3) {
                    this.reportFlowFilterCount3 = reportFlowFilterCount3;
                }

                public void setReportFlowFilterCount4(int reportFlowFilterCount4) {
                    this.reportFlowFilterCount4 = reportFlowFilterCount4;
                }

                public void setReportFlowFilterCount5(int reportFlowFilterCount5) {
                    this.reportFlowFilterCount5 = reportFlowFilterCount5;
                }

                public void setReportFlowFilterCount6(int reportFlowFilterCount6) {
                    this.reportFlowFilterCount6 = reportFlowFilterCount6;
                }

                public void setReportFlowFilterCount7(int reportFlowFilterCount7) {
                    this.reportFlowFilterCount7 = reportFlowFilterCount7;
                }

                public void setReportFlowFilterCount8(int reportFlowFilterCount8) {
                    this.reportFlowFilterCount8 = reportFlowFilterCount8;
                }

                public void setReportFlowFilterCount9(int reportFlowFilterCount9) {
                    this.reportFlowFilterCount9 = reportFlowFilterCount9;
                }

                /**
                 * Report hour setters, slots 1 to 10, storing values as given.
                 */
                public void setReportHourFilterCount1(int reportHourFilterCount1) {
                    this.reportHourFilterCount1 = reportHourFilterCount1;
                }

                public void setReportHourFilterCount10(int reportHourFilterCount10) {
                    this.reportHourFilterCount10 = reportHourFilterCount10;
                }

                public void setReportHourFilterCount2(int reportHourFilterCount2) {
                    this.reportHourFilterCount2 = reportHourFilterCount2;
                }

                public void setReportHourFilterCount3(int reportHourFilterCount3) {
                    this.reportHourFilterCount3 = reportHourFilterCount3;
                }

                public void setReportHourFilterCount4(int reportHourFilterCount4) {
                    this.reportHourFilterCount4 = reportHourFilterCount4;
                }

                public void setReportHourFilterCount5(int reportHourFilterCount5) {
                    this.reportHourFilterCount5 = reportHourFilterCount5;
                }

                public void setReportHourFilterCount6(int reportHourFilterCount6) {
                    this.reportHourFilterCount6 = reportHourFilterCount6;
                }

                public void setReportHourFilterCount7(int reportHourFilterCount7) {
                    this.reportHourFilterCount7 = reportHourFilterCount7;
                }

                public void setReportHourFilterCount8(int reportHourFilterCount8) {
                    this.reportHourFilterCount8 = reportHourFilterCount8;
                }

                public void setReportHourFilterCount9(int reportHourFilterCount9) {
                    this.reportHourFilterCount9 = reportHourFilterCount9;
                }

                public void setReportTime(String reportTime) {
                    this.reportTime = reportTime;
                }

                public void setSelfClassName(String selfClassName) {
                    this.selfClassName = selfClassName;
                }

                /**
                 * Total setters perform no checks, so values set here may not agree with one
                 * another.
                 */
                public void setTotalCleanWater(int totalCleanWater) {
                    this.totalCleanWater = totalCleanWater;
                }

                public void setTotalUsedWater(int totalUsedWater) {
                    this.totalUsedWater = totalUsedWater;
                }

                public void setTotalUsedWaterMonth(int totalUsedWaterMonth) {
                    this.totalUsedWaterMonth = totalUsedWaterMonth;
                }

                public void setTotalWater(int totalWater) {
                    this.totalWater = totalWater;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                /**
                 * Stores any Object as given.
                 */
                public void setUpdateUserId(Object updateUserId) {
                    this.updateUserId = updateUserId;
                }
            }

            /**
             * Product details for one device row. A non-static inner class of DataBean, so each
             * instance is tied to the row it was created from, and outside code must write row.new
             * ProductBean(). Every field is a String except tdsShow and temperatureShow, which are
             * ints.
             */
            public class ProductBean implements Serializable{

                private String code;
                private String color;
                private String communicationCode;
                private String connFunction;
                private String createTime;
                /**
                 * A String here, while DataBean and DeviceStatusEntity type their createUserId as
                 * Object.
                 */
                private String createUserId;
                private String erpId;
                /**
                 * A plain String with no format enforced.
                 */
                private String filterLifeUnit;
                private String id;
                private String imgStr;
                private String model;
                private String name;
                private String productType;
                private String productTypeId;
                private String runStatusShow;
                private String selfClassName;
                private String setTimeFunction;
                private String spec;
                private String startUpFunction;
                /**
                 * tdsShow and temperatureShow are ints that read as 0 when unset; no value range
                 * is enforced.
                 */
                private int tdsShow;
                private int temperatureShow;
                private String updateTime;
                /**
                 * A String here, unlike the Object-typed updateUserId in the other two classes.
                 */
                private String updateUserId;
                private String washFunction;

                public String getCode() {
                    return code;
                }

                public String getColor() {
                    return color;
                }

                public String getCommunicationCode() {
                    return communicationCode;
                }

                public String getConnFunction() {
                    return connFunction;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getCreateUserId() {
                    return createUserId;
                }

                public String getErpId() {
                    return erpId;
                }

                public String getFilterLifeUnit() {
                    return filterLifeUnit;
                }

                /**
                 * Returns null when unset, with no fallback.
                 */
                public String getId() {
                    return id;
                }

                /**
                 * Returns an empty string when imgStr is null, so callers can check isEmpty()
                 * without a null check first.
                 */
                public String getImgStr() {
                    return imgStr == null ? "" : imgStr;
                }

                public String getModel() {
                    return model;
                }

                public String getName() {
                    return name;
                }

                public String getProductType() {
                    return productType;
                }

                public String getProductTypeId() {
                    return productTypeId;
                }

                public String getRunStatusShow() {
                    return runStatusShow;
                }

                public String getSelfClassName() {
                    return selfClassName;
                }

                public String getSetTimeFunction() {
                    return setTimeFunction;
                }

                public String getSpec() {
                    return spec;
                }

                /**
                 * Empty string instead of null, the only getter besides getImgStr in this class
                 * with that fallback.
                 */
                public String getStartUpFunction() {
                    return startUpFunction == null ? "" : startUpFunction;
                }

                /**
                 * Returns 0 when unset, the same as an explicit 0.
                 */
                public int getTdsShow() {
                    return tdsShow;
                }

                public int getTemperatureShow() {
                    return temperatureShow;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public String getUpdateUserId() {
                    return updateUserId;
                }

                public String getWashFunction() {
                    return washFunction;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public void setCommunicationCode(String communicationCode) {
                    this.communicationCode = communicationCode;
                }

                public void setConnFunction(String connFunction) {
                    this.connFunction = connFunction;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setCreateUserId(String createUserId) {
                    this.createUserId = createUserId;
                }

                public void setErpId(String erpId) {
                    this.erpId = erpId;
                }

                public void setFilterLifeUnit(String filterLifeUnit) {
                    this.filterLifeUnit = filterLifeUnit;
                }

                /**
                 * Stores null as given; getId then returns null.
                 */
                public void setId(String id) {
                    this.id = id;
                }

                /**
                 * A null stored here still reads back as an empty string from getImgStr.
                 */
                public void setImgStr(String imgStr) {
                    this.imgStr = imgStr;
                }

                public void setModel(String model) {
                    this.model = model;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setProductType(String productType) {
                    this.productType = productType;
                }

                public void setProductTypeId(String productTypeId) {
                    this.productTypeId = productTypeId;
                }

                public void setRunStatusShow(String runStatusShow) {
                    this.runStatusShow = runStatusShow;
                }

                public void setSelfClassName(String selfClassName) {
                    this.selfClassName = selfClassName;
                }

                public void setSetTimeFunction(String setTimeFunction) {
                    this.setTimeFunction = setTimeFunction;
                }

                public void setSpec(String spec) {
                    this.spec = spec;
                }

                /**
                 * A null stored here reads back as an empty string from getStartUpFunction.
                 */
                public void setStartUpFunction(String startUpFunction) {
                    this.startUpFunction = startUpFunction;
                }

                /**
                 * Accepts any int, with no range check.
                 */
                public void setTdsShow(int tdsShow) {
                    this.tdsShow = tdsShow;
                }

                public void setTemperatureShow(int temperatureShow) {
                    this.temperatureShow = temperatureShow;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public void setUpdateUserId(String updateUserId) {
                    this.updateUserId = updateUserId;
                }

                /**
                 * Stores the String as given, including null, which getWashFunction then returns
                 * unchanged.
                 */
                public void setWashFunction(String washFunction) {
                    this.washFunction = washFunction;
                }
            }
        }
    }
}
