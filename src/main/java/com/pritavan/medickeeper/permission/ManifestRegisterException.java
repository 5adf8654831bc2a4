/*
 * Unchecked error for a permission missing from the manifest; a null permission gives a generic
 * message instead.
 */
package com.pritavan.medickeeper.permission;

/**
 * 在AndroidManifest.xml中没有注册该权限
 */
final class ManifestRegisterException extends RuntimeException {

    ManifestRegisterException(String permission) {
        super(permission == null ? "No permissions are registered in the manifest file" : permission + ": Permissions are not registered in the manifest file");
    }
}
