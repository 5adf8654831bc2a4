/*
 * Serializable value holder carrying one cabinet name in a public field.
 */
package com.pritavan.medickeeper.model;

import java.io.Serializable;

public class CabinetCheck implements Serializable {
    public String cabinetName;
}
