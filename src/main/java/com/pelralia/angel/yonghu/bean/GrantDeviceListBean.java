/*
 * Models a page of records with nested product details under a ResponseResult subclass. The public
 * data field holds a GrantDeviceListResult with four int paging counters and a List of DataBean;
 * each DataBean may hold one ProductBean in its product field. Reading goes downward, as in
 * bean.data.getData().get(0).getProduct().getImgStr(), and each level must be checked for null
 * because nothing here fills it in. Every nested class is a non-static inner class, so
 * constructing one needs an instance of its enclosing class.
 */
package com.pelralia.angel.yonghu.bean;

import java.io.Serializable;
import java.util.List;

public class GrantDeviceListBean extends ResponseResult {

    /**
     * Never assigned in this class, so it is null until outside code sets it, and calling
     * getData() through it before then throws a NullPointerException.
     */
    public GrantDeviceListResult data;

    /**
     * Marked Serializable; as a non-static inner class it is bound to the GrantDeviceListBean
     * instance it was created through.
     */
    public class GrantDeviceListResult implements Serializable{

        /**
         * The four paging counters are stored as given: nothing here derives totalPage from total
         * and pageSize or checks that pageNo is in range, so with total 25 and pageSize 10 the
         * value 3 for totalPage must come from whoever sets it.
         */
        private int pageNo;
        private int pageSize;
        /**
         * total and totalPage are ints that default to 0, so a result that received no counts
         * reads as zero records and zero pages.
         */
        private int total;
        private int totalPage;
        /**
         * Shares its name with the outer public data field but sits one level lower: this is the
         * private list of records inside the result, reached through getData() on the result
         * object.
         */
        private List<DataBean> data;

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
         * Returns the stored list itself, not a copy, so adding to or removing from it changes
         * this result; it is null, not an empty list, when nothing was set.
         */
        public List<DataBean> getData() {
            return data;
        }

        /**
         * Setting pageNo leaves the list untouched; the counters and the list are updated
         * separately and can disagree.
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
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up here too.
         */
        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One record of the page; of its getters only getBeGrantUserName, getBeGrantUserPhone,
         * getProMode and getRemark replace null with an empty string, and all others return the
         * stored value as is.
         */
        public class DataBean implements Serializable{
            /**
             * Adds nothing beyond Java's default construction; as an inner-class constructor it
             * still needs an enclosing GrantDeviceListResult, written result.new DataBean().
             */
            public DataBean() {
            }

            private String activationTime;
            private String activeCode;
            private String addrCityId;
            private String addrCityName;
            /**
             * addrCountryId, addrCountryName and address are Object rather than String, so values
             * of any type pass through their setters, and callers must inspect the runtime type
             * before use.
             */
            private Object addrCountryId;
            private Object addrCountryName;
            private String addrProvinceId;
            private String addrProvinceName;
            private String addrRegionId;
            private String addrRegionName;
            private Object address;
            private String adminLock;
            private String authorId;
            /**
             * String identifiers here, such as barcodeId, iccid, imei and mac, are kept as plain
             * text; no code here parses or validates their format.
             */
            private String barcodeId;
            private String beGrantUserId;
            private String beGrantUserName;
            private String beGrantUserPhone;
            private String bulutooth;
            private String contractSelfLeasingId;
            private Object contractUseExpireDate;
            private String createTime;
            private Object createUserId;
            private Object customerSuperCode;
            private String customerSuperId;
            /**
             * filterAuthor and the two ints after it are primitives, so a record where they were
             * never set reports 0, which cannot be told apart from an explicit 0.
             */
            private int filterAuthor;
            private int filterNumber;
            private int flowFree;
            private String gprs;
            /**
             * A primitive boolean read through isGrant(), false when never set.
             */
            private boolean grant;
            private String iccid;
            private String id;
            private String imei;
            private String isAuthorization;
            private String isBusiness;
            private String isLock;
            /**
             * lastActiveTime, createTime and updateTime are Strings, not date types, so compareTo
             * orders them as text, and "9" sorts after "10".
             */
            private String lastActiveTime;
            private String mac;
            /**
             * postionLon and postionLot are Object while postionX and postionY are double; the
             * doubles read 0.0 when unset, whereas the Object pair stays null.
             */
            private Object postionLon;
            private Object postionLot;
            private double postionX;
            private double postionY;
            /**
             * price is an int, so integer division on it truncates, as in 7 / 2 giving 3.
             */
            private int price;
            private String pricePackageId;
            private String proId;
            private String proImg;
            private String proMode;
            private String proName;
            /**
             * Null until setProduct is called, so a chained getProduct().getImgStr() must be
             * guarded.
             */
            private ProductBean product;
            private String programMainId;
            private int programMainSupplier;
            private int programMainVersion;
            /**
             * programSmallId is Object while programMainId is a String, so the two ids cannot be
             * compared without a cast or a toString call.
             */
            private Object programSmallId;
            private int programSmallSupplier;
            private int programSmallVersion;
            private int protectCode;
            private String remark;
            private String selfClassName;
            private String snCode;
            /**
             * unitFlowPrice and flowFree are independent ints; no method here combines them.
             */
            private int unitFlowPrice;
            private String updateTime;
            private Object updateUserId;
            /**
             * warnCode and protectCode are plain ints with no mapping to meanings in this class,
             * so callers interpret them.
             */
            private int warnCode;
            private String wifi;

