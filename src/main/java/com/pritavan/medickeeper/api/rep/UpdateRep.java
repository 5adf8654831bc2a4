package com.pritavan.medickeeper.api.rep;

import com.google.gson.annotations.SerializedName;
import com.pritavan.medickeeper.api.response.BaseInfo;

/**
 * 最新版本; updateInfo is null when the server names none.
 */
public class UpdateRep extends BaseInfo {

    @SerializedName("updateInfo")
    public UpdateInfo updateInfo;

    public class UpdateInfo {
        /**
         * 1 offers the update, 0 goes on without it.
         */
        @SerializedName("isForce")
        public int isForce;
        @SerializedName("version")
        public int version;
        @SerializedName("link")
        public String link;
    }
}
