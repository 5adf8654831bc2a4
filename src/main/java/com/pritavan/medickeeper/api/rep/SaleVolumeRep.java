/*
 * Response listing sales volume per product, with the name, picture, number and total count of
 * each.
 */
package com.pritavan.medickeeper.api.rep;

import com.pritavan.medickeeper.api.response.BaseInfo;

import java.util.List;

/**
 * 销量统计
 */
public class SaleVolumeRep extends BaseInfo {

    public List<Product> data;

    public class Product {
        public String prodName;
        public String pic;
        public String prodNo;
        public int count;
    }

}
