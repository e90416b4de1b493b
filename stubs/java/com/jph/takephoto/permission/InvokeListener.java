/*
 * Stand-in for TakePhoto (com.jph.takephoto), which no registry serves: asked before each
 * TakePhoto call whether it may run now (WAIT holds it back).
 */
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
