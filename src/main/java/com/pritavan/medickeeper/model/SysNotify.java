/*
 * System message entity holding a notification time and a description, both strings.
 */
package com.pritavan.medickeeper.model;

import java.io.Serializable;

/**
 * 系统消息实体
 */
public class SysNotify implements Serializable {


    public String notifyTime;

    public String desc;


}
