/*
 * Carries a device-detail payload as plain mutable holders: the outer bean has one public data
 * field of type DeviceDetailResult, which points to a Product, a DeviceStatusEntityBean and a list
 * of BomsBean entries. Nothing here computes or checks values. Each getter returns its stored
 * field and each setter overwrites it, except for a few String getters that return an empty string
 * instead of null. The nested types are non-static inner classes, so each instance is created
 * through an enclosing instance. Numeric and boolean fields are primitives, so anything never set
 * reads back as 0, 0.0 or false.
 */
package com.pelralia.angel.yonghu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 请求的用户设备详情的返回值
 */
public class DeviceDetailBean extends ResponseResult {
    /**
     * The entry point to every nested value, and it has no accessor. It stays null until something
     * assigns it, so callers must null-check data before reaching product, deviceStatusEntity or
     * boms through it.
     */
    public DeviceDetailResult data;

    /**
     * A non-static inner class of DeviceDetailBean, so code outside the bean needs an enclosing
     * instance to create one, as in bean.new Product(). It implements Serializable, but Java
     * serialization also writes the hidden reference to the enclosing DeviceDetailBean, so that
     * object must be serializable too or writing fails with NotSerializableException. A
     * DeviceDetailResult reaches it through its public product field.
     */
    public class Product implements Serializable {
        /**
         * Every String field in Product is returned as stored, so an unset one reads back as null.
         * Unlike several getters in DeviceDetailResult, none of Product's getters substitutes an
         * empty string, so callers must check for null themselves.
         */
        private String code;
        private String color;
        private String communicationCode;
        private String connFunction;
        /**
         * Kept as raw text with no parsing or format check, so comparing or sorting by time is
         * left to the caller, who must parse first. Plain string order only matches time order if
         * every value uses the same fixed-width layout.
         */
        private String createTime;
        private String createUserId;
        private String erpId;
        private String filterLifeUnit;
        /**
         * Product.getId returns null when unset, while DeviceDetailResult.getId returns an empty
         * string, so the same "missing id" case looks different depending on which object it is
         * read from.
         */
        private String id;
        private String imgStr;
        private String model;
        private String name;
        /**
         * productType and productTypeId are separate fields with separate setters, and neither
         * setter updates the other, so a caller that changes one must also set the other to keep
         * them matching.
         */
        private String productType;
        private String productTypeId;
        /**
         * Held as a String, while the similar tdsShow and temperatureShow flags are ints, so
         * runStatusShow must be compared with equals and the other two with numeric comparisons.
         */
        private String runStatusShow;
        /**
         * Each of the four classes in this file has its own selfClassName field. They are
         * independent values, and setting one on a Product does not affect the one on its
         * DeviceDetailResult.
         */
        private String selfClassName;
        /**
         * setTimeFunction, startUpFunction, washFunction and connFunction are kept verbatim as
         * text, and this class reads none of them, so any meaning given to their contents lives
         * wholly in calling code.
         */
        private String setTimeFunction;
        private String spec;
        private String startUpFunction;
        /**
         * A primitive int, so a payload that leaves it out yields 0, which cannot be told apart
         * from an explicit 0.
         */
        private int tdsShow;
        private int temperatureShow;
        private String updateTime;
        private String updateUserId;
        private String washFunction;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getCommunicationCode() {
            return communicationCode;
        }

        public void setCommunicationCode(String communicationCode) {
            this.communicationCode = communicationCode;
        }

        public String getConnFunction() {
            return connFunction;
        }

