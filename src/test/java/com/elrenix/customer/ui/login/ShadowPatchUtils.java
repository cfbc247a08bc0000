package com.elrenix.customer.ui.login;

import apkpatch.ApkPatch;
import com.elrenix.bspatch.utils.PatchUtils;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** PatchUtils' native ApkPatch library isn't on this host: its bspatch goes to the ApkPatch stand-in. */
@Implements(PatchUtils.class)
public class ShadowPatchUtils {
    @Implementation protected static void __staticInitializer__() {}
    @Implementation protected static int bspatch(String oldFile, String patchFile, String newFile) { return ApkPatch.bspatch(oldFile, patchFile, newFile); }
}
