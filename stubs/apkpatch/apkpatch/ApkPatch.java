// Stand-in for the native ApkPatch library that PatchUtils loads (not on this host): its bspatch in Java, through jbsdiff.
package apkpatch;

import io.sigpipe.jbsdiff.Patch;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

/** bspatch(old, patch, new) as PatchUtils.patchAndVerify calls it: writes new, old with the bsdiff patch applied; 0 on success. */
public final class ApkPatch {
    private ApkPatch() {}

    public static int bspatch(String oldFile, String patchFile, String newFile) {
        try (OutputStream out = new FileOutputStream(newFile)) {
            Patch.patch(Files.readAllBytes(Path.of(oldFile)), Files.readAllBytes(Path.of(patchFile)), out);
            return 0;
        } catch (Exception e) {
            return 1;
        }
    }
}
