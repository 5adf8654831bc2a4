/*
 * Base for paged requests, adding a page number and page size, fixed at construction and sent as
 * pagenum and pagesize, to the common sn, encrypt and token fields.
 */
package com.pritavan.medickeeper.api.reqeust;

import com.google.gson.annotations.SerializedName;

public class PageRequest extends BaseRequest {

    @SerializedName("pagenum")
    private final int pageNumber;

    @SerializedName("pagesize")
    public final int pageSize;

    public PageRequest(int pageNumber, int pageSize) {
        super();
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }


}
