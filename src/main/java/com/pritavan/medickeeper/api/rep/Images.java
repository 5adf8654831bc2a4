/*
 * Holder for a single image string in the field imges.
 */
package com.pritavan.medickeeper.api.rep;

public class Images {
    public String  imges;
}