            public String getActivationTime() {
                return activationTime;
            }

            public String getActiveCode() {
                return activeCode;
            }

            public String getAddrCityId() {
                return addrCityId;
            }

            public String getAddrCityName() {
                return addrCityName;
            }

            public Object getAddrCountryId() {
                return addrCountryId;
            }

            public Object getAddrCountryName() {
                return addrCountryName;
            }

            public String getAddrProvinceId() {
                return addrProvinceId;
            }

            public String getAddrProvinceName() {
                return addrProvinceName;
            }

            public String getAddrRegionId() {
                return addrRegionId;
            }

            public String getAddrRegionName() {
                return addrRegionName;
            }

            public Object getAddress() {
                return address;
            }

            public String getAdminLock() {
                return adminLock;
            }

            public String getAuthorId() {
                return authorId;
            }

            public String getBarcodeId() {
                return barcodeId;
            }

            public String getBeGrantUserId() {
                return beGrantUserId;
            }

            public String getBeGrantUserName() {
                // Returns "" when beGrantUserName is null, so string concatenation never produces
                // the text "null"; the stored field itself stays null.
                if (beGrantUserName != null){
                    return beGrantUserName;
                }else {
                    return "";
                }
            }

            public String getBeGrantUserPhone() {
                // A null phone reads as "", so getBeGrantUserPhone().length() returns 0 instead of
                // throwing.
                if (beGrantUserPhone != null){
                    return beGrantUserPhone;
                }else {
                    return "";
                }
            }

            public String getBulutooth() {
                return bulutooth;
            }

            public String getContractSelfLeasingId() {
                return contractSelfLeasingId;
            }