        public void setConnFunction(String connFunction) {
            this.connFunction = connFunction;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public String getErpId() {
            return erpId;
        }

        public void setErpId(String erpId) {
            this.erpId = erpId;
        }

        public String getFilterLifeUnit() {
            return filterLifeUnit;
        }

        public void setFilterLifeUnit(String filterLifeUnit) {
            this.filterLifeUnit = filterLifeUnit;
        }

        /**
         * Returns null when no id was set. Callers that treat the result as a key must guard it,
         * unlike with DeviceDetailResult.getId.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImgStr() {
            return imgStr;
        }

        public void setImgStr(String imgStr) {
            this.imgStr = imgStr;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public String getProductTypeId() {
            return productTypeId;
        }

        public void setProductTypeId(String productTypeId) {
            this.productTypeId = productTypeId;
        }

        public String getRunStatusShow() {
            return runStatusShow;
        }

        public void setRunStatusShow(String runStatusShow) {
            this.runStatusShow = runStatusShow;
        }

        public String getSelfClassName() {
            return selfClassName;
        }

        public void setSelfClassName(String selfClassName) {
            this.selfClassName = selfClassName;
        }

        public String getSetTimeFunction() {
            return setTimeFunction;
        }

        public void setSetTimeFunction(String setTimeFunction) {
            this.setTimeFunction = setTimeFunction;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getStartUpFunction() {
            return startUpFunction;
        }

        public void setStartUpFunction(String startUpFunction) {
            this.startUpFunction = startUpFunction;
        }

        /**
         * Returns 0 both when tdsShow was never set and when it was set to 0. The class keeps no
         * separate "present" flag.
         */
        public int getTdsShow() {
            return tdsShow;
        }

        public void setTdsShow(int tdsShow) {
            this.tdsShow = tdsShow;
        }

        public int getTemperatureShow() {
            return temperatureShow;
        }

        public void setTemperatureShow(int temperatureShow) {
            this.temperatureShow = temperatureShow;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUpdateUserId() {
            return updateUserId;
        }

        public void setUpdateUserId(String updateUserId) {
            this.updateUserId = updateUserId;
        }

        public String getWashFunction() {
            return washFunction;
        }

        public void setWashFunction(String washFunction) {
            this.washFunction = washFunction;
        }
    }

    /**
     * A non-static inner class of DeviceDetailBean, created as bean.new DeviceDetailResult(), and
     * itself the enclosing instance for DeviceStatusEntityBean and BomsBean. Like Product, it
     * carries a hidden reference to its DeviceDetailBean, so serializing it also serializes that
     * outer object.
     */
    public class DeviceDetailResult implements Serializable {

        /**
         * Declared as Object, like many fields below. Whatever value is stored, possibly null, is
         * handed back untyped, so callers must test with instanceof before casting.
         */
        private Object abnormalInfo;
        /**
         * Read through a getter that turns null into an empty string. This is one of eight getters
         * in this class, together with id, proId, proMode, proName, remark and snCode, that never
         * return null.
         */
        private String activationTime;
        private String activeCode;
        /**
         * Of the address fields, only the country id and name are Strings. City, province and
         * region ids and names, and address itself, are Object, so code reading them must not
         * assume a String.
         */
        private Object addrCityId;
        private Object addrCityName;
        private String addrCountryId;
        private String addrCountryName;
        private Object addrProvinceId;
        private Object addrProvinceName;
        private Object addrRegionId;
        private Object addrRegionName;
        private Object address;
        private String authorId;
        private String barcodeId;
        /**
         * A primitive boolean read through isBeGrant(). When never set it reads false, the same as
         * an explicit false.
         */
        private boolean beGrant;
        private Object bulutooth;
        private String createTime;
        private Object createUserId;
        private String customerSuperCode;
        private Object customerSuperId;
        private Object faultInfo;
        private Object gprs;
        /**
         * filterAuthor, filterNumber and flowFree are plain ints. Nothing ties filterNumber to the
         * size of the boms list, so the two can disagree, and code should not use one as a bound
         * for the other without checking.
         */
        private int filterAuthor;
        private int filterNumber;
        private int flowFree;
        /**
         * Read through isGuest(). A missing value reads as false.
         */
        private boolean guest;
        private Object iccid;
        private String id;
        private Object imei;
        /**
         * isAuthorization, isBusiness and isLock are Strings despite their flag-like names, so
         * they hold text to compare with equals, not booleans. They may be null, because their
         * getters return them unchanged.
         */
        private String isAuthorization;
        private String isBusiness;
        private String isLock;
        private boolean isRealTime;
        private Object lastActiveTime;
        /**
         * Read through isOnline(). A primitive, so it defaults to false when absent.
         */
        private boolean online;
        /**
         * postionLon and postionLot are Object, while postionX and postionY are doubles. The two
         * pairs are stored separately and neither is derived from the other, so updating one pair
         * leaves the other as it was.
         */
        private Object postionLon;
        private Object postionLot;
        private double postionX;
        private double postionY;
        /**
         * A primitive int, while unitFlowPrice is a double, so arithmetic mixing them is carried
         * out in double.
         */
        private int price;
        private Object pricePackageId;
        private String proId;
        private String proImg;
        private String proMode;
        private String proName;
        /**
         * The main and small program groups each have an Object id and int supplier and version
         * fields. The ints default to 0 when absent, and the ids may be null.
         */
        private Object programMainId;
        private int programMainSupplier;
        private int programMainVersion;
        private Object programSmallId;
        private int programSmallSupplier;
        private int programSmallVersion;
        /**
         * protectCode and warnCode are ints returned as stored. This class gives no meaning to any
         * particular value.
         */
        private int protectCode;
        private boolean realTime;
        private String remark;
        private String selfClassName;
        private String snCode;
        private double unitFlowPrice;
        private String updateTime;
        private Object updateUserId;
        private int warnCode;
        private Object wifi;
        /**
         * Public with no getter or setter, so it is read and replaced directly. It stays null
         * unless something assigns a Product.
         */
        public Product product;
        /**
         * Public and also covered by getDeviceStatusEntity and setDeviceStatusEntity. Both routes
         * touch the same field, so a direct assignment is seen by the getter and the other way
         * round.
         */
        public DeviceStatusEntityBean deviceStatusEntity;
        /**
         * Public with no accessor. Assigning a list shares that list object, so later changes made
         * through the caller's reference show up here. It may be null, so guard before iterating.
         */
        public List<BomsBean> boms;

        public Object getAbnormalInfo() {
            return abnormalInfo;
        }

        public void setAbnormalInfo(Object abnormalInfo) {
            this.abnormalInfo = abnormalInfo;
        }

        /**
         * Null-coalescing getter. After setActivationTime(null), or with no value ever set, this
         * returns an empty string. Any other value, including an empty one, comes back unchanged.
         */
        public String getActivationTime() {
            if (activationTime != null) {
                return activationTime;
            }
            // Reached only when the field is null, so callers can call String methods on the
            // result without a null check.
            return "";
        }

        public void setActivationTime(String activationTime) {
            this.activationTime = activationTime;
        }

        public String getActiveCode() {
            return activeCode;
        }

        public void setActiveCode(String activeCode) {
            this.activeCode = activeCode;
        }

        public Object getAddrCityId() {
            return addrCityId;
        }

        public void setAddrCityId(Object addrCityId) {
            this.addrCityId = addrCityId;
        }

        public Object getAddrCityName() {
            return addrCityName;
        }

        public void setAddrCityName(Object addrCityName) {
            this.addrCityName = addrCityName;
        }

        public String getAddrCountryId() {
            return addrCountryId;
        }

        public void setAddrCountryId(String addrCountryId) {
            this.addrCountryId = addrCountryId;
        }

        public String getAddrCountryName() {
            return addrCountryName;
        }

        public void setAddrCountryName(String addrCountryName) {
            this.addrCountryName = addrCountryName;
        }

        public Object getAddrProvinceId() {
            return addrProvinceId;
        }

        public void setAddrProvinceId(Object addrProvinceId) {
            this.addrProvinceId = addrProvinceId;
        }

        public Object getAddrProvinceName() {
            return addrProvinceName;
        }

        public void setAddrProvinceName(Object addrProvinceName) {
            this.addrProvinceName = addrProvinceName;
        }

        public Object getAddrRegionId() {
            return addrRegionId;
        }

        public void setAddrRegionId(Object addrRegionId) {
            this.addrRegionId = addrRegionId;
        }

        public Object getAddrRegionName() {
            return addrRegionName;
        }

        public void setAddrRegionName(Object addrRegionName) {
            this.addrRegionName = addrRegionName;
        }

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public String getAuthorId() {
            return authorId;
        }

        public void setAuthorId(String authorId) {
            this.authorId = authorId;
        }

        public String getBarcodeId() {
            return barcodeId;
        }

        public void setBarcodeId(String barcodeId) {
            this.barcodeId = barcodeId;
        }

        public boolean isBeGrant() {
            return beGrant;
        }

        /**
         * Overwrites the flag. There is no history, so the previous value is lost.
         */
        public void setBeGrant(boolean beGrant) {
            this.beGrant = beGrant;
        }

        public Object getBulutooth() {
            return bulutooth;
        }

        public void setBulutooth(Object bulutooth) {
            this.bulutooth = bulutooth;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Object getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(Object createUserId) {
            this.createUserId = createUserId;
        }

        public String getCustomerSuperCode() {
            return customerSuperCode;
        }

        public void setCustomerSuperCode(String customerSuperCode) {
            this.customerSuperCode = customerSuperCode;
        }

        public Object getCustomerSuperId() {
            return customerSuperId;
        }

        public void setCustomerSuperId(Object customerSuperId) {
            this.customerSuperId = customerSuperId;
        }

        /**
         * Returns whatever object was last stored, possibly null when the payload had no status
         * section.
         */
        public DeviceStatusEntityBean getDeviceStatusEntity() {
            return deviceStatusEntity;
        }

        /**
         * Replaces the reference. The previous DeviceStatusEntityBean is no longer held here, and
         * the new one is shared with the caller.
         */
        public void setDeviceStatusEntity(DeviceStatusEntityBean deviceStatusEntity) {
            this.deviceStatusEntity = deviceStatusEntity;
        }

        public Object getFaultInfo() {
            return faultInfo;
        }

        public void setFaultInfo(Object faultInfo) {
            this.faultInfo = faultInfo;
        }

        public Object getGprs() {
            return gprs;
        }

        public void setGprs(Object gprs) {
            this.gprs = gprs;
        }

        public int getFilterAuthor() {
            return filterAuthor;
        }

        public void setFilterAuthor(int filterAuthor) {
            this.filterAuthor = filterAuthor;
        }

        public int getFilterNumber() {
            return filterNumber;
        }

        public void setFilterNumber(int filterNumber) {
            this.filterNumber = filterNumber;
        }

        public int getFlowFree() {
            return flowFree;
        }

        public void setFlowFree(int flowFree) {
            this.flowFree = flowFree;
        }

        public boolean isGuest() {
            return guest;
        }

        public void setGuest(boolean guest) {
            this.guest = guest;
        }

        public Object getIccid() {
            return iccid;
        }

        public void setIccid(Object iccid) {
            this.iccid = iccid;
        }

        /**
         * Unlike the id getters of Product, DeviceStatusEntityBean and BomsBean, this one never
         * returns null. An unset id yields an empty string, so the "missing" case must be detected
         * with isEmpty() rather than a null check.
         */
        public String getId() {
            if (id != null) {
                return id;
            }
            return "";
        }

        /**
         * Stores null as given. The getter masks it on the way out, but the field itself stays
         * null.
         */
        public void setId(String id) {
            this.id = id;
        }

        public Object getImei() {
            return imei;
        }

        public void setImei(Object imei) {
            this.imei = imei;
        }

        public String getIsAuthorization() {
            return isAuthorization;
        }

        public void setIsAuthorization(String isAuthorization) {
            this.isAuthorization = isAuthorization;
        }

        public String getIsBusiness() {
            return isBusiness;
        }

        public void setIsBusiness(String isBusiness) {
            this.isBusiness = isBusiness;
        }

        public String getIsLock() {
            return isLock;
        }

        public void setIsLock(String isLock) {
            this.isLock = isLock;
        }

        public Object getLastActiveTime() {
            return lastActiveTime;
        }

        public void setLastActiveTime(Object lastActiveTime) {
            this.lastActiveTime = lastActiveTime;
        }

        public Object getPostionLon() {
            return postionLon;
        }

        public void setPostionLon(Object postionLon) {
            this.postionLon = postionLon;
        }

        public Object getPostionLot() {
            return postionLot;
        }

        public void setPostionLot(Object postionLot) {
            this.postionLot = postionLot;
        }

        /**
         * Returns 0.0 when never set, which is also a valid coordinate, so an unset position
         * cannot be told apart from one at zero.
         */
        public double getPostionX() {
            return postionX;
        }

        public void setPostionX(double postionX) {
            this.postionX = postionX;
        }

        public double getPostionY() {
            return postionY;
        }

        public void setPostionY(double postionY) {
            this.postionY = postionY;
        }

        /**
         * Returns the int as stored, 0 when absent.
         */
        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public Object getPricePackageId() {
            return pricePackageId;
        }

        public void setPricePackageId(Object pricePackageId) {
            this.pricePackageId = pricePackageId;
        }

        /**
         * Null becomes an empty string. For example, with proId never set, getProId().length() is
         * 0 instead of throwing.
         */
        public String getProId() {
            if (proId != null) {
                return proId;
            }
            return "";
        }

        public void setProId(String proId) {
            this.proId = proId;
        }

        public String getProImg() {
            return proImg;
        }

        public void setProImg(String proImg) {
            this.proImg = proImg;
        }

        /**
         * Same null-to-empty rule as getProId, so UI code can show the value directly.
         */
        public String getProMode() {
            if (proMode != null) {
                return proMode;
            }
            return "";
        }

        public void setProMode(String proMode) {
            this.proMode = proMode;
        }

        /**
         * Null-coalescing like the other product getters. A name that is really empty and an
         * absent name both come back as an empty string.
         */
        public String getProName() {
            if (proName != null) {
                return proName;
            }
            return "";
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        public Object getProgramMainId() {
            return programMainId;
        }

        public void setProgramMainId(Object programMainId) {
            this.programMainId = programMainId;
        }

        public int getProgramMainSupplier() {
            return programMainSupplier;
        }

        public void setProgramMainSupplier(int programMainSupplier) {
            this.programMainSupplier = programMainSupplier;
        }

        public int getProgramMainVersion() {
            return programMainVersion;
        }

        public void setProgramMainVersion(int programMainVersion) {
            this.programMainVersion = programMainVersion;
        }

        public Object getProgramSmallId() {
            return programSmallId;
        }

        public void setProgramSmallId(Object programSmallId) {
            this.programSmallId = programSmallId;
        }

        public int getProgramSmallSupplier() {
            return programSmallSupplier;
        }

        public void setProgramSmallSupplier(int programSmallSupplier) {
            this.programSmallSupplier = programSmallSupplier;
        }

        public int getProgramSmallVersion() {
            return programSmallVersion;
        }

        public void setProgramSmallVersion(int programSmallVersion) {
            this.programSmallVersion = programSmallVersion;
        }

        public int getProtectCode() {
            return protectCode;
        }

        public void setProtectCode(int protectCode) {
            this.protectCode = protectCode;
        }

        /**
         * Returns an empty string for a null remark, so it can be joined into text without
         * printing "null".
         */
        public String getRemark() {
            if (remark != null) {
                return remark;
            }
            return "";
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Reads the realTime field. A missing value reads as false.
         */
        public boolean isRealTime() {
            return realTime;
        }

        public void setRealTime(boolean realTime) {
            this.realTime = realTime;
        }

        public String getSelfClassName() {
            return selfClassName;
        }

        public void setSelfClassName(String selfClassName) {
            this.selfClassName = selfClassName;
        }

        /**
         * Never returns null. An unset serial comes back as an empty string, so equality checks
         * against it return false instead of throwing.
         */
        public String getSnCode() {
            if (snCode != null) {
                return snCode;
            }
            return "";
        }

        public void setSnCode(String snCode) {
            this.snCode = snCode;
        }

        /**
         * A double, so a fractional price such as 0.1 is held as the nearest binary fraction.
         * Multiplying it by a volume can show rounding in the last digits, so format or round
         * before display.
         */
        public double getUnitFlowPrice() {
            return unitFlowPrice;
        }

        public void setUnitFlowPrice(double unitFlowPrice) {
            this.unitFlowPrice = unitFlowPrice;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public Object getUpdateUserId() {
            return updateUserId;
        }

        public void setUpdateUserId(Object updateUserId) {
            this.updateUserId = updateUserId;
        }

        /**
         * Returns the stored int. 0 is both the default and a possible real value.
         */
        public int getWarnCode() {
            return warnCode;
        }

        public void setWarnCode(int warnCode) {
            this.warnCode = warnCode;
        }

        /**
         * Returns false when never set.
         */
        public boolean isOnline() {
            return online;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }

        public Object getWifi() {
            return wifi;
        }

        public void setWifi(Object wifi) {
            this.wifi = wifi;
        }

        /**
         * A non-static inner class of DeviceDetailResult, so it is created as result.new
         * DeviceStatusEntityBean(). Serializing it pulls in the enclosing DeviceDetailResult, and
         * through that the DeviceDetailBean.
         */
        public class DeviceStatusEntityBean implements Serializable {
            /**
             * One int per slot, numbered 1 to 10 and declared in the order 1, 10, 2 through 9.
             * There is no array, so picking a slot by number requires a switch over the ten
             * getters. Each defaults to 0 when absent.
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
             * Kept as raw text, and nothing in this class converts the counts according to it.
             */
            private String configUnit;
            private String createTime;
            private Object createUserId;
            /**
             * An int returned as stored. This class gives no meaning to any particular value.
             */
            private int deviceState;
            private String id;
            /**
             * inTds and outTds are ints, while inTemperature and outTemperature are doubles. Each
             * is stored separately and defaults to zero when absent.
             */
            private int inTds;
            private double inTemperature;
            /**
             * One Object field per slot, 1 to 10, so the stored value may be any type or null, and
             * callers must check its type before use.
             */
            private Object invalidDateFilter1;
            private Object invalidDateFilter10;
            private Object invalidDateFilter2;
            private Object invalidDateFilter3;
            private Object invalidDateFilter4;
            private Object invalidDateFilter5;
            private Object invalidDateFilter6;
            private Object invalidDateFilter7;
            private Object invalidDateFilter8;
            private Object invalidDateFilter9;
            /**
             * A String, not a boolean, so it must be compared with equals. It may be null because
             * its getter does not coalesce.
             */
            private String isStartUp;
            /**
             * Typed as Object and may be null. Its type has to be checked before use.
             */
            private Object lastControlTime;
            private int outTds;
            private double outTemperature;
            /**
             * Stored as given. Nothing here derives it from inTds and outTds, so changing those
             * does not update it.
             */
            private double rateOfDesalination;
            /**
             * An int returned as stored, defaulting to 0.
             */
            private int reportCmd;
            /**
             * Per-slot int counters, 1 to 10, stored separately from the
             * configTotalFlowFilterCount values. No check here keeps a reported count at or below
             * the matching configured total.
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
             * Per-slot int counters, 1 to 10, independent of the flow counters above, with 0 when
             * absent.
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
            /**
             * The only field in this class whose getter turns null into an empty string.
             */
            private String reportTime;
            private String selfClassName;
            /**
             * totalCleanWater and totalWater are doubles, while totalUsedWater and
             * totalUsedWaterMonth are ints. No rule here links them, for instance the monthly
             * value is not checked against the total.
             */
            private double totalCleanWater;
            private int totalUsedWater;
            private int totalUsedWaterMonth;
            private double totalWater;
            /**
             * Object here, while createTime in this class and updateTime in the other classes are
             * Strings, so code that handles update times in general must allow for a non-String
             * value.
             */
            private Object updateTime;
            private Object updateUserId;

            /**
             * Returns slot 1's configured total, 0 if unset.
             */
            public int getConfigTotalFlowFilterCount1() {
                return configTotalFlowFilterCount1;
            }

            public void setConfigTotalFlowFilterCount1(int configTotalFlowFilterCount1) {
                this.configTotalFlowFilterCount1 = configTotalFlowFilterCount1;
            }

            /**
             * Slot 10 sits between slots 1 and 2 in the source. Its behaviour matches the other
             * slots.
             */
            public int getConfigTotalFlowFilterCount10() {
                return configTotalFlowFilterCount10;
            }

            public void setConfigTotalFlowFilterCount10(int configTotalFlowFilterCount10) {
                this.configTotalFlowFilterCount10 = configTotalFlowFilterCount10;
            }

            public int getConfigTotalFlowFilterCount2() {
                return configTotalFlowFilterCount2;
            }

            public void setConfigTotalFlowFilterCount2(int configTotalFlowFilterCount2) {
                this.configTotalFlowFilterCount2 = configTotalFlowFilterCount2;
            }

            public int getConfigTotalFlowFilterCount3() {
                return configTotalFlowFilterCount3;
            }

            public void setConfigTotalFlowFilterCount3(int configTotalFlowFilterCount3) {
                this.configTotalFlowFilterCount3 = configTotalFlowFilterCount3;
            }

            public int getConfigTotalFlowFilterCount4() {
                return configTotalFlowFilterCount4;
            }

            public void setConfigTotalFlowFilterCount4(int configTotalFlowFilterCount4) {
                this.configTotalFlowFilterCount4 = configTotalFlowFilterCount4;
            }

            public int getConfigTotalFlowFilterCount5() {
                return configTotalFlowFilterCount5;
            }

            public void setConfigTotalFlowFilterCount5(int configTotalFlowFilterCount5) {
                this.configTotalFlowFilterCount5 = configTotalFlowFilterCount5;
            }

            public int getConfigTotalFlowFilterCount6() {
                return configTotalFlowFilterCount6;
            }

            public void setConfigTotalFlowFilterCount6(int configTotalFlowFilterCount6) {
                this.configTotalFlowFilterCount6 = configTotalFlowFilterCount6;
            }

            public int getConfigTotalFlowFilterCount7() {
                return configTotalFlowFilterCount7;
            }

            public void setConfigTotalFlowFilterCount7(int configTotalFlowFilterCount7) {
                this.configTotalFlowFilterCount7 = configTotalFlowFilterCount7;
            }

            public int getConfigTotalFlowFilterCount8() {
                return configTotalFlowFilterCount8;
            }

            public void setConfigTotalFlowFilterCount8(int configTotalFlowFilterCount8) {
                this.configTotalFlowFilterCount8 = configTotalFlowFilterCount8;
            }

            public int getConfigTotalFlowFilterCount9() {
                return configTotalFlowFilterCount9;
            }

            public void setConfigTotalFlowFilterCount9(int configTotalFlowFilterCount9) {
                this.configTotalFlowFilterCount9 = configTotalFlowFilterCount9;
            }

            public String getConfigUnit() {
                return configUnit;
            }

            public void setConfigUnit(String configUnit) {
                this.configUnit = configUnit;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public Object getCreateUserId() {
                return createUserId;
            }

            public void setCreateUserId(Object createUserId) {
                this.createUserId = createUserId;
            }

            public int getDeviceState() {
                return deviceState;
            }

            public void setDeviceState(int deviceState) {
                this.deviceState = deviceState;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getInTds() {
                return inTds;
            }

            public void setInTds(int inTds) {
                this.inTds = inTds;
            }

            public double getInTemperature() {
                return inTemperature;
            }

            public void setInTemperature(double inTemperature) {
                this.inTemperature = inTemperature;
            }

            public Object getInvalidDateFilter1() {
                return invalidDateFilter1;
            }

            public void setInvalidDateFilter1(Object invalidDateFilter1) {
                this.invalidDateFilter1 = invalidDateFilter1;
            }

            public Object getInvalidDateFilter10() {
                return invalidDateFilter10;
            }

            public void setInvalidDateFilter10(Object invalidDateFilter10) {
                this.invalidDateFilter10 = invalidDateFilter10;
            }

            public Object getInvalidDateFilter2() {
                return invalidDateFilter2;
            }

            public void setInvalidDateFilter2(Object invalidDateFilter2) {
                this.invalidDateFilter2 = invalidDateFilter2;
            }

            public Object getInvalidDateFilter3() {
                return invalidDateFilter3;
            }

            public void setInvalidDateFilter3(Object invalidDateFilter3) {
                this.invalidDateFilter3 = invalidDateFilter3;
            }

            public Object getInvalidDateFilter4() {
                return invalidDateFilter4;
            }

            public void setInvalidDateFilter4(Object invalidDateFilter4) {
                this.invalidDateFilter4 = invalidDateFilter4;
            }

            public Object getInvalidDateFilter5() {
                return invalidDateFilter5;
            }

            public void setInvalidDateFilter5(Object invalidDateFilter5) {
                this.invalidDateFilter5 = invalidDateFilter5;
            }

            public Object getInvalidDateFilter6() {
                return invalidDateFilter6;
            }

            public void setInvalidDateFilter6(Object invalidDateFilter6) {
                this.invalidDateFilter6 = invalidDateFilter6;
            }

            public Object getInvalidDateFilter7() {
                return invalidDateFilter7;
            }

            public void setInvalidDateFilter7(Object invalidDateFilter7) {
                this.invalidDateFilter7 = invalidDateFilter7;
            }

            public Object getInvalidDateFilter8() {
                return invalidDateFilter8;
            }

            public void setInvalidDateFilter8(Object invalidDateFilter8) {
                this.invalidDateFilter8 = invalidDateFilter8;
            }

            public Object getInvalidDateFilter9() {
                return invalidDateFilter9;
            }

            public void setInvalidDateFilter9(Object invalidDateFilter9) {
                this.invalidDateFilter9 = invalidDateFilter9;
            }

            public String getIsStartUp() {
                return isStartUp;
            }

            public void setIsStartUp(String isStartUp) {
                this.isStartUp = isStartUp;
            }

            public Object getLastControlTime() {
                return lastControlTime;
            }

            public void setLastControlTime(Object lastControlTime) {
                this.lastControlTime = lastControlTime;
            }

            public int getOutTds() {
                return outTds;
            }

            public void setOutTds(int outTds) {
                this.outTds = outTds;
            }

            public double getOutTemperature() {
                return outTemperature;
            }

            public void setOutTemperature(double outTemperature) {
                this.outTemperature = outTemperature;
            }

            /**
             * Returns the stored double, 0.0 when absent. It is not recomputed from the TDS
             * readings.
             */
            public double getRateOfDesalination() {
                return rateOfDesalination;
            }

            public void setRateOfDesalination(double rateOfDesalination) {
                this.rateOfDesalination = rateOfDesalination;
            }

            public int getReportCmd() {
                return reportCmd;
            }

            public void setReportCmd(int reportCmd) {
                this.reportCmd = reportCmd;
            }

            public int getReportFlowFilterCount1() {
                return reportFlowFilterCount1;
            }

            public void setReportFlowFilterCount1(int reportFlowFilterCount1) {
                this.reportFlowFilterCount1 = reportFlowFilterCount1;
            }

            public int getReportFlowFilterCount10() {
                return reportFlowFilterCount10;
            }

            public void setReportFlowFilterCount10(int reportFlowFilterCount10) {
                this.reportFlowFilterCount10 = reportFlowFilterCount10;
            }

            public int getReportFlowFilterCount2() {
                return reportFlowFilterCount2;
            }

            public void setReportFlowFilterCount2(int reportFlowFilterCount2) {
                this.reportFlowFilterCount2 = reportFlowFilterCount2;
            }

            public int getReportFlowFilterCount3() {
                return reportFlowFilterCount3;
            }

            public void setReportFlowFilterCount3(int reportFlowFilterCount3) {
                this.reportFlowFilterCount3 = reportFlowFilterCount3;
            }

            public int getReportFlowFilterCount4() {
                return reportFlowFilterCount4;
            }

            public void setReportFlowFilterCount4(int reportFlowFilterCount4) {
                this.reportFlowFilterCount4 = reportFlowFilterCount4;
            }

            public int getReportFlowFilterCount5() {
                return reportFlowFilterCount5;
            }

            public void setReportFlowFilterCount5(int reportFlowFilterCount5) {
                this.reportFlowFilterCount5 = reportFlowFilterCount5;
            }

            public int getReportFlowFilterCount6() {
                return reportFlowFilterCount6;
            }

            public void setReportFlowFilterCount6(int reportFlowFilterCount6) {
                this.reportFlowFilterCount6 = reportFlowFilterCount6;
            }

            public int getReportFlowFilterCount7() {
                return reportFlowFilterCount7;
            }

            public void setReportFlowFilterCount7(int reportFlowFilterCount7) {
                this.reportFlowFilterCount7 = reportFlowFilterCount7;
            }

            public int getReportFlowFilterCount8() {
                return reportFlowFilterCount8;
            }

            public void setReportFlowFilterCount8(int reportFlowFilterCount8) {
                this.reportFlowFilterCount8 = reportFlowFilterCount8;
            }

            public int getReportFlowFilterCount9() {
                return reportFlowFilterCount9;
            }

            public void setReportFlowFilterCount9(int reportFlowFilterCount9) {
                this.reportFlowFilterCount9 = reportFlowFilterCount9;
            }

            public int getReportHourFilterCount1() {
                return reportHourFilterCount1;
            }

            public void setReportHourFilterCount1(int reportHourFilterCount1) {
                this.reportHourFilterCount1 = reportHourFilterCount1;
            }

            public int getReportHourFilterCount10() {
                return reportHourFilterCount10;
            }

            public void setReportHourFilterCount10(int reportHourFilterCount10) {
                this.reportHourFilterCount10 = reportHourFilterCount10;
            }

            public int getReportHourFilterCount2() {
                return reportHourFilterCount2;
            }

            public void setReportHourFilterCount2(int reportHourFilterCount2) {
                this.reportHourFilterCount2 = reportHourFilterCount2;
            }

            public int getReportHourFilterCount3() {
                return reportHourFilterCount3;
            }

            public void setReportHourFilterCount3(int reportHourFilterCount3) {
                this.reportHourFilterCount3 = reportHourFilterCount3;
            }

            public int getReportHourFilterCount4() {
                return reportHourFilterCount4;
            }

            public void setReportHourFilterCount4(int reportHourFilterCount4) {
                this.reportHourFilterCount4 = reportHourFilterCount4;
            }

            public int getReportHourFilterCount5() {
                return reportHourFilterCount5;
            }

            public void setReportHourFilterCount5(int reportHourFilterCount5) {
                this.reportHourFilterCount5 = reportHourFilterCount5;
            }

            public int getReportHourFilterCount6() {
                return reportHourFilterCount6;
            }

            public void setReportHourFilterCount6(int reportHourFilterCount6) {
                this.reportHourFilterCount6 = reportHourFilterCount6;
            }

            public int getReportHourFilterCount7() {
                return reportHourFilterCount7;
            }

            public void setReportHourFilterCount7(int reportHourFilterCount7) {
                this.reportHourFilterCount7 = reportHourFilterCount7;
            }

            public int getReportHourFilterCount8() {
                return reportHourFilterCount8;
            }

            public void setReportHourFilterCount8(int reportHourFilterCount8) {
                this.reportHourFilterCount8 = reportHourFilterCount8;
            }

            public int getReportHourFilterCount9() {
                return reportHourFilterCount9;
            }

            public void setReportHourFilterCount9(int reportHourFilterCount9) {
                this.reportHourFilterCount9 = reportHourFilterCount9;
            }

            /**
             * Turns null into an empty string, so a missing report time can be tested with
             * isEmpty().
             */
            public String getReportTime() {
                if (reportTime != null) {
                    return reportTime;
                }
                return "";
            }

            public void setReportTime(String reportTime) {
                this.reportTime = reportTime;
            }

            public String getSelfClassName() {
                return selfClassName;
            }

            public void setSelfClassName(String selfClassName) {
                this.selfClassName = selfClassName;
            }

            public double getTotalCleanWater() {
                return totalCleanWater;
            }

            public void setTotalCleanWater(double totalCleanWater) {
                this.totalCleanWater = totalCleanWater;
            }

            public int getTotalUsedWater() {
                return totalUsedWater;
            }

            public void setTotalUsedWater(int totalUsedWater) {
                this.totalUsedWater = totalUsedWater;
            }

            public int getTotalUsedWaterMonth() {
                return totalUsedWaterMonth;
            }

            public void setTotalUsedWaterMonth(int totalUsedWaterMonth) {
                this.totalUsedWaterMonth = totalUsedWaterMonth;
            }

            public double getTotalWater() {
                return totalWater;
            }

            public void setTotalWater(double totalWater) {
                this.totalWater = totalWater;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public Object getUpdateUserId() {
                return updateUserId;
            }

            public void setUpdateUserId(Object updateUserId) {
                this.updateUserId = updateUserId;
            }
        }

        /**
         * Each element of DeviceDetailResult.boms. A non-static inner class of DeviceDetailResult,
         * so it is created as result.new BomsBean(), and serializing it also writes the enclosing
         * result.
         */
        public class BomsBean implements Serializable{
            private String createTime;
            private String createUserId;
            /**
             * Read through a getter that turns null into an empty string.
             */
            private String filterId;
            /**
             * A primitive int, so an entry without an index reads as 0. Nothing here checks that
             * indexes are unique across the list.
             */
            private int filterIndex;
            private String filterName;
            private String id;
            /**
             * maxFlow, maxLife, surplusFlow and surplusLife are ints with no bounds check, so
             * surplus values are not held within 0 and the maximum. A ratio has to be computed by
             * the caller: 1500 / 4000 in int arithmetic is 0, and a maxFlow of 0 makes int
             * division throw ArithmeticException.
             */
            private int maxFlow;
            private int maxLife;
            /**
             * Kept as a String and compared by content. It may be null because its getter returns
             * it unchanged.
             */
            private String needCheck;
            /**
             * Stored independently of Product.id. No code here checks that they match.
             */
            private String productId;
            private String selfClassName;
            private int surplusFlow;
            private int surplusLife;
            private String updateTime;
            private String updateUserId;
            /**
             * A boolean read through isAuthorization(), while DeviceDetailResult holds a String
             * under a similar name read through getIsAuthorization(), so the two are tested
             * differently.
             */
            private boolean authorization;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCreateUserId() {
                return createUserId;
            }

            public void setCreateUserId(String createUserId) {
                this.createUserId = createUserId;
            }

            /**
             * Null becomes an empty string, so a missing filter id can be matched with equals
             * without a null check.
             */
            public String getFilterId() {
                if (filterId != null) {
                    return filterId;
                }
                return "";
            }

            public void setFilterId(String filterId) {
                this.filterId = filterId;
            }

            public int getFilterIndex() {
                return filterIndex;
            }

            public void setFilterIndex(int filterIndex) {
                this.filterIndex = filterIndex;
            }

            /**
             * Returns an empty string for a null name, so it can be shown directly as a label.
             */
            public String getFilterName() {
                if (filterName != null) {
                    return filterName;
                }
                return "";
            }

            public void setFilterName(String filterName) {
                this.filterName = filterName;
            }

            /**
             * Returns null when unset. Only filterId and filterName coalesce in this class.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getMaxFlow() {
                return maxFlow;
            }

            public void setMaxFlow(int maxFlow) {
                this.maxFlow = maxFlow;
            }

            public int getMaxLife() {
                return maxLife;
            }

            public void setMaxLife(int maxLife) {
                this.maxLife = maxLife;
            }

            public String getNeedCheck() {
                return needCheck;
            }

            public void setNeedCheck(String needCheck) {
                this.needCheck = needCheck;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getSelfClassName() {
                return selfClassName;
            }

            public void setSelfClassName(String selfClassName) {
                this.selfClassName = selfClassName;
            }

            /**
             * Returns the stored int as is, possibly negative or above maxFlow, since nothing here
             * limits it.
             */
            public int getSurplusFlow() {
                return surplusFlow;
            }

            public void setSurplusFlow(int surplusFlow) {
                this.surplusFlow = surplusFlow;
            }

            public int getSurplusLife() {
                return surplusLife;
            }

            public void setSurplusLife(int surplusLife) {
                this.surplusLife = surplusLife;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getUpdateUserId() {
                return updateUserId;
            }

            public void setUpdateUserId(String updateUserId) {
                this.updateUserId = updateUserId;
            }

            /**
             * Returns false when never set, the same as an explicit false.
             */
            public boolean isAuthorization() {
                return authorization;
            }

            public void setAuthorization(boolean authorization) {
                this.authorization = authorization;
            }
        }
    }
}
