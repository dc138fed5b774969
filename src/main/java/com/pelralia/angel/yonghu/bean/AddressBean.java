/*
 * Models a three-level area tree: the province in data holds a list of cities, and each city holds
 * a list of regions, with a name and an id at every level. The province also serves as a picker
 * option through its picker text. All three nested classes are static and Serializable, so none of
 * them holds a reference to an AddressBean.
 */
package com.pelralia.angel.yonghu.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：地址接口返回值
 */
public class AddressBean extends ResponseResult {

    /**
     *地址列表
     */
    public AddressResult data;

    /**
     * Static, so it can be created on its own without an AddressBean; note that data holds a
     * single province, not a list.
     */
    public static class AddressResult implements IPickerViewData, Serializable {

        /**
         * 省份名称
         */
        private String addrProvince;
        /**
         * 省份ID
         */
        private String addrProvinceId;
        /**
         * 下级城市
         */
        public List<CitysBean> citys;
        /**
         * Kept as a string; nothing here parses or checks it.
         */
        private String updateTimestamp;

        public String getAddrProvince() {
            return addrProvince;
        }

        public String getAddrProvinceId() {
            return addrProvinceId;
        }

        /**
         * Shows the province name in the picker, and returns null if the name was never set,
         * unlike the empty-string fallbacks in other beans.
         */
        @Override
        public String getPickerViewText() {
            return addrProvince;
        }

        public String getUpdateTimestamp() {
            return updateTimestamp;
        }

        public void setAddrProvince(String addrProvince) {
            this.addrProvince = addrProvince;
        }

        public void setAddrProvinceId(String addrProvinceId) {
            this.addrProvinceId = addrProvinceId;
        }

        public void setUpdateTimestamp(String updateTimestamp) {
            this.updateTimestamp = updateTimestamp;
        }

        /**
         * City level of the tree; its public regions list has no accessor, is read and written
         * directly, and may be null if never assigned.
         */
        public static class CitysBean implements Serializable {
            /**
             * 市名称
             */
            private String addrCity;
            /**
             * 市ID
             */
            private String addrCityId;
            /**
             * 所辖范围
             */
            public List<RegionsBean> regions;

            public String getAddrCity() {
                return addrCity;
            }

            public String getAddrCityId() {
                return addrCityId;
            }

            public void setAddrCity(String addrCity) {
                this.addrCity = addrCity;
            }

            public void setAddrCityId(String addrCityId) {
                this.addrCityId = addrCityId;
            }

            /**
             * Leaf of the tree; it carries a name and an id and has no further children.
             */
            public static class RegionsBean implements Serializable {
                /**
                 * 区县名称
                 */
                private String addrRegion;
                /**
                 * 区县ID
                 */
                private String addrRegionId;

                public String getAddrRegion() {
                    return addrRegion;
                }

                public String getAddrRegionId() {
                    return addrRegionId;
                }

                public void setAddrRegion(String addrRegion) {
                    this.addrRegion = addrRegion;
                }

                public void setAddrRegionId(String addrRegionId) {
                    this.addrRegionId = addrRegionId;
                }
            }
        }
    }
}