            /**
             * Returns an Object; a cast to String throws ClassCastException if another type was
             * stored.
             */
            public Object getContractUseExpireDate() {
                return contractUseExpireDate;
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

            public String getCustomerSuperId() {
                return customerSuperId;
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

            /**
             * Follows the is-prefix pattern for boolean getters, so code looking for a getGrant
             * method will not find one.
             */
            public boolean isGrant() {
                return grant;
            }

            public String getIccid() {
                return iccid;
            }

            /**
             * Unlike FeedBackResult.getId, this has no fallback and returns null when unset.
             */
            public String getId() {
                return id;
            }

            public String getImei() {
                return imei;
            }

            public String getIsAuthorization() {
                return isAuthorization;
            }

            public String getIsBusiness() {
                return isBusiness;
            }

            public String getIsLock() {
                return isLock;
            }

            public String getLastActiveTime() {
                return lastActiveTime;
            }

            public String getMac() {
                return mac;
            }

            public Object getPostionLon() {
                return postionLon;
            }

            public Object getPostionLot() {
                return postionLot;
            }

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

            public String getProMode() {
                // A null proMode reads as "", but proName has no such fallback, so code showing
                // both can get "" for one and null for the other.
                if (proMode != null){
                    return proMode;
                }else {
                    return "";
                }
            }

            public String getProName() {
                return proName;
            }

            /**
             * Returns the nested ProductBean itself, so setters called on the result change this
             * record's product directly.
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

            /**
             * A primitive int, so versions compare numerically: 12 is greater than 9, although as
             * text "12" sorts before "9".
             */
            public int getProgramMainVersion() {
                return programMainVersion;
            }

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

            public String getRemark() {
                // A null remark becomes "", so an unset remark and one set to "" look the same to
                // callers.
                if (remark != null){
                    return remark;
                }else {
                    return "";
                }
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
             * Setters in this class store their argument without validation, trimming or null
             * checks; the null fallbacks above apply only on read.
             */
            public void setActivationTime(String activationTime) {
                this.activationTime = activationTime;
            }

            public void setActiveCode(String activeCode) {
                this.activeCode = activeCode;
            }

            public void setAddrCityId(String addrCityId) {
                this.addrCityId = addrCityId;
            }

            public void setAddrCityName(String addrCityName) {
                this.addrCityName = addrCityName;
            }

            public void setAddrCountryId(Object addrCountryId) {
                this.addrCountryId = addrCountryId;
            }

            public void setAddrCountryName(Object addrCountryName) {
                this.addrCountryName = addrCountryName;
            }

            public void setAddrProvinceId(String addrProvinceId) {
                this.addrProvinceId = addrProvinceId;
            }

            public void setAddrProvinceName(String addrProvinceName) {
                this.addrProvinceName = addrProvinceName;
            }

            public void setAddrRegionId(String addrRegionId) {
                this.addrRegionId = addrRegionId;
            }

            public void setAddrRegionName(String addrRegionName) {
                this.addrRegionName = addrRegionName;
            }

            public void setAddress(Object address) {
                this.address = address;
            }

            public void setAdminLock(String adminLock) {
                this.adminLock = adminLock;
            }

            public void setAuthorId(String authorId) {
                this.authorId = authorId;
            }

            public void setBarcodeId(String barcodeId) {
                this.barcodeId = barcodeId;
            }

            public void setBeGrantUserId(String beGrantUserId) {
                this.beGrantUserId = beGrantUserId;
            }

            public void setBeGrantUserName(String beGrantUserName) {
                this.beGrantUserName = beGrantUserName;
            }

            public void setBeGrantUserPhone(String beGrantUserPhone) {
                this.beGrantUserPhone = beGrantUserPhone;
            }

            public void setBulutooth(String bulutooth) {
                this.bulutooth = bulutooth;
            }

            public void setContractSelfLeasingId(String contractSelfLeasingId) {
                this.contractSelfLeasingId = contractSelfLeasingId;
            }

            public void setContractUseExpireDate(Object contractUseExpireDate) {
                this.contractUseExpireDate = contractUseExpireDate;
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

            public void setCustomerSuperId(String customerSuperId) {
                this.customerSuperId = customerSuperId;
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

            /**
             * Takes a primitive, so passing a null Boolean object throws a NullPointerException
             * during unboxing before this method runs.
             */
            public void setGrant(boolean grant) {
                this.grant = grant;
            }

            public void setIccid(String iccid) {
                this.iccid = iccid;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImei(String imei) {
                this.imei = imei;
            }

            public void setIsAuthorization(String isAuthorization) {
                this.isAuthorization = isAuthorization;
            }

            public void setIsBusiness(String isBusiness) {
                this.isBusiness = isBusiness;
            }

            public void setIsLock(String isLock) {
                this.isLock = isLock;
            }

            public void setLastActiveTime(String lastActiveTime) {
                this.lastActiveTime = lastActiveTime;
            }

            public void setMac(String mac) {
                this.mac = mac;
            }

            public void setPostionLon(Object postionLon) {
                this.postionLon = postionLon;
            }

            public void setPostionLot(Object postionLot) {
                this.postionLot = postionLot;
            }

            /**
             * Stores the double as given, NaN and infinity included, since nothing checks the
             * range.
             */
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
             * Keeps the given reference; passing null clears the product, after which getProduct()
             * returns null.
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

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setSelfClassName(String selfClassName) {
                this.selfClassName = selfClassName;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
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
             * Product details for one record, mostly Strings plus two ints, with getImgStr as the
             * only getter that replaces null with an empty string. As an inner class of DataBean,
             * it is created as record.new ProductBean().
             */
            public class ProductBean implements Serializable{
                public ProductBean() {
                }

                private String code;
                private String color;
                private String communicationCode;
                private String connFunction;
                private String createTime;
                private String createUserId;
                private String erpId;
                private String filterLifeUnit;
                /**
                 * This id is separate from the record's own id and its proId, and nothing here
                 * checks that product.getId() matches proId.
                 */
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
                 * tdsShow and temperatureShow are ints, so an unset value reads 0, and callers
                 * decide what each number means.
                 */
                private int tdsShow;
                private int temperatureShow;
                private String updateTime;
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

                public String getId() {
                    return id;
                }

                public String getImgStr() {
                    // An unset imgStr reads as "", so callers can pass it along without a null
                    // check but must handle the empty string themselves.
                    if (imgStr != null){
                        return imgStr;
                    }else {
                        return "";
                    }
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
                    // runStatusShow is a String while tdsShow and temperatureShow are ints, so the
                    // three are read and compared differently.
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

                public String getStartUpFunction() {
                    return startUpFunction;
                }

                /**
                 * Returns 0 both when the value was never set and when it was set to 0.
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

                public void setId(String id) {
                    this.id = id;
                }

                /**
                 * Stores null as given; the empty-string fallback happens only in getImgStr.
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

                public void setStartUpFunction(String startUpFunction) {
                    this.startUpFunction = startUpFunction;
                }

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
                 * Like every setter here it only assigns, so nothing stops a ProductBean from
                 * being left partly filled.
                 */
                public void setWashFunction(String washFunction) {
                    this.washFunction = washFunction;
                }
            }
        }
    }

}
