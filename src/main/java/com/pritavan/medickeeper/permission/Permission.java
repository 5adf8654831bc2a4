/*
 * Fixed permission arrays, so one request asks for every member of a group, such as both storage
 * permissions at once.
 */
package com.pritavan.medickeeper.permission;

import android.Manifest;

/**
 * Groups of dangerous permissions asked for together.
 */
public final class Permission {

    public static final class Group {
        public static final String[] CAMERA = new String[]{Manifest.permission.CAMERA};
        public static final String[] STORAGE = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
