/*
 * Carries only BaseInfo's fields and is marked Serializable; it declares none of its own.
 */
package com.pritavan.medickeeper.api.response;

import java.io.Serializable;

public class UpgradeInfo extends BaseInfo implements Serializable {
}
