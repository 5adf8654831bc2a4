/*
 * Response listing the goods catalogue by category: each GetGoodsList entry names a category and
 * holds its images and its Goods items.
 */
package com.pritavan.medickeeper.api.rep;

import com.pritavan.medickeeper.api.response.BaseInfo;

import java.util.List;

/**
 * 获取所有商品目录
 */
public class GetAllGoodsRep extends BaseInfo {
    public List<GetGoodsList> data;

    public class GetGoodsList {
        public String catName;
        public String id;
        public List<String> imgs;
        public List<Goods> goods;
    }

}
