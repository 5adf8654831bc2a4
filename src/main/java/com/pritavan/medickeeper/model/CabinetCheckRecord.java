/*
 * Serializable record whose four public fields, including date and operator, are all plain
 * strings.
 */
package com.pritavan.medickeeper.model;

import java.io.Serializable;

public class CabinetCheckRecord implements Serializable {

    public String channelNum ;
    public String date;
    public String operator;
    public String putGoddsCount;
}
